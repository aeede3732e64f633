/*
 * Home screen shown after login: a TabLayout bound to a ViewPager over three fragments that
 * initData builds once. The fragments list and the titles array are filled in the same order, so
 * index i of each belongs to the same page, and the pager adapter reads both by position. The
 * title bar's right-hand text opens the text manuscript library from onClick. Activity results
 * that reach this screen are handed on to every fragment it holds.
 */
package com.raltatec.crydcb.ui.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.ui.act.textmanuscriptlibrary.TextManuscriptLibraryActivity;
import com.raltatec.crydcb.ui.fragment.main.MeFragment;
import com.raltatec.crydcb.ui.fragment.reviewdisclosure.ReviewDisclosureFragment;
import com.raltatec.crydcb.ui.fragment.videolibrary.livereview.LiveReviewFragment;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 登录后的主页：审核披露、直播审核、我的三个标签页；标题栏右侧进入文字稿库。
 */
public class MainNewActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private final List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    @Override
    protected BasePresenter createPresenter() {
        // This screen sends no requests, so no presenter is created.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(false, UIUtils.getString(R.string.app_name), true, UIUtils.getString(R.string.text_library));
        // The right-hand title text is the library entry; its taps arrive in onClick below.
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titles = new String[]{UIUtils.getString(R.string.tab_review_disclosure),
                UIUtils.getString(R.string.tab_live_review), UIUtils.getString(R.string.tab_me)};
        fragments.add(new ReviewDisclosureFragment("0"));
        fragments.add(new LiveReviewFragment());
        fragments.add(new MeFragment());
        // Page 0 is the one shown on entry, so its visible hint is set by hand before the pager is
        // given its adapter.
        fragments.get(0).setUserVisibleHint(true);
        // 三页都保留：页面可见时的回调要用到已建好的视图
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // The adapter hands back the same fragment instances from the list rather than building
        // new ones; getCount and getPageTitle depend on fragments and titles staying the same
        // length.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return titles[position];
            }
        });
        // setupWithViewPager builds one tab per page from getPageTitle, so it has to come after
        // setAdapter.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            readyGo(TextManuscriptLibraryActivity.class);
        }
    }

    /** MeFragment 通过 getActivity() 打开选图，结果到这里，转给各页。 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, whatever its requestCode, so each fragment has to
        // check the code itself to pick out its own results.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
