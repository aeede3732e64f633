/*
 * A PlainActivity whose only addition is its settings title from getTitleId.
 */
package com.raltatec.crydcb.ui.act.set;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;

/**
 * 设置
 */
public class SetNewActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.settings;
    }
}
