/*
 * Shows two MyTextManuscriptListFragment pages in a ViewPager linked to a TabLayout, with click
 * handlers that open AddNewCluesActivity or show a PopWindow. The overrides createPresenter,
 * getLayoutId and initToolbar supply the presenter, layout and title to BaseActivity. initData
 * builds the tabs, fires one presenter request and wires the click listeners last. The presenter
 * is a CluesListPresenter, and the activity implements CluesListView to receive its callbacks.
 */
package com.raltatec.crydcb.ui.act.textmanuscriptlibrary;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.ui.act.newsclues.addnewclues.AddNewCluesActivity;
import com.raltatec.crydcb.ui.act.newsclues.clueslist.CluesListPresenter;
import com.raltatec.crydcb.ui.act.newsclues.clueslist.CluesListView;
import com.raltatec.crydcb.ui.adapter.manuscriptgallery.TextManuscripTableFragmentAdapter;
import com.raltatec.crydcb.ui.fragment.mytextmanuscript.MyTextManuscriptListFragment;
import com.raltatec.crydcb.ui.widget.popwindow.PopWindow;
import com.raltatec.crydcb.utils.AppMenuUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 稿库
 */
public class TextManuscriptLibraryActivity extends BaseActivity<CluesListPresenter> implements CluesListView {

    /**
     * Pages in tab order; initData adds them in the same sequence as the entries of titles, so
     * index 0 is the waiting tab and index 1 the extracted tab.
     */
    List<MyTextManuscriptListFragment> listFragments = new ArrayList<>();
    MyTextManuscriptListFragment waitingExtractionFragment;
    MyTextManuscriptListFragment extractedFragment;
    private List<String> titles;
    private TextManuscripTableFragmentAdapter mainTableFragmentAdapter;

    /**
     * Anchor view for the PopWindow shown when tv_right is clicked.
     */
    @BindView(R.id.rlt_base)
    RelativeLayout rlt_base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected CluesListPresenter createPresenter() {
        return new CluesListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicorselecttopic_list;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getResources().getString(R.string.text_library), false, getResources().getString(R.string.operational_history));
    }

    @Override
    protected void initData() {
        titles = new ArrayList<>();
        titles.add(UIUtils.getString(R.string.waiting_extraction));
        titles.add(UIUtils.getString(R.string.extracted));

        // Both pages share the "gk" argument and differ only in the first one: "2" for the waiting
        // page and "3" for the extracted page.
        waitingExtractionFragment = new MyTextManuscriptListFragment("2", "gk");
        listFragments.add(waitingExtractionFragment);
        extractedFragment = new MyTextManuscriptListFragment("3", "gk");
        listFragments.add(extractedFragment);

        mainTableFragmentAdapter = new TextManuscripTableFragmentAdapter(getSupportFragmentManager(), listFragments);

        viewPager.setAdapter(mainTableFragmentAdapter);
        viewPager.setOffscreenPageLimit(1);//当你没有给viewpager判断当前是那一个的时候，他会加载你设置的这个的值加上你本来在的值

        // Linking the TabLayout makes each tab select the pager page at the same position; the
        // titles list is handed to the adapter right after.
        tabLayout.setupWithViewPager(viewPager);
        mainTableFragmentAdapter.setList(titles);
        // The presenter holds this activity as its CluesListView, so any reply it reports for this
        // request reaches the load overrides below with flag 2.
        mPresenter.requestFunctionalTextLibraryAuthority( 2, AppMenuUtils.getIdWrittenWordsLibrary());
        // Listeners are attached as the last step, once the pager and tabs are in place.
        initListener();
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
        switch (v.getId()) {
            case R.id.iv_imag_right://添加
                // Request code 100 tags the result of AddNewCluesActivity when it returns to this
                // activity.
                readyGoForResult(AddNewCluesActivity.class, 100);
                break;
            case R.id.tv_right:
                PopWindow popWindow = new PopWindow(this);
                popWindow.showPopupWindow(rlt_base);
                break;

        }
    }

    private void initListener() {
        iv_imag_right.setOnClickListener(this);
        tv_right.setOnClickListener(this);

    }


}
