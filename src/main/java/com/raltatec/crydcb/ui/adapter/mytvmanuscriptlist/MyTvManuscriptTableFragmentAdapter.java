/*
 * Feeds a ViewPager from a fixed list of TV manuscript list fragments, one per page, with tab
 * titles taken from a separate list given to setList.
 */
package com.raltatec.crydcb.ui.adapter.mytvmanuscriptlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltatec.crydcb.ui.fragment.mytvmanuscript.MyTvManuscriptListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的电视稿的分页：每页一个状态的列表，标题由 setList 给出
 */
public class MyTvManuscriptTableFragmentAdapter extends FragmentPagerAdapter {
    private final List<MyTvManuscriptListFragment> fragments;
    private List<String> titles = new ArrayList<>();

    public MyTvManuscriptTableFragmentAdapter(FragmentManager fm, List<MyTvManuscriptListFragment> fragments) {
        super(fm);
        // Kept by reference, so the page count tracks changes to the caller's list.
        this.fragments = fragments;
    }

    public void setList(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With 4 fragments and 1 title, tabs 1 to 3 get an empty title rather than an out-of-range
        // error.
        return position < titles.size() ? titles.get(position) : "";
    }
}
