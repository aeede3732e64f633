/*
 * Reuses the manuscript pager as it is: one page per fragment, titles set through setList, and
 * empty tab titles when there are fewer titles than pages.
 */
package com.raltatec.crydcb.ui.adapter.manuscriptgallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.raltatec.crydcb.ui.adapter.mytextmanuscriptlist.MyTextManuscriptTableFragmentAdapter;

import java.util.List;

/**
 * 稿库的分页，与我的稿件分页相同
 */
public class TextManuscripTableFragmentAdapter extends MyTextManuscriptTableFragmentAdapter {

    public TextManuscripTableFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
