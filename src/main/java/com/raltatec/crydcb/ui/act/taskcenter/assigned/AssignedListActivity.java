/*
 * A multi-choice user picker. initData asks AssignedListPresenter for all users under flag 1.
 * loadSuccess copies them into users and fills a multiple-choice ListView with their names in the
 * same order. The confirm button maps checked row positions back to entries in users. The load
 * view tied to the list shows content, empty or error, and its retry sends the same request again.
 */
package com.raltatec.crydcb.ui.act.taskcenter.assigned;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.base.mvp.BaseView;
import com.raltatec.crydcb.bean.taskcenter.TaskUserBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Picks one or more users; the title-bar confirm returns them as the extra "list"
 * (ArrayList of TaskUserBean) with RESULT_OK.
 */
public class AssignedListActivity extends BaseActivity<AssignedListPresenter> implements BaseView {
    @BindView(R.id.lv_users)
    ListView lvUsers;

    /**
     * Row i of the list view is users.get(i); loadSuccess rebuilds both together to keep that
     * pairing.
     */
    private final List<TaskUserBean> users = new ArrayList<>();

    @Override
    protected AssignedListPresenter createPresenter() {
        return new AssignedListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assigned_list;
    }

    @Override
    protected int getLoadViewId() {
        return R.id.lv_users;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getString(R.string.please_select_people), true, getString(R.string.confirm_select));
    }

    @Override
    protected void initData() {
        // Multiple-choice mode is what makes getCheckedItemPositions track every checked row.
        lvUsers.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        tv_right.setOnClickListener(this);
        mPresenter.requestAllUsers(1);
    }

    @Override
    public void dealLoadViewRetry() {
        mPresenter.requestAllUsers(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            ArrayList<TaskUserBean> picked = new ArrayList<>();
            // The array holds only positions that were touched, and get(i) returns false for any
            // other row, so the loop can walk all users. Example: with rows 0 and 2 of 3 checked,
            // picked holds users 0 and 2.
            SparseBooleanArray checked = lvUsers.getCheckedItemPositions();
            for (int i = 0; i < users.size(); i++) {
                if (checked.get(i)) {
                    picked.add(users.get(i));
                }
            }
            // Confirming with nothing checked still returns RESULT_OK, with an empty list.
            setResult(RESULT_OK, new Intent().putExtra("list", picked));
            finish();
        }
    }

    @Override
    public void loadStart(Object object, int flag) {
    }

    @Override
    public void loadSuccess(Object object, int flag) {
        users.clear();
        // The unchecked cast relies on the presenter passing a List<TaskUserBean> on success.
        // Clearing first makes a retry replace the rows instead of appending a second copy.
        users.addAll((List<TaskUserBean>) object);
        List<String> names = new ArrayList<>();
        for (TaskUserBean user : users) {
            names.add(user.getUserName());
        }
        // A new adapter on each load drops any earlier checks.
        lvUsers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // A successful reply with an empty list is shown the same way as loadEmpty.
        if (users.isEmpty()) {
            loadViewHelper.showEmpty();
        } else {
            loadViewHelper.showContent();
        }
    }

    @Override
    public void loadEmpty(Object object, int flag) {
        loadViewHelper.showEmpty();
    }

    @Override
    public void loadFail(Object object, int flag) {
        loadViewHelper.showError();
        // The presenter passes the error text as object.
        showToast((String) object);
    }
}
