/*
 * A PlainActivity whose only addition is the title string it supplies through getTitleId.
 */
package com.raltatec.crydcb.ui.act.newsclues.clueslist;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.PlainActivity;

/**
 * 新闻线索（extra ismy）
 */
public class CluesListActivity extends PlainActivity {
    @Override
    protected int getTitleId() {
        return R.string.news_clues;
    }
}
