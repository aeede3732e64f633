/*
 * Lets a user publish one manuscript to a set of columns, either immediately or on a timer, and
 * with comments allowed or not. initData reads the manuscript and its current columns from the
 * launching intent, wires the list and switches, and asks the presenter for the manuscript's
 * issuance columns with flag 2. The reply lands in loadSuccess or loadEmpty, which fill
 * selectColumnsList and may restore an existing scheduled task. The column row opens a
 * multi-select screen whose result replaces the list in onActivityResult. Pressing release joins
 * the selected ids and sends flag 1, and the activity closes from loadEmpty when that request
 * completes.
 */
package com.raltatec.crydcb.ui.act.issuance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.bean.issuancerecord.SelectColumnsBean;
import com.raltatec.crydcb.bean.release.IssuanceColumnsListBean;
import com.raltatec.crydcb.bean.taskcenter.TaskTypeBean;
import com.raltatec.crydcb.entity.ManuscriptRefreshEntity;
import com.raltatec.crydcb.ui.act.columns.ColumnsMoreSelectListNewActivity;
import com.raltatec.crydcb.ui.act.columns.ColumnsMoreSelectOnDemandListNewActivity;
import com.raltatec.crydcb.ui.adapter.issuance.SelectColumnsAdapter;
import com.raltatec.crydcb.ui.widget.datepicker.CustomDatePicker;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.LoginUtils;
import com.raltatec.crydcb.utils.TimeUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：发布
 */
public class IssuanceActivity extends BaseActivity<IssuancePresenter> implements IssuanceView {


    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_pt)
    TextView tvPt;
    @BindView(R.id.rl_pt)
    RelativeLayout rlPt;
    @BindView(R.id.rl_column)
    RelativeLayout rlColumn;
    @BindView(R.id.tv_column)
    TextView tvColumn;
    @BindView(R.id.rl_citation_column)
    RelativeLayout rlCitationColumn;
    @BindView(R.id.tv_citation_column)
    TextView tvCitationColumn;
    @BindView(R.id.recycler_gj)
    RecyclerView recyclerGj;
    @BindView(R.id.rl_allowComment)
    RelativeLayout rlAllowComment;
    @BindView(R.id.swch_allowComment)
    Switch swchAllowComment;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.s_regular_online)
    Switch sRegularOnline;
    @BindView(R.id.rl_up_time)
    RelativeLayout rlUpTime;

    private CustomDatePicker mDatePicker;
    /**
     * Request code for the column picker, also sent to it in the "columns" extra; onActivityResult
     * only handles results that carry this code.
     */
    private final int CITATIONCOLUMNS = 200;
    /**
     * Comma-separated column names and ids, split in step so that the n-th name pairs with the
     * n-th id; citationColumnsId is rebuilt from the adapter list just before publishing.
     */
    private String citationColumnsName = "";
    private String citationColumnsId = "";
    String contentid, contentname, type;
    SelectColumnsAdapter selectColumnsAdapter;
    List<TaskTypeBean> list = new ArrayList<>();
    /**
     * Backing list shared with SelectColumnsAdapter; each change here is followed by
     * notifyDataSetChanged, and the ids in this list are what gets published.
     */
    List<SelectColumnsBean> selectColumnsList = new ArrayList<>();


    @Override
    protected IssuancePresenter createPresenter() {
        return new IssuancePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issuance;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, UIUtils.getString(R.string.issuance), false, null);
    }

    /**
     * Form state sent unchanged by requestIssuanceContent: "1" or "" for the timer flag, "true" or
     * "false" for comments, a fixed "local" platform, and crontabId, which stays empty unless the
     * columns reply carries an existing scheduled task.
     */
    String enable_Ontime_Online = "";
    String allowComment = "true";//默认允许评论
    String platform = "local";
    String ontime_Online = "";
    String crontabId = "";
    String logString = "";//日志数据

    @Override
    protected void initData() {
        contentid = getIntent().getStringExtra("contentid");
        contentname = getIntent().getStringExtra("contentname");
        citationColumnsId = getIntent().getStringExtra("columnid");
        citationColumnsName = getIntent().getStringExtra("columnname");
        type = getIntent().getStringExtra("type");
        // An empty or missing column name resets both fields to "", so the later split steps skip
        // the intent's columns even if an id was passed.
        if (citationColumnsName == null || citationColumnsName.length() <= 0) {
            citationColumnsId = "";
            citationColumnsName = "";
        }
        rlAllowComment.setVisibility(View.VISIBLE);
        // Flag 2 routes the reply to the column-list branches of loadSuccess and loadEmpty.
        mPresenter.requestGetIssuanceColumnsList(2, contentid);
        // Built here, before any click can reach mDatePicker.show in onClick.
        mDatePicker = TimeUtils.initTimerPicker(this, mDatePicker, tvReleaseTime);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        recyclerGj.setLayoutManager(layoutmanager);
        selectColumnsAdapter = new SelectColumnsAdapter(this, selectColumnsList);
        recyclerGj.setAdapter(selectColumnsAdapter);
        selectColumnsAdapter.isShowDel(true);
        selectColumnsAdapter.setOnDelClickListener(new SelectColumnsAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int pos) {
                // Removes by adapter position; the full refresh keeps later positions aligned with
                // the list.
                selectColumnsList.remove(pos);
                selectColumnsAdapter.notifyDataSetChanged();
            }
        });
        rlPt.setOnClickListener(this);
        rlColumn.setOnClickListener(this);
        rlCitationColumn.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        rlUpTime.setOnClickListener(this);
        //定时发布开关
        sRegularOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlUpTime.setVisibility(View.VISIBLE);
                    enable_Ontime_Online = "1";
                } else {
                    rlUpTime.setVisibility(View.GONE);
                    enable_Ontime_Online = "";
                    // With the text cleared, a later release sends ":00" as the time, alongside an
                    // empty timer flag.
                    tvReleaseTime.setText("");
                }
            }
        });
        //是否允许评论
        swchAllowComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置允许评论
                    allowComment = "true";
                } else {
                    allowComment = "false";
                }
            }
        });
    }

    /**
     * Appends three fixed platform entries to list on each call, so calling it twice adds
     * duplicates.
     */
    public void initPt() {
        list.add(new TaskTypeBean("0", "CMS发布平台"));
        list.add(new TaskTypeBean("1", "电视配音(暂未开放)"));
        list.add(new TaskTypeBean("2", "电台直播(暂未开放)"));
    }

    @Override
    public void loadStart(Object t, int flag) {

    }

    @Override
    public void loadFail(Object t, int flag) {
        // The presenter passes the error message as t, so it is shown as text whatever the flag.
        CustomToast.showShortGravityCenter((CharSequence) t);
    }

    @Override
    public void loadSuccess(Object t, int flag) {
        // Only the column reply (flag 2) is handled here; a successful publish also reports
        // through this method with flag 1 and passes through without any action.
        if (flag == 2) {
            IssuanceColumnsListBean listBeans = (IssuanceColumnsListBean) t;
            // When the server already holds issuance columns, they are appended to the list and
            // the intent's columns are not used.
            if (listBeans.getColumnList() != null && listBeans.getColumnList().size() > 0) {
                for (IssuanceColumnsListBean.ColumnListBean info : listBeans.getColumnList()) {
                    SelectColumnsBean bean = new SelectColumnsBean();
                    bean.setId(info.getF_Id());
                    bean.setName(info.getF_FullName());
                    selectColumnsList.add(bean);
                }
                logString = "Android平台 有签发记录 稿件ID:" + contentid + "=====稿件名:" + contentname + "=====原栏目ID:" + citationColumnsId + "=====原栏目名称:"
                        + citationColumnsName + "=====签发记录栏目列表:" + listBeans.getColumnList().toString() + "=====操作人ID:" + LoginUtils.getF_Id() + "=====操作人名称:" + LoginUtils.getF_RealName();
            } else {
                logString = "Android平台 无签发记录 稿件ID:" + contentid + "=====稿件名:" + contentname + "=====原栏目ID:" + citationColumnsId + "=====原栏目名称:"
                        + citationColumnsName + "=====操作人ID:" + LoginUtils.getF_Id() + "=====操作人名称:" + LoginUtils.getF_RealName();
                // Without issuance records, fall back to the columns from the intent: names "A,B"
                // with ids "11,22" become two beans, A/11 and B/22. The list is cleared only when
                // there is at least one name.
                List<String> listName = null, listId = null;
                if (citationColumnsName != null && citationColumnsName.length() > 0) {
                    listName = Arrays.asList(citationColumnsName.split(","));
                }
                if (citationColumnsId != null && citationColumnsId.length() > 0) {
                    listId = Arrays.asList(citationColumnsId.split(","));
                }
                if (listName != null && listName.size() > 0) {
                    selectColumnsList.clear();
                    for (int i = 0; i < listName.size(); i++) {
                        SelectColumnsBean selectColumnsBean = new SelectColumnsBean();
                        selectColumnsBean.setName(listName.get(i));
                        selectColumnsBean.setId(listId.get(i));
                        selectColumnsList.add(selectColumnsBean);
                    }
                }
            }
            selectColumnsAdapter.notifyDataSetChanged();
            // An existing scheduled task turns the timer switch on, whose listener then shows the
            // time row and sets the timer flag to "1"; keeping crontabId lets the publish request
            // refer to that task.
            if (listBeans.getCrontabId() != null && listBeans.getCrontabId().length() > 0) {
                sRegularOnline.setChecked(true);
                // Drops the last three characters, so a time ending "10:30:00" shows as "10:30";
                // release appends ":00" back.
                tvReleaseTime.setText(listBeans.getCrontabTime().substring(0, listBeans.getCrontabTime().length() - 3));
                crontabId = listBeans.getCrontabId();
            }
            // The log is uploaded only when the app name resource equals this literal; its reply
            // returns with flag 3, which neither load method acts on.
            if ("演示客户端".equals(UIUtils.getString(R.string.app_name))) {
                mPresenter.requestLog(3, logString);
            }
        }
    }

    @Override
    public void loadEmpty(Object t, int flag) {
        // Same fallback to the intent's columns as the no-record branch of loadSuccess, reached
        // when the presenter gets an empty reply or a null payload.
        if (flag == 2) {
            logString = "Android平台 无签发记录 稿件ID:" + contentid + "=====稿件名:" + contentname + "=====原栏目ID:" + citationColumnsId + "=====原栏目名称:"
                    + citationColumnsName + "=====操作人ID:" + LoginUtils.getF_Id() + "=====操作人名称:" + LoginUtils.getF_RealName();
            List<String> listName = null, listId = null;
            if (citationColumnsName != null && citationColumnsName.length() > 0) {
                listName = Arrays.asList(citationColumnsName.split(","));
            }
            if (citationColumnsId != null && citationColumnsId.length() > 0) {
                listId = Arrays.asList(citationColumnsId.split(","));
            }
            if (listName != null && listName.size() > 0) {
                selectColumnsList.clear();
                for (int i = 0; i < listName.size(); i++) {
                    SelectColumnsBean selectColumnsBean = new SelectColumnsBean();
                    selectColumnsBean.setName(listName.get(i));
                    selectColumnsBean.setId(listId.get(i));
                    selectColumnsList.add(selectColumnsBean);
                }
            }
            selectColumnsAdapter.notifyDataSetChanged();
            if ("演示客户端".equals(UIUtils.getString(R.string.app_name))) {
                mPresenter.requestLog(3, logString);
            }
        } else if (flag == 1) {
            // Flag 1 here is the completion of the publish request: other screens are told to
            // refresh their manuscripts, the caller gets RESULT_OK, and this screen closes.
            EventBus.getDefault().post(new ManuscriptRefreshEntity());
            CustomToast.showShortGravityCenter(UIUtils.getString(R.string.issuance_success));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_up_time:
                // An empty field opens the picker at the current time; otherwise it reopens at the
                // time already shown.
                if (tvReleaseTime.getText().toString().isEmpty()) {
                    mDatePicker.show(TimeUtils.getTimeNowYMDHM());
                } else {
                    mDatePicker.show(tvReleaseTime.getText().toString());
                }
                break;
            case R.id.rl_citation_column:
                bundle = new Bundle();
                bundle.putInt("columns", CITATIONCOLUMNS);
                bundle.putSerializable("selectColumnsList", (Serializable) selectColumnsList);
                // Content types "6" and "7" open the on-demand selector with a video or audio
                // filter; any other or missing type opens the general column selector. Both
                // receive the current selection.
                if (type != null && type.equals("6")) {
                    bundle.putString("type", "video");
                    readyGoForResult(ColumnsMoreSelectOnDemandListNewActivity.class, CITATIONCOLUMNS, bundle);
                } else if (type != null && type.equals("7")) {
                    bundle.putString("type", "audio");
                    readyGoForResult(ColumnsMoreSelectOnDemandListNewActivity.class, CITATIONCOLUMNS, bundle);
                } else {
                    readyGoForResult(ColumnsMoreSelectListNewActivity.class, CITATIONCOLUMNS, bundle);
                }
                break;
            case R.id.tv_release:
                // Checks run in order, first the platform text and then at least one column; a
                // request is sent only when both pass.
                if (tvPt.getText().toString().isEmpty()) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_select_issuance_target_platform));
                } else if (selectColumnsList == null || selectColumnsList.size() == 0) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_select_column));
                } else {
                    // Ids are joined with a trailing comma that is then cut off, so ids 11 and 22
                    // give "11,22," and then "11,22"; the list is non-empty here, so the substring
                    // never runs on an empty string.
                    citationColumnsId = "";
                    // The seconds suffix matches the one trimmed in loadSuccess; with the timer
                    // off the field is empty and this yields just ":00".
                    ontime_Online = tvReleaseTime.getText().toString() + ":00";
                    for (SelectColumnsBean info : selectColumnsList) {
                        citationColumnsId += info.getId() + ",";
                    }
                    citationColumnsId = citationColumnsId.substring(0, citationColumnsId.length() - 1);
                    mPresenter.requestIssuanceContent(1, contentid, citationColumnsId, platform, enable_Ontime_Online, ontime_Online, allowComment, crontabId);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the column selector changes state; a cancelled pick leaves
        // the list as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == CITATIONCOLUMNS) {
                List<String> listName = null, listId = null;
                citationColumnsName = data.getStringExtra("name");
                citationColumnsId = data.getStringExtra("id");
                if (citationColumnsName != null && citationColumnsName.length() > 0) {
                    listName = Arrays.asList(citationColumnsName.split(","));
                }
                if (citationColumnsId != null && citationColumnsId.length() > 0) {
                    listId = Arrays.asList(citationColumnsId.split(","));
                }
                // A result with names replaces the whole list; one without names keeps the list,
                // although the two string fields above were already overwritten.
                if (listName != null && listName.size() > 0) {
                    selectColumnsList.clear();
                    for (int i = 0; i < listName.size(); i++) {
                        SelectColumnsBean selectColumnsBean = new SelectColumnsBean();
                        selectColumnsBean.setName(listName.get(i));
                        selectColumnsBean.setId(listId.get(i));
                        selectColumnsList.add(selectColumnsBean);
                    }
                }
                selectColumnsAdapter.notifyDataSetChanged();
            }
        }
    }
}
