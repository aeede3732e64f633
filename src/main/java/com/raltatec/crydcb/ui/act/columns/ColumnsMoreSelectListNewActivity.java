/*
 * Multi-select list of columns. initData requests the list through the presenter with the optional
 * type extra. loadSuccess turns each returned column into a SelectColumnsBean and ticks those
 * whose id appears in the incoming selection. The list object given to the adapter is only
 * refilled in place and then notified, never reassigned. Confirming joins the adapter's selected
 * rows into comma-separated name and id strings and returns them, and a retry from the load view
 * repeats the same request.
 */
package com.raltatec.crydcb.ui.act.columns;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.bean.issuancerecord.SelectColumnsBean;
import com.raltatec.crydcb.bean.release.IssuanceColumnsListBean;
import com.raltatec.crydcb.ui.adapter.issuance.SelectColumnsAdapter;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 描述：栏目多选。传入 "selectColumnsList"（已选栏目，预先勾选）与 "type"（点播栏目类型，可无），
 * 确定后以 RESULT_OK 返回 "name" 与 "id"（逗号隔开）。
 */
public class ColumnsMoreSelectListNewActivity extends BaseActivity<ColumnsMoreSelectPresenter> implements ColumnsMoreSelectView {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * This is the same object that is handed to the adapter in initData, so refill it rather than
     * assigning a new list.
     */
    List<SelectColumnsBean> columnsList = new ArrayList<>();
    SelectColumnsAdapter selectColumnsAdapter;

    @Override
    protected ColumnsMoreSelectPresenter createPresenter() {
        return new ColumnsMoreSelectPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_columns_more_select;
    }

    @Override
    protected int getLoadViewId() {
        return R.id.recycler;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, UIUtils.getString(R.string.please_select_column), true, UIUtils.getString(R.string.columns_sure));
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        selectColumnsAdapter = new SelectColumnsAdapter(this, columnsList);
        recycler.setAdapter(selectColumnsAdapter);
        tv_right.setOnClickListener(this);
        // Flag 1 is the only flag this screen uses. A missing type extra is passed on as null.
        mPresenter.requestColumnsList(1, getIntent().getStringExtra("type"));
    }

    @Override
    public void dealLoadViewRetry() {
        mPresenter.requestColumnsList(1, getIntent().getStringExtra("type"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_right) {
            // Each pass appends a trailing comma. For example, columns A (id 3) and B (id 7) give
            // "A,B," and "3,7,", and the substrings below cut the last comma. With nothing
            // selected, both strings stay empty.
            String name = "";
            String id = "";
            for (SelectColumnsBean bean : selectColumnsAdapter.getSelectData()) {
                name += bean.getName() + ",";
                id += bean.getId() + ",";
            }
            Intent intent = new Intent();
            intent.putExtra("name", name.isEmpty() ? "" : name.substring(0, name.length() - 1));
            intent.putExtra("id", id.isEmpty() ? "" : id.substring(0, id.length() - 1));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void loadStart(Object object, int flag) {
    }

    @Override
    public void loadFail(Object object, int flag) {
        // Shows the error state and toasts the message; a retry from there goes through
        // dealLoadViewRetry.
        loadViewHelper.showError();
        CustomToast.showShortGravityCenter((String) object);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadSuccess(Object object, int flag) {
        List<String> selectedIds = new ArrayList<>();
        // The incoming selection only decides which rows start ticked. If the extra is missing,
        // every row starts unticked.
        List<SelectColumnsBean> selected = (List<SelectColumnsBean>) getIntent().getSerializableExtra("selectColumnsList");
        if (selected != null) {
            for (SelectColumnsBean bean : selected) {
                selectedIds.add(bean.getId());
            }
        }
        // Cleared first so that a second successful load does not append duplicate rows.
        columnsList.clear();
        // Unchecked cast that relies on the presenter passing the reply's data list as the object.
        for (IssuanceColumnsListBean.ColumnListBean info : (List<IssuanceColumnsListBean.ColumnListBean>) object) {
            SelectColumnsBean bean = new SelectColumnsBean();
            bean.setId(info.getF_Id());
            bean.setName(info.getF_FullName());
            // Rows are matched by id, not name. For example, with incoming ids [3] and columns 3
            // and 5, only column 3 starts ticked even if its name has changed.
            bean.setSelect(selectedIds.contains(info.getF_Id()));
            columnsList.add(bean);
        }
        selectColumnsAdapter.notifyDataSetChanged();
        loadViewHelper.showContent();
    }

    @Override
    public void loadEmpty(Object object, int flag) {
        // An empty reply shows the empty state and leaves columnsList as it was.
        loadViewHelper.showEmpty();
    }
}
