/*
 * Feeds a ViewPager from a fixed fragment list. The page count follows the fragments, while the
 * titles come from a separate list that is set later.
 */
package com.raltatec.crydcb.ui.adapter.mytextmanuscriptlist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 稿件列表的分页：每页一个 Fragment，setList 给出标签标题
 */
public class MyTextManuscriptTableFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private List<String> titles = new ArrayList<>();

    public MyTextManuscriptTableFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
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
        // Titles may be fewer than fragments. With 3 fragments and 2 titles, the third tab gets an
        // empty title instead of an exception.
        return position < titles.size() ? titles.get(position) : "";
    }
}
