/*
 * A PlainActivity whose only addition is the title string it supplies through getTitleId.
 */
package com.raltatec.crydcb.ui.act.newsclues.addnewclues;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;

/**
 * 新增线索
 */
public class AddNewCluesActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.add_new_clues;
    }
}
