/*
 * A PlainActivity whose only addition is the title string it supplies through getTitleId.
 */
package com.raltatec.crydcb.ui.act.newstopics.mytopic;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;

/**
 * 我的选题
 */
public class MyTopicOrSelectTopicListActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.my_topic;
    }
}
