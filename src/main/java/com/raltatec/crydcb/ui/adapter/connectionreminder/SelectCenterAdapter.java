/*
 * Lists command-centre beans one per row, labelled with the user nick. Each row's click listener
 * is the adapter itself, so taps are handled by the inherited onClick rather than by code in this
 * class.
 */
package com.raltatec.crydcb.ui.adapter.connectionreminder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.connectionreminder.CommandCenterListBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Single-choice rows showing each centre's nick name; a tap goes to the OnItemClickListener.
 */
public class SelectCenterAdapter extends BaseRecyclerAdapter {

    public SelectCenterAdapter(Context mContext, List<CommandCenterListBean> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder_new(ViewGroup parent, int viewType) {
        // Reuses the task-type row layout, which supplies the tv_name that the holder needs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_item_task_type, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position) {
        // Rows are cast back to CommandCenterListBean, so a list holding any other type fails here
        // at bind time.
        CommandCenterListBean bean = (CommandCenterListBean) listDatas.get(position);
        ((ViewHolder) holder).tv_name.setText(bean.getUserNick());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
