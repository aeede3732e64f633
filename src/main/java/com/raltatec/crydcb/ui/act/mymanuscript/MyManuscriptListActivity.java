/*
 * A PlainActivity whose only addition is the title string it supplies through getTitleId.
 */
package com.raltatec.crydcb.ui.act.mymanuscript;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;

/**
 * 我的稿件（extras from, ctype）
 */
public class MyManuscriptListActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.my_manuscript;
    }
}
