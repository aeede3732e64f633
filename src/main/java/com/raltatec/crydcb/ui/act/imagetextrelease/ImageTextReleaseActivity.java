/*
 * Shows one text manuscript passed in as a serializable extra, in a single text view: the title,
 * then a blank line, then the content.
 */
package com.raltatec.crydcb.ui.act.imagetextrelease;

import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;
import com.raltatec.crydcb.bean.tv.TextMainuscriptDetailsBean;

/**
 * 图文发布: shows the text manuscript handed in as "bean" (extracted as a new-media manuscript).
 */
public class ImageTextReleaseActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.image_text_release;
    }

    @Override
    protected void initData() {
        TextMainuscriptDetailsBean bean = (TextMainuscriptDetailsBean) getIntent().getSerializableExtra("bean");
        // Without a bean extra, the text view is left unchanged.
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_content)).setText(bean.getF_Title() + "\n\n" + bean.getF_Content());
        }
    }
}
