package com.raltatec.crydcb.ui.act.imagetextdetaillook;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;

/**
 * 稿件预览（extras manuscriptdid, status, from）; the other six preview screens are this one under other names.
 */
public class ImageTextDetailLookActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.manuscript_preview;
    }
}
