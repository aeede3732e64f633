/*
 * Shows the user's TV manuscripts as four swipeable tabs, each a MyTvManuscriptListFragment built
 * with a status code and the caller's "from" value. initData builds the tabs and fragments in
 * matching order and records the selected tab in page. The toolbar's right button opens
 * TvEditActivity with request code 100. When that returns, onActivityResult uses page to reload
 * just the visible list. The load callbacks from the presenter are empty, so this screen does
 * nothing with them.
 */
package com.raltatec.crydcb.ui.act.mytvmanuscript;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.ui.act.tvedit.TvEditActivity;
import com.raltatec.crydcb.ui.adapter.mytvmanuscriptlist.MyTvManuscriptTableFragmentAdapter;
import com.raltatec.crydcb.ui.fragment.mytvmanuscript.MyTvManuscriptListFragment;
import com.raltatec.crydcb.utils.AppMenuUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的电视稿
 */
public class MyTvManuscriptListActivity extends BaseActivity<MyTvManuscriptListPresenter> implements MyTvManuscriptListView {
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab labels; index i must name the fragment at index i of listFragments, because the adapter
     * receives both lists separately.
     */
    private List<String> titles;
    private MyTvManuscriptTableFragmentAdapter mainTableFragmentAdapter;
    /**
     * Fragments in page order; position in this list is the ViewPager page index that page and
     * onActivityResult rely on.
     */
    List<MyTvManuscriptListFragment> listFragments = new ArrayList<>();
    /**
     * Each fragment is also kept in its own field so onActivityResult can call toRefresh on it
     * directly by page index.
     */
    MyTvManuscriptListFragment myManuscriptListFragment1;
    MyTvManuscriptListFragment myManuscriptListFragment2;
    MyTvManuscriptListFragment myManuscriptListFragment3;
    MyTvManuscriptListFragment myManuscriptListFragment4;
    /**
     * Index of the page on show; the pager opens on page 0, and onActivityResult refreshes only
     * the list at this index.
     */
    int page = 0;
    /**
     * Default "my" is replaced in initData by the intent extra, which is null when the caller sets
     * no "from" extra.
     */
    String from = "my";

    @Override
    protected MyTvManuscriptListPresenter createPresenter() {
        return new MyTvManuscriptListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymanuscript_list;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getResources().getString(R.string.my_tvmanuscript), true, getResources().getString(R.string.add_new));

    }

    @Override
    protected void initData() {
        // Read before the fragments are built because each fragment receives this value in its
        // constructor.
        from = getIntent().getStringExtra("from");
        // The add button only shows when this menu check passes; otherwise it is GONE and
        // TvEditActivity cannot be opened from here.
        if (AppMenuUtils.isContainTelevisionManuscri()) {
            tv_right.setVisibility(View.VISIBLE);
        }else {
            tv_right.setVisibility(View.GONE);
        }

        titles = new ArrayList<>();
        titles.add(UIUtils.getString(R.string.waiting_edit));
        titles.add(UIUtils.getString(R.string.draft));
        titles.add(UIUtils.getString(R.string.reject_manuscript));
        titles.add(UIUtils.getString(R.string.finished_manuscript));
        // Page 0 gets code "6", page 1 "1", page 2 "3", page 3 "5", in the same order as the
        // titles above.
        myManuscriptListFragment1 = new MyTvManuscriptListFragment("6", from);
        listFragments.add(myManuscriptListFragment1);//待编辑
        myManuscriptListFragment2 = new MyTvManuscriptListFragment("1", from);
        listFragments.add(myManuscriptListFragment2);//草稿
        myManuscriptListFragment3 = new MyTvManuscriptListFragment("3", from);
        listFragments.add(myManuscriptListFragment3);//驳回
        myManuscriptListFragment4 = new MyTvManuscriptListFragment("5", from);
        listFragments.add(myManuscriptListFragment4);//发稿
        mainTableFragmentAdapter = new MyTvManuscriptTableFragmentAdapter(getSupportFragmentManager(), listFragments);
        viewPager.setAdapter(mainTableFragmentAdapter);
        // With four pages and a limit of 3, every page stays within range of any selected page, so
        // all four fragments are kept alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // Titles go to the adapter after the tab layout is linked, so the tab labels follow the
        // same index order as the fragments.
        mainTableFragmentAdapter.setList(titles);
        initListener();
        // Keeps page in step with swipes and tab taps; onPageSelected is not called for the first
        // page, so page keeps its initial 0 until the user moves.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * All four view callbacks are empty, so any load result delivered to this activity is ignored.
     */
    @Override
    public void loadStart(Object object, int requestCode) {

    }

    @Override
    public void loadFail(Object object, int requestCode) {

    }

    @Override
    public void loadSuccess(Object object, int requestCode) {

    }

    @Override
    public void loadEmpty(Object object, int requestCode) {

    }

    /**
     * Only the add button is handled; clicks on other views fall through the switch with no
     * effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right://新增
                // Code 100 is the value onActivityResult checks to decide that the edit screen has
                // returned.
                readyGoForResult(TvEditActivity.class, 100);
                break;
        }
    }

    /**
     * Called at the end of initData, after tv_right has been shown or hidden.
     */
    private void initListener() {
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so even a cancelled edit reloads the current tab. Example: on
        // page 2 only myManuscriptListFragment3 reloads and the other three lists stay as they
        // were.
        if (requestCode == 100) {
            if (page == 0) {
                myManuscriptListFragment1.toRefresh();
            } else if (page == 1) {
                myManuscriptListFragment2.toRefresh();
            } else if (page == 2) {
                myManuscriptListFragment3.toRefresh();
            } else if (page == 3) {
                myManuscriptListFragment4.toRefresh();
            }
        }
    }
}
