/*
 * Lists the user's text manuscripts with pull-to-refresh, load-more paging and a name search.
 * Every request is requestCharContentList with flag 1 and the current page, from, status, search
 * text and isDelete. page holds the next page to ask for: each fresh load resets it to 1, and it
 * grows by one after each successful reply. refreshRequested stops onResume from asking a second
 * time while a toRefresh request is on its way. Tapping a row opens TextManuscriptDetailsActivity
 * with that row's charId.
 */
package com.raltatec.crydcb.ui.fragment.mytextmanuscript;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseFragment;
import com.raltatec.crydcb.bean.tv.TextMainuscriptListBean;
import com.raltatec.crydcb.ui.act.atlasredetaillook.AtlasDetailLookActivity;
import com.raltatec.crydcb.ui.act.audiodetaillookondemand.AudioDetailLookOnDemandActivity;
import com.raltatec.crydcb.ui.act.imagetextdetaillook.ImageTextDetailLookActivity;
import com.raltatec.crydcb.ui.act.linkdetaillook.LinkDetailLookActivity;
import com.raltatec.crydcb.ui.act.livedetaillook.LiveDetailLookActivity;
import com.raltatec.crydcb.ui.act.textmanuscriptdetail.TextManuscriptDetailsActivity;
import com.raltatec.crydcb.ui.act.videodetaillook.VideoDetailLookActivity;
import com.raltatec.crydcb.ui.act.videodetaillookondemand.VideoDetailLookOnDemandActivity;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.ui.adapter.mytextmanuscriptlist.MyTextManuscriptListAdapter;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字稿列表
 * */
@SuppressLint("ValidFragment")
public class MyTextManuscriptListFragment extends BaseFragment<MyTextManuscriptListPresenter> implements MyTextManuscriptListView {
    Unbinder unbinder;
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
    @BindView(R.id.ll_comtent)
    LinearLayout llComtent;

    /**
     * Built in initData over listDatas. Its notifyDataSetChanged calls follow every change to that
     * list, and item positions index into it.
     */
    MyTextManuscriptListAdapter manuscriptListAdapter;
    private ArrayList<TextMainuscriptListBean> listDatas = new ArrayList<>();
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;
    /**
     * Set while the first page that toRefresh asked for is on its way, so that the onResume which
     * follows the editor's result does not ask again and the second reply is not appended.
     */
    boolean refreshRequested = false;
    /**
     * The list filter given by the creator. initData reloads it from the arguments.
     */
    String status ="";
    String from = "";
    String ctype ="";
    /**
     * Derived in initData: "1" or "0".
     */
    String isDelete ="";

    /**
     * The system recreates the fragment with this constructor; status and from then come back from
     * the arguments that the other constructor sets.
     */
    public MyTextManuscriptListFragment() {
    }

    public MyTextManuscriptListFragment(String status,String from){
        this.status = status;
        this.from =from;
        // initData reads both values back from these arguments and overwrites the fields, so the
        // fields match after either constructor.
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        arguments.putString("from", from);
        setArguments(arguments);
    }

    @Override
    protected MyTextManuscriptListPresenter createPresenter() {
        return new MyTextManuscriptListPresenter(this);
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
        // While a toRefresh request is outstanding, this resume does not ask again. Otherwise
        // every resume reloads through autoRefresh.
        if (refreshRequested) {
            return;
        }
        autoRefresh();
    }

    @Override
    protected void initData() {
        // Expects arguments to have been set, as the two-argument constructor does.
        status = getArguments().getString("status");
        from = getArguments().getString("from");
        // Example: status null or "" with from "my" gives "1". Status "2" with from "my", or any
        // other from value, gives "0".
        if((status==null||status.length()==0)&&from!=null&&from.equals("my")){
            isDelete ="1";
        }else{
            isDelete ="0";
        }
        rlSearch.setVisibility(View.VISIBLE);
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        recyclerviewTaskList.setLayoutManager(layoutmanager);
        manuscriptListAdapter = new MyTextManuscriptListAdapter(getActivity(),listDatas);
        recyclerviewTaskList.setAdapter(manuscriptListAdapter);
        // Closed again in loadSuccess, loadEmpty and loadFail.
        showLoadingDialog();
        setHint();
        initListener();
    }

    public void setHint() {
        // Applies a 14dp size span over the whole hint, so the hint keeps that size whatever the
        // EditText's text size is.
        SpannableString stringsearch = new SpannableString(getResources().getString(R.string.search_by_name));
        AbsoluteSizeSpan searchsize = new AbsoluteSizeSpan(14, true);
        stringsearch.setSpan(searchsize, 0, stringsearch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSearch.setHint(stringsearch);
    }

    public void toRefresh() {
        // Does nothing before the presenter exists. Otherwise it starts over at page 1 with the
        // current search text and raises refreshRequested.
        if (mPresenter != null) {
            page = 1;
            refreshRequested = true;
            mPresenter.requestCharContentList(1,page, from, status, etSearch.getText().toString(),isDelete);
        }
    }


    @Override
    public void loadStart(Object object, int flag) {

    }

    @Override
    public void loadFail(Object object, int flag) {
        closeLoadingDialog();
        // Clears the guard so that the next onResume reloads. page is not advanced, so a retry
        // asks for the same page.
        refreshRequested = false;
        if (flag == 1) {
            loadViewHelper.showError();
            // page still holds the page that failed, and it decides which spinner to stop.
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
        List<TextMainuscriptListBean> lists = (List<TextMainuscriptListBean>) object;
        if (flag == 1) {
            loadViewHelper.showContent();
            // A page 1 reply replaces the list, and later pages are appended.
            if (page == 1) {
                listDatas.clear();
                listDatas.addAll(lists);
                manuscriptListAdapter.notifyDataSetChanged();
                refreshLayoutTaskList.finishRefresh();
                // Allows load-more again after a fresh first page.
                refreshLayoutTaskList.setNoMoreData(false);
            } else {
                refreshLayoutTaskList.finishLoadMore();
                listDatas.addAll(lists);
                manuscriptListAdapter.notifyDataSetChanged();
            }
        }
        // Advances page for every flag. For example, after a page 1 reply page becomes 2, and the
        // next load-more asks for 2 and leaves it at 3.
        page = page + 1;
    }

    @Override
    public void loadEmpty(Object object, int flag) {
        closeLoadingDialog();
        refreshRequested = false;
        if (flag == 1) {
            // An empty first page clears the list and shows the empty view. An empty later page
            // only stops the spinner, and page stays the same.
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

    @Override
    public void dealLoadViewRetry() {
        super.dealLoadViewRetry();
        // A retry from the error view reloads from page 1 through toRefresh.
        toRefresh();
    }

    private void initListener() {
        llSearch.setOnClickListener(this);
        refreshLayoutTaskList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull starts over at page 1 but leaves refreshRequested untouched.
                page = 1;
                mPresenter.requestCharContentList(1,page, from, status, etSearch.getText().toString(),isDelete);
            }
        });
        // Load-more runs only when the user pulls up, never when the list is scrolled to its end.
        refreshLayoutTaskList.setEnableAutoLoadMore(false);
        refreshLayoutTaskList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses page as loadSuccess last left it, so no page number is computed here.
                mPresenter.requestCharContentList(1,page, from, status, etSearch.getText().toString(),isDelete);
            }
        });
        manuscriptListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer pos) {
                Intent intentmanuscript = new Intent(getActivity(), TextManuscriptDetailsActivity.class);
                intentmanuscript.putExtra("charId", listDatas.get(pos).getF_CharId());
                intentmanuscript.putExtra("from", from);
                startActivity(intentmanuscript);
            }
        });
    }

    public void autoRefresh() {
        try {
            // With rows already shown, this triggers the refresh animation, and the onRefresh
            // listener above sends the request. An empty list is requested directly without the
            // animation. Any exception is dropped, and the list stays as it was.
            if (listDatas.size() > 0) {
                //从详情返回后重新加载
                refreshLayoutTaskList.autoRefresh();
            } else {
                page = 1;
                mPresenter.requestCharContentList(1,page, from, status, etSearch.getText().toString(),isDelete);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The int argument picks the detail screen: 0 image-text, 1 atlas, 2 link, 3 video, 5 live, 6
     * video on demand, 7 audio on demand. Any other value, 4 included, opens nothing. Only screens
     * 0 and 2 receive the status extra. Every screen is started with request code 200, which
     * onActivityResult does not act on, so the list reloads through onResume instead.
     */
    public void goToDeails(int status, String id) {
        if (status == 0) {
            Intent intent = new Intent(getActivity(), ImageTextDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("status", status);
            intent.putExtra("from", from);
            startActivityForResult(intent, 200);
        } else if (status == 1) {
            Intent intent = new Intent(getActivity(), AtlasDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", from);
            startActivityForResult(intent, 200);
        } else if (status == 2) {
            Intent intent = new Intent(getActivity(), LinkDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("status", status);
            intent.putExtra("from", from);
            startActivityForResult(intent, 200);
        } else if (status == 3) {
            Intent intent = new Intent(getActivity(), VideoDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", from);
            startActivityForResult(intent, 200);
        } else if (status == 5) {
            Intent intent = new Intent(getActivity(), LiveDetailLookActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", from);
            startActivityForResult(intent, 200);
        } else if (status == 6) {
            Intent intent = new Intent(getActivity(), VideoDetailLookOnDemandActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", from);
            startActivityForResult(intent, 200);
        } else if (status == 7) {
            Intent intent = new Intent(getActivity(), AudioDetailLookOnDemandActivity.class);
            intent.putExtra("manuscriptdid", id);
            intent.putExtra("from", from);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_search:
                // An empty search box only shows a toast. Otherwise the search starts at page 1,
                // and its reply replaces the list.
                if (etSearch.getText().toString().isEmpty()) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_search_name));
                } else {
                    page = 1;
                    mPresenter.requestCharContentList(1,page, from, status, etSearch.getText().toString(),isDelete);
                }
                break;
        }

    }


}
