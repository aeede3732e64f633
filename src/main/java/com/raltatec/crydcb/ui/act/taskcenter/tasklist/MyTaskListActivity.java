/*
 * A PlainActivity whose only addition is its task-list title from getTitleId.
 */
package com.raltatec.crydcb.ui.act.taskcenter.tasklist;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;

/**
 * 我的任务
 */
public class MyTaskListActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.my_task;
    }
}
