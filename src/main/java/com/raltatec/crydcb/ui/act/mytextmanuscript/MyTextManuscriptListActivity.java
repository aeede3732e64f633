/*
 * Shows the user's text manuscripts as five tabs backed by fragments. Each fragment is built with
 * a status argument ("0" through "3", or empty for the recycle bin) and the source "my". The
 * toolbar's right button, shown only when the menu permissions include this feature, opens the
 * text editor for result code 100. When the editor returns, the fragment for the tab last recorded
 * by the page listener reloads.
 */
package com.raltatec.crydcb.ui.act.mytextmanuscript;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.ui.act.textedit.TextEditActivity;
import com.raltatec.crydcb.ui.adapter.mytextmanuscriptlist.MyTextManuscriptTableFragmentAdapter;
import com.raltatec.crydcb.ui.fragment.mytextmanuscript.MyTextManuscriptListFragment;
import com.raltatec.crydcb.utils.AppMenuUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTextManuscriptListActivity extends BaseActivity<MyTextManuscriptListPresenter> implements MyTextManuscriptListView {

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MyTextManuscriptTableFragmentAdapter mainTableFragmentAdapter;
    private List<String> titles;

    /**
     * Kept as fields so onActivityResult can refresh a specific tab directly; listFragments holds
     * the same five objects in the same order.
     */
    MyTextManuscriptListFragment myManuscriptListFragment1;
    MyTextManuscriptListFragment myManuscriptListFragment2;
    MyTextManuscriptListFragment myManuscriptListFragment3;
    MyTextManuscriptListFragment myManuscriptListFragment4;
    MyTextManuscriptListFragment myManuscriptListFragment5;

    List<MyTextManuscriptListFragment> listFragments = new ArrayList<>();
    /**
     * Index of the visible tab, from 0 to 4, matching the order of listFragments and titles.
     */
    int page = 0;
    String from = "my";

    @Override
    protected MyTextManuscriptListPresenter createPresenter() {
        return new MyTextManuscriptListPresenter(this);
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
        setShowTitle(true, getResources().getString(R.string.my_textmanuscript), true, getResources().getString(R.string.add_new));
    }

    @Override
    protected void initData() {
        // The add button is visible only if the saved app menu contains this manuscript entry;
        // otherwise it is removed from the layout.
        if (AppMenuUtils.isContainWrittenWordsManuscri()) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // Title order must match the order in which fragments are added below. Tab i shows
        // titles[i] over listFragments[i].
        titles = new ArrayList<>();
        titles.add(UIUtils.getString(R.string.draft));
        titles.add(UIUtils.getString(R.string.reject_manuscript));
        titles.add(UIUtils.getString(R.string.waiting_extraction));
        titles.add(UIUtils.getString(R.string.extracted));
        titles.add(UIUtils.getString(R.string.recycle_bin));
        myManuscriptListFragment1 = new MyTextManuscriptListFragment("0",from);
        listFragments.add(myManuscriptListFragment1);
        myManuscriptListFragment2 = new MyTextManuscriptListFragment("1",from);
        listFragments.add(myManuscriptListFragment2);
        myManuscriptListFragment3 = new MyTextManuscriptListFragment("2",from);
        listFragments.add(myManuscriptListFragment3);
        myManuscriptListFragment4 = new MyTextManuscriptListFragment("3",from);
        listFragments.add(myManuscriptListFragment4);
        // The recycle bin tab passes an empty status instead of a number.
        myManuscriptListFragment5 = new MyTextManuscriptListFragment("",from);
        listFragments.add(myManuscriptListFragment5);

        mainTableFragmentAdapter = new MyTextManuscriptTableFragmentAdapter(getSupportFragmentManager(), listFragments);
        viewPager.setAdapter(mainTableFragmentAdapter);
        // A limit of 4 with five pages keeps every tab's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        mainTableFragmentAdapter.setList(titles);
        initListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page is not reported here; page starts at 0 for it.
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadStart(Object object, int flag) {

    }

    @Override
    public void loadFail(Object object, int flag) {

    }

    @Override
    public void loadSuccess(Object object, int flag) {

    }

    @Override
    public void loadEmpty(Object object, int flag) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            readyGoForResult(TextEditActivity.class, 100);
        }
    }

    private void initListener() {
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh happens whatever resultCode the editor returns, so even backing out of the
        // editor reloads the current tab.
        if (requestCode == 100) {
            if (page == 0) {
                myManuscriptListFragment1.toRefresh();
            } else if (page == 1) {
                myManuscriptListFragment2.toRefresh();
            } else if (page == 2) {
                myManuscriptListFragment3.toRefresh();
            } else if (page == 3) {
                myManuscriptListFragment4.toRefresh();
            } else if (page == 4) {
                myManuscriptListFragment5.toRefresh();
            }
        }
    }
}
