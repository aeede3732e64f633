/*
 * A page whose only behaviour of its own is supplying its toolbar title resource.
 */
package com.raltatec.crydcb.ui.act.aboutus;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.about_us;
    }
}
