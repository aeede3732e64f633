/*
 * Shows a paged, searchable list of DisclosureListBean items for one status string, requested
 * through the presenter and held in listDatas for the adapter. Resume, pull-to-refresh, retry,
 * clearing the search box, returning from a detail screen and the search button each set page to 1
 * and ask for the first page; load-more asks for whatever page already holds. Replies come back
 * through loadSuccess, loadEmpty and loadFail, which read page to decide whether to replace the
 * list or append to it, and loadSuccess then adds 1 so page names the next page to ask for. The
 * reloadedOnResult flag ties onActivityResult to the following onResume so that one return from a
 * detail screen sends one request.
 */
package com.raltatec.crydcb.ui.fragment.reviewdisclosure;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseFragment;
import com.raltatec.crydcb.bean.disclosure.DisclosureListBean;
import com.raltatec.crydcb.ui.act.atlasredetaillook.AtlasDetailLookActivity;
import com.raltatec.crydcb.ui.act.audiodetaillookondemand.AudioDetailLookOnDemandActivity;
import com.raltatec.crydcb.ui.act.imagetextdetaillook.ImageTextDetailLookActivity;
import com.raltatec.crydcb.ui.act.linkdetaillook.LinkDetailLookActivity;
import com.raltatec.crydcb.ui.act.livedetaillook.LiveDetailLookActivity;
import com.raltatec.crydcb.ui.act.reviewdisclosure.DisclosureDetailsActivity;
import com.raltatec.crydcb.ui.act.reviewdisclosure.DisclosurePresenter;
import com.raltatec.crydcb.ui.act.reviewdisclosure.DisclosureView;
import com.raltatec.crydcb.ui.act.videodetaillook.VideoDetailLookActivity;
import com.raltatec.crydcb.ui.act.videodetaillookondemand.VideoDetailLookOnDemandActivity;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.ui.adapter.reviewdisclosure.DisclosureListAdapter;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核投稿
 */
@SuppressLint("ValidFragment")
public class ReviewDisclosureFragment extends BaseFragment<DisclosurePresenter>
        implements DisclosureView {
    /**
     * Holds the keyword that the search button and load-more send; its text watcher also reloads
     * when it is emptied.
     */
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
    Unbinder unbinder;
    /**
     * Given to the adapter when it is built; later it is only cleared or extended in place, never
     * replaced, and item clicks index it by the adapter position.
     */
    private ArrayList<DisclosureListBean> listDatas = new ArrayList<>();
    /**
     * Number of the next page to request. First-page loads set it to 1, and loadSuccess adds 1
     * after each reply, so after page 1 arrives it holds 2, the page the next load-more asks for.
     */
    int page = 1;
    /**
     * This filter goes to the adapter and to every list request; the arguments always replace this
     * default.
     */
    String status = "0";
    DisclosureListAdapter manuscriptListAdapter;

    @Override
    protected DisclosurePresenter createPresenter() {
        return new DisclosurePresenter(this);
    }

    /**
     * Set when onActivityResult has just asked for page 1, so that the onResume which follows does
     * not ask for it again and the second reply is not appended as a next page.
     */
    boolean reloadedOnResult = false;

    /**
     * The system recreates the fragment with this constructor; status then comes back from the
     * arguments that the other constructor sets.
     */
    public ReviewDisclosureFragment() {
    }

    /**
     * Keeps status in the field and in the arguments. initData replaces the field with the value
     * read from the arguments, so arguments with a status entry must exist by then; this
     * constructor is what provides them.
     */
    public ReviewDisclosureFragment(String status) {
        this.status = status;
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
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
    public void onResume() {
        super.onResume();
        // The skip is used once: the flag is cleared here, so later resumes reload again.
        if (reloadedOnResult) {
            reloadedOnResult = false;
            return;
        }
        page = 1;
        // Every other resume reloads the first page with an empty keyword.
        mPresenter.requestDisclosureList(1, page, "", status);
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected void initData() {
        // Requires arguments; whatever they hold under status, null included, replaces the default
        // and is then given to the adapter and every request.
        status = getArguments().getString("status");
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        recyclerviewTaskList.setLayoutManager(layoutmanager);
        // The adapter must exist before initListener runs, since that sets its item click
        // listener.
        manuscriptListAdapter = new DisclosureListAdapter(getActivity(), listDatas, status);
        recyclerviewTaskList.setAdapter(manuscriptListAdapter);
        rlSearch.setVisibility(View.VISIBLE);
        setHint();
        initListener();
    }

    public void setHint() {
        SpannableString stringsearch = new SpannableString(getResources().getString(R.string.search_by_content));
        // The true flag makes the size 13 density-independent pixels, so the hint keeps one size
        // across screens whatever size typed text uses.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(13, true);
        stringsearch.setSpan(span, 0, stringsearch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSearch.setHint(stringsearch);
    }

    @Override
    public void loadStart(Object object, int flag) {
    }

    @Override
    public void loadFail(Object object, int flag) {
        // Only flag 1 is handled, and every request in this fragment passes 1 first. page is left
        // as it is, so after a failed load-more the next pull asks for the same page again.
        if (flag == 1) {
            loadViewHelper.showError();
            // page 1 means a first-page request failed, so the refresh indicator closes; any other
            // value closes the load-more footer.
            if (page == 1) {
                refreshLayoutTaskList.finishRefresh(false);
            } else {
                refreshLayoutTaskList.finishLoadMore(false);
            }
        }
    }

    @Override
    public void loadSuccess(Object object, int type) {
        // The reply is cast without a check and must be a list of DisclosureListBean.
        List<DisclosureListBean> beans = (List<DisclosureListBean>) object;
        if (type == 1) {
            loadViewHelper.showContent();
            // A first page replaces the list and clears any no-more-data state, so load-more works
            // again after a reload.
            if (page == 1) {
                listDatas.clear();
                listDatas.addAll(beans);
                manuscriptListAdapter.notifyDataSetChanged();
                refreshLayoutTaskList.finishRefresh();
                refreshLayoutTaskList.setNoMoreData(false);
            } else {
                refreshLayoutTaskList.finishLoadMore();
                listDatas.addAll(beans);
                manuscriptListAdapter.notifyDataSetChanged();
            }
        }
        // Runs after every reply that reaches this method, whatever its type. Example: resume asks
        // for page 1, the reply arrives and page becomes 2; load-more then asks for 2 and page
        // becomes 3.
        page++;
    }

    @Override
    public void loadEmpty(Object object, int type) {
        if (type == 1) {
            // An empty first page empties the list and shows the empty view; an empty later page
            // only closes the footer and leaves page unchanged, so the next pull asks for that
            // page again.
            if (page == 1) {
                listDatas.clear();
                manuscriptListAdapter.notifyDataSetChanged();
                refreshLayoutTaskList.finishRefresh();
                loadViewHelper.showEmpty();
                refreshLayoutTaskList.setNoMoreData(false);
            } else {
                refreshLayoutTaskList.finishLoadMore();
            }
        }
    }


    /**
     * Added to etSearch in initListener; beforeTextChanged and onTextChanged only log.
     */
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
            // Clearing the field reloads the unfiltered first page; other edits send nothing until
            // the search button is tapped. The empty text restored into a recreated fragment,
            // before it resumes, sends nothing: onResume loads that first page.
            if (s.length() == 0 && isResumed()) {//内容为空时显示全部
                page = 1;
                mPresenter.requestDisclosureList(1, page, "", status);
            }
        }
    };


    @Override
    public void dealLoadViewRetry() {
        super.dealLoadViewRetry();
        // Retry from the error view reloads page 1 with an empty keyword even while a keyword is
        // still typed.
        page = 1;
        mPresenter.requestDisclosureList(1, page, "", status);
    }

    private void initListener() {
        //监听下拉刷新
        refreshLayoutTaskList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops any typed keyword and reloads the unfiltered first page.
                page = 1;
                mPresenter.requestDisclosureList(1, page, "", status);

            }
        });
        refreshLayoutTaskList.setEnableAutoLoadMore(false);//关闭滑动自动加载更多
        //监听上拉加载
        refreshLayoutTaskList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No increment here, because page was already advanced by the last loadSuccess. The
                // typed keyword is sent, so a search's next page stays within its results.
                mPresenter.requestDisclosureList(1, page, etSearch.getText().toString(), status);
            }
        });

        manuscriptListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final Integer pos) {
                // The whole tapped bean goes into the intent under bean, so DisclosureListBean
                // must be Serializable or Parcelable for putExtra to accept it. Request code 100
                // is the one onActivityResult reloads on.
                Intent intent = new Intent(getActivity(), DisclosureDetailsActivity.class);
                intent.putExtra("bean", listDatas.get(pos));
                startActivityForResult(intent, 100);
            }
        });
        // The search row is routed to this fragment's onClick, which handles ll_search.
        llSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(watcher);
    }

    /**
     * With an empty list it requests page 1 directly; otherwise it starts the layout's refresh
     * animation, whose refresh listener then requests page 1. Any exception from either path is
     * caught and dropped.
     */
    public void autoRefresh() {
        try {
            if (listDatas.size() <= 0) {
                page = 1;
                mPresenter.requestDisclosureList(1, page, "", status);
            } else {
                refreshLayoutTaskList.autoRefresh();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100, used when opening DisclosureDetailsActivity, reloads; results for code
        // 200 from goToDeails fall through. The result code is not checked, so a cancelled return
        // reloads too.
        if (requestCode == 100) {
            page = 1;
            reloadedOnResult = true;
            mPresenter.requestDisclosureList(1, page, "", status);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_search:
                if (etSearch.getText().toString().isEmpty()) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_search_name));
                } else {
                    page = 1;
                    // This path and load-more send the typed keyword; refresh, retry and resume
                    // send an empty one.
                    mPresenter.requestDisclosureList(1, page, etSearch.getText().toString(), status);
                }
                break;
        }
    }


    /**
     * Opens the preview screen for a content type with the id under manuscriptdid and from set to
     * "1"; types 0 and 2 also pass the type as status. Types 0, 1, 2, 3, 5, 6 and 7 each have a
     * screen; any other value opens nothing. Every screen opens with request code 200, which
     * onActivityResult does not act on.
     */
    public void goToDeails(int type, String id) {
        if (type == 0) {
            Intent intent = new Intent(getActivity(), ImageTextDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("status", type);
            intent.putExtra("from", "1");
            startActivityForResult(intent, 200);
        } else if (type == 1) {
//            图集预览
            Intent intent = new Intent(getActivity(), AtlasDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", "1");
            startActivityForResult(intent, 200);
        } else if (type == 2) {
//            链接预览
            Intent intent = new Intent(getActivity(), LinkDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("status", type);
            intent.putExtra("from", "1");
            startActivityForResult(intent, 200);
        } else if (type == 3) {
//            视频预览
            Intent intent = new Intent(getActivity(), VideoDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", "1");
            startActivityForResult(intent, 200);
        } else if (type == 5) {
            Intent intent = new Intent(getActivity(), LiveDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", "1");
            startActivityForResult(intent, 200);
        } else if (type == 6) {
            Intent intent = new Intent(getActivity(), VideoDetailLookOnDemandActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", "1");
            startActivityForResult(intent, 200);
        } else if (type == 7) {
            Intent intent = new Intent(getActivity(), AudioDetailLookOnDemandActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", "1");
            startActivityForResult(intent, 200);
        }
    }

}
