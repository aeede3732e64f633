/*
 * Shows a paged, searchable list of LiveReviewListBean items, each row opening JZVideoPlayActivity
 * on its stream address. Becoming the visible page, pull-to-refresh, retry, the search button and
 * emptying the search box each set page to 1 and ask for the first page, while load-more adds 1 to
 * page before asking; every request sends the current search text. Replies come back through
 * loadSuccess, loadEmpty and loadFail, which read page to tell a first page from a later one, and
 * loadFail takes page back by one when a later page fails. isgoDetail links the item click,
 * onResume and setUserVisibleHint so that coming back from the player does not count as a page
 * change.
 */
package com.raltatec.crydcb.ui.fragment.videolibrary.livereview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseFragment;
import com.raltatec.crydcb.bean.videolibrary.LiveReviewListBean;
import com.raltatec.crydcb.ui.act.videoplay.JZVideoPlayActivity;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.ui.adapter.livereview.LiveReviewAdapter;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场回看
 */
public class LiveReviewFragment extends BaseFragment<LiveReviewPresenter>
        implements LiveReviewView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.recyclerview_livereview_list)
    RecyclerView recyclerviewLiveReviewList;
    @BindView(R.id.refreshLayout_livereview_list)
    SmartRefreshLayout refreshLayoutLiveReviewList;
    /**
     * Given to the adapter when it is built and only cleared or extended in place afterwards; item
     * clicks index it by adapter position.
     */
    private ArrayList<LiveReviewListBean> listDatas = new ArrayList<>();
    /**
     * Number of the page most recently asked for, except after a failed later page, when loadFail
     * moves it back one. Example: after page 1 a pull sets it to 2 and asks for 2; if that fails
     * it returns to 1, and the next pull asks for 2 again.
     */
    int page = 1;
    LiveReviewAdapter adapter;
    /**
     * Set just before opening the player. Returning from it fires no visibility callback, so
     * onResume clears it and the next real tab change still reloads.
     */
    boolean isgoDetail = false;

    @Override
    public void onResume() {
        super.onResume();
        isgoDetail = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isgoDetail) {
                isgoDetail = false;
            } else {
                page = 1;
                mPresenter.requestGetLiveReviewList(1, page, etSearch.getText().toString());
            }
        }

    }

    @Override
    protected LiveReviewPresenter createPresenter() {
        return new LiveReviewPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_review;
    }

    @Override
    protected int getLoadViewId() {
        return R.id.ll_comtent;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }


    @Override
    protected void initData() {
        // A one-column GridLayoutManager held as its superclass LinearLayoutManager, laying the
        // rows out as a single vertical list.
        LinearLayoutManager layoutmanager = new GridLayoutManager(getActivity(), 1);
        recyclerviewLiveReviewList.setLayoutManager(layoutmanager);
        adapter = new LiveReviewAdapter(getActivity(), listDatas);
        recyclerviewLiveReviewList.setAdapter(adapter);
        // initListener needs the adapter built above, since it sets its item click listener.
        initListener();
        setHint();
    }

    public void setHint() {
        SpannableString stringsearch = new SpannableString(getResources().getString(R.string.search_by_nameorlable));
        // The true flag makes the size 13 density-independent pixels, so the hint has one size on
        // every screen.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(13, true);
        stringsearch.setSpan(span, 0, stringsearch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSearch.setHint(stringsearch);
    }

    @Override
    public void loadStart(Object object, int flag) {
    }

    @Override
    public void loadFail(Object object, int flag) {
        // Only flag 1 is handled, and every request here passes 1 as the first argument.
        if (flag == 1) {
            loadViewHelper.showError();
            // page above 1 means a load-more was in flight. If it fails, page goes back, so the
            // next pull asks for the failed page again.
            if (page == 1) {
                refreshLayoutLiveReviewList.finishRefresh(false);
            } else {
                page--;
                refreshLayoutLiveReviewList.finishLoadMore(false);
            }
        }
    }

    @Override
    public void loadSuccess(Object object, int type) {
        // The reply is cast without a check and must be a list of LiveReviewListBean.
        List<LiveReviewListBean> beans = (List<LiveReviewListBean>) object;
        if (type == 1) {
            loadViewHelper.showContent();
            // A first page replaces the list and clears any no-more-data state; a later page is
            // appended. page is left alone, since the request that produced this reply already set
            // it.
            if (page == 1) {
                listDatas.clear();
                listDatas.addAll(beans);
                adapter.notifyDataSetChanged();
                refreshLayoutLiveReviewList.finishRefresh();
                refreshLayoutLiveReviewList.setNoMoreData(false);
            } else {
                refreshLayoutLiveReviewList.finishLoadMore();
                listDatas.addAll(beans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadEmpty(Object object, int type) {
        if (type == 1) {
            // An empty later page keeps page at the number just asked for, so the next pull asks
            // for the one after it: page 3 empty means the next pull asks for 4.
            if (page == 1) {
                listDatas.clear();
                adapter.notifyDataSetChanged();
                refreshLayoutLiveReviewList.finishRefresh();
                loadViewHelper.showEmpty();
                refreshLayoutLiveReviewList.setNoMoreData(false);
            } else {
                refreshLayoutLiveReviewList.finishLoadMore();
            }
        }
    }

    @Override
    public void dealLoadViewRetry() {
        super.dealLoadViewRetry();
        page = 1;
        // Retry keeps the typed keyword, so a failed search is retried as that search.
        mPresenter.requestGetLiveReviewList(1, page, etSearch.getText().toString());
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            // Only an emptied box sends a request, and the keyword it reads back is then empty,
            // giving the unfiltered first page; other edits wait for the search button.
            if (s.length() == 0) {//内容为空时显示全部
                page = 1;
                mPresenter.requestGetLiveReviewList(1, page, etSearch.getText().toString());
            }
        }
    };

    private void initListener() {
        //监听下拉刷新
        refreshLayoutLiveReviewList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.requestGetLiveReviewList(1, page, etSearch.getText().toString());

            }
        });
        refreshLayoutLiveReviewList.setEnableAutoLoadMore(false);//关闭滑动自动加载更多
        //监听上拉加载
        refreshLayoutLiveReviewList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, so loadSuccess and loadEmpty see page above 1 and
                // append, and loadFail can step it back.
                page++;
                mPresenter.requestGetLiveReviewList(1, page, etSearch.getText().toString());
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final Integer pos) {
                // Rows with a null or empty stream address show a toast and open nothing.
                LiveReviewListBean bean = listDatas.get(pos);
                if (bean.getF_StreamUrl() == null || bean.getF_StreamUrl().length() == 0) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.no_getdb_address));
                    return;
                }
                Intent intent = new Intent(getActivity(), JZVideoPlayActivity.class);
                if (bean.getF_StreamUrl().contains("http://") || bean.getF_StreamUrl().contains("https://")) {
                    intent.putExtra("videoPath", bean.getF_StreamUrl());
                } else {
                    intent.putExtra("videoPath", "http://" + bean.getF_StreamUrl());
                }
                intent.putExtra("videoPathFm", "");
                intent.putExtra("videoName", bean.getF_FullName());
                intent.putExtra("videoTime", bean.getF_CreateTime());

                intent.putExtra("mediaCodec", 1); //是否使用硬解码
                intent.putExtra("liveStreaming", 0);//是直播地址还是点播地址
                intent.putExtra("cache", true); //播放是否要带缓存
                intent.putExtra("loop", false); //播放是否要循环
                intent.putExtra("video-data-callback", false); //是否开启视频回调
                intent.putExtra("audio-data-callback", false); //是否开启音频回调
                intent.putExtra("disable-log", false); //是否禁用日志
                isgoDetail = true;
                startActivity(intent);
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box toasts the search hint text and sends nothing.
                if (etSearch.getText().toString().isEmpty()) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.search_by_nameorlable));
                } else {
                    page = 1;
                    mPresenter.requestGetLiveReviewList(1, page, etSearch.getText().toString());
                }

            }
        });
        etSearch.addTextChangedListener(watcher);

    }

    /**
     * With an empty list it requests page 1 directly; otherwise it starts the layout's refresh
     * animation, whose listener requests page 1. Either way the typed keyword is kept, and any
     * exception is caught and dropped.
     */
    public void autoRefresh() {
        try {
            if (listDatas.size() <= 0) {
                page = 1;
                mPresenter.requestGetLiveReviewList(1, page, etSearch.getText().toString());
            } else {
                refreshLayoutLiveReviewList.autoRefresh();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 refreshes; the player in this file is opened with startActivity,
        // which returns no result.
        if (requestCode == 100) {
            autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No view ids are handled here; the search row has its own listener.
        switch (v.getId()) {
        }
    }

}
