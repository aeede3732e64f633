package com.raltatec.crydcb.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raltatec.crydcb.R;

public class GlideUtils {
    /** Loads a head picture (an address or a local path), with the default head while loading or on failure. */
    public static void GlideHead(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.bg_default_head).error(R.mipmap.bg_default_head))
                .into(imageView);
    }
}
