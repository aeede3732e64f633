/*
 * Lists live-review beans one per row, showing the full name and the creation time passed through
 * TimeUtils.TimeStringT. The adapter is each row's click listener, so taps are handled by its
 * inherited onClick.
 */
package com.raltatec.crydcb.ui.adapter.livereview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.videolibrary.LiveReviewListBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.utils.TimeUtils;

import java.util.List;

/**
 * 现场回看列表：名称和时间
 */
public class LiveReviewAdapter extends BaseRecyclerAdapter {

    public LiveReviewAdapter(Context mContext, List listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder_new(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_item_live_review, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position) {
        // Rows are cast back to LiveReviewListBean. The constructor's raw List accepts anything,
        // so a wrong element type fails only here.
        LiveReviewListBean bean = (LiveReviewListBean) listDatas.get(position);
        ((ViewHolder) holder).tvName.setText(bean.getF_FullName());
        ((ViewHolder) holder).tvTime.setText(TimeUtils.TimeStringT(bean.getF_CreateTime()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are private, yet the enclosing adapter can read them, as Java allows for
         * inner classes.
         */
        private TextView tvName;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
