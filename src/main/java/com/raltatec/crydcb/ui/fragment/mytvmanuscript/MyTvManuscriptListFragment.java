/*
 * Shows one status's TV manuscripts as a paged list with pull-to-refresh, pull-up load-more and a
 * name search. toRefresh resets page to 1 and calls the presenter. Replies come back through
 * loadSuccess, loadEmpty or loadFail, which replace the rows on page 1, append them on later pages
 * and stop the matching animation. refreshRequested keeps onResume from sending a second
 * first-page request while one is out.
 */
package com.raltatec.crydcb.ui.fragment.mytvmanuscript;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseFragment;
import com.raltatec.crydcb.bean.newsclues.CluesListBean;
import com.raltatec.crydcb.ui.adapter.mytvmanuscriptlist.MyTvManuscriptListAdapter;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视稿列表（按状态）
 */
@SuppressLint("ValidFragment")
public class MyTvManuscriptListFragment extends BaseFragment<MyTvManuscriptListPresenter> implements MyTvManuscriptListView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recyclerview_task_list)
    RecyclerView recyclerviewTaskList;
    @BindView(R.id.refreshLayout_task_list)
    SmartRefreshLayout refreshLayoutTaskList;

    /**
     * Built in initData over listDatas itself, so the list is cleared and refilled in place.
     */
    MyTvManuscriptListAdapter manuscriptListAdapter;
    private ArrayList<CluesListBean> listDatas = new ArrayList<>();
    /**
     * The next page to ask for: toRefresh resets it to 1, and each successful reply advances it by
     * one.
     */
    int page = 1;
    /**
     * Set while the first page that toRefresh asked for is on its way, so that the onResume which
     * follows the editor's result does not ask again and the second reply is not appended.
     */
    boolean refreshRequested = false;
    String status = "";
    String from = "";

    /**
     * The system recreates the fragment with this constructor; status and from then come back from
     * the arguments that the other constructor sets.
     */
    public MyTvManuscriptListFragment() {
    }

    /**
     * Keeps status and from both in fields and in the arguments; initData reads them back from the
     * arguments.
     */
    public MyTvManuscriptListFragment(String status, String from) {
        this.status = status;
        this.from = from;
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        arguments.putString("from", from);
        setArguments(arguments);
    }

    @Override
    protected MyTvManuscriptListPresenter createPresenter() {
        return new MyTvManuscriptListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected int getLoadViewId() {
        return R.id.ll_comtent;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // While a first-page request is out, resuming does not send another one; otherwise every
        // resume reloads.
        if (refreshRequested) {
            return;
        }
        autoRefresh();
    }

    @Override
    protected void initData() {
        status = getArguments().getString("status");
        from = getArguments().getString("from");
        rlSearch.setVisibility(View.VISIBLE);
        recyclerviewTaskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        manuscriptListAdapter = new MyTvManuscriptListAdapter(getActivity(), listDatas);
        recyclerviewTaskList.setAdapter(manuscriptListAdapter);
        // Stays up until a load callback answers the first request, which onResume sends through
        // autoRefresh.
        showLoadingDialog();
        SpannableString stringsearch = new SpannableString(getResources().getString(R.string.search_by_name));
        // Sizes only the hint to 14 dp through a span, so the size of typed text is left as it is.
        stringsearch.setSpan(new AbsoluteSizeSpan(14, true), 0, stringsearch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSearch.setHint(stringsearch);
        initListener();
    }

    /**
     * 回到第一页重新加载
     */
    public void toRefresh() {
        if (mPresenter != null) {
            // Reset before the request so that the reply is handled as page 1 and replaces the
            // rows instead of being appended.
            page = 1;
            refreshRequested = true;
            // Flag 1 is the only flag the callbacks act on. The keyword is the search box text,
            // which is empty when nothing is typed.
            mPresenter.requestCluesList(1, page, status, etSearch.getText().toString());
        }
    }

    /**
     * 已有数据时用下拉动画刷新，否则直接请求第一页
     */
    public void autoRefresh() {
        // With rows showing, the pull-down animation runs and its OnRefreshListener calls
        // toRefresh; with no rows, the request goes out at once.
        if (listDatas.size() > 0) {
            refreshLayoutTaskList.autoRefresh();
        } else {
            toRefresh();
        }
    }

    @Override
    public void loadStart(Object object, int flag) {

    }

    @Override
    public void loadFail(Object object, int flag) {
        closeLoadingDialog();
        // Every reply clears the in-flight mark, so the next onResume may refresh again.
        refreshRequested = false;
        if (flag == 1) {
            loadViewHelper.showError();
            // Only a success advances page, so it still names the page that failed: 1 means the
            // refresh stopped, and anything higher means the load-more stopped.
            if (page == 1) {
                refreshLayoutTaskList.finishRefresh(false);
            } else {
                refreshLayoutTaskList.finishLoadMore(false);
            }
        }
    }

    @Override
    public void loadSuccess(Object object, int flag) {
        closeLoadingDialog();
        refreshRequested = false;
        List<CluesListBean> lists = (List<CluesListBean>) object;
        if (flag == 1) {
            loadViewHelper.showContent();
            // page is advanced only at the end, so here it is still the requested page. The first
            // reply clears and fills the rows, then page becomes 2, and the next pull-up asks for
            // page 2 and appends.
            if (page == 1) {
                listDatas.clear();
                refreshLayoutTaskList.finishRefresh();
                refreshLayoutTaskList.setNoMoreData(false);
            } else {
                refreshLayoutTaskList.finishLoadMore();
            }
            listDatas.addAll(lists);
            manuscriptListAdapter.notifyDataSetChanged();
        }
        page = page + 1;
    }

    @Override
    public void loadEmpty(Object object, int flag) {
        closeLoadingDialog();
        refreshRequested = false;
        if (flag == 1) {
            // An empty first page clears the old rows and shows the empty view. An empty later
            // page only stops the load-more spinner and leaves page as it is, so the next pull-up
            // asks for that page again.
            if (page == 1) {
                listDatas.clear();
                manuscriptListAdapter.notifyDataSetChanged();
                refreshLayoutTaskList.finishRefresh();
                loadViewHelper.showEmpty();
            } else {
                refreshLayoutTaskList.finishLoadMore();
            }
        }
    }

    @Override
    public void dealLoadViewRetry() {
        super.dealLoadViewRetry();
        toRefresh();
    }

    private void initListener() {
        llSearch.setOnClickListener(this);
        refreshLayoutTaskList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                toRefresh();
            }
        });
        // 只在上拉时加载下一页
        refreshLayoutTaskList.setEnableAutoLoadMore(false);
        refreshLayoutTaskList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends the page that the last success advanced to, without resetting it, so the
                // reply is appended.
                mPresenter.requestCluesList(1, page, status, etSearch.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_search) {
            // An empty search box only shows a toast; a search with text reloads from page 1.
            if (etSearch.getText().toString().isEmpty()) {
                CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_search_name));
            } else {
                toRefresh();
            }
        }
    }
}
