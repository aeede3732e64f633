/*
 * Binds DisclosureListBean items into rows of the module_item_topic_list layout, with a status
 * string fixed at construction deciding whether each row's status view shows. Rows are inflated
 * per holder with the adapter as their click listener. Each bind writes the detail text and
 * creation time and hides the name and people-label views.
 */
package com.raltatec.crydcb.ui.adapter.reviewdisclosure;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.disclosure.DisclosureListBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.utils.TimeUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.List;

public class DisclosureListAdapter extends BaseRecyclerAdapter {
    String status;
    public DisclosureListAdapter(Context mContext, List listDatas, String status) {
        super(mContext, listDatas);
        // Kept for the adapter's lifetime: "0" hides the status view on every row, while null or
        // any other value shows it.
        this.status = status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder_new(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_item_topic_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //设置监听器
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position) {
        // Rewritten on each bind because recycled holders move between positions, and the shared
        // click listener can read the row from this tag.
        holder.itemView.setTag(position);
        // Beyond the detail text and time, the bind hides the name and label views for every item;
        // the label text set afterwards only shows if the view is made visible again.
        DisclosureListBean bean = (DisclosureListBean) listDatas.get(position);
        ((ViewHolder) holder).tvTaskname.setText(bean.getF_DetailInfo());
        ((ViewHolder) holder).tvTime.setText(TimeUtils.TimeStringT(bean.getF_CreatorTime()));
        ((ViewHolder) holder).tvXiansuoren.setVisibility(View.GONE);
        ((ViewHolder) holder).tvName.setVisibility(View.GONE);
        ((ViewHolder) holder).tvXiansuoren.setText(UIUtils.getString(R.string.disclosure_people));
        if (status != null && status.equals("0")) {
            ((ViewHolder) holder).tvStatus.setVisibility(View.GONE);
        }else{
            ((ViewHolder) holder).tvStatus.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTaskname;
        private TextView tvTime;
        private TextView tvName;
        private TextView tvStatus;
        private TextView tvXiansuoren;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTaskname = (TextView) itemView.findViewById(R.id.tv_taskname);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvXiansuoren = (TextView) itemView.findViewById(R.id.tv_xiansuoren);

        }
    }
}
