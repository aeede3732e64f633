/*
 * Binds CluesListBean items into rows of the module_item_mytvmanuscript layout for a RecyclerView,
 * through BaseRecyclerAdapter's _new create and bind hooks. A row is inflated once per holder, its
 * child views are looked up in ViewHolder, and the adapter is registered as the row's click
 * listener. Each bind then writes only the title and the formatted creation time.
 */
package com.raltatec.crydcb.ui.adapter.mytvmanuscriptlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.newsclues.CluesListBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.utils.TimeUtils;

import java.util.List;

public class MyTvManuscriptListAdapter extends BaseRecyclerAdapter {

    boolean isShowDel = true;
    public MyTvManuscriptListAdapter(Context mContext, List listDatas) {
        super(mContext, listDatas);
    }

    public void isShowDel(boolean isShowDel){
        this.isShowDel = isShowDel;
    }


    OnDelClickListener onDelClickListener;

    public void setOnDelClickListener(OnDelClickListener listener) {
        this.onDelClickListener = listener;
    }

    public interface OnDelClickListener {
        void onDelClick(int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder_new(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView add the row itself, while the parent
        // still supplies its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_item_mytvmanuscript, parent, false);
        // The adapter itself becomes the row's click listener just below, so every row shares one
        // handler and tells rows apart by the tag set at bind time.
        ViewHolder holder = new ViewHolder(view);
        //设置监听器
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind, since a recycled holder may now show a different
        // position.
        holder.itemView.setTag(position);
        CluesListBean bean = (CluesListBean) listDatas.get(position);
        ((ViewHolder) holder).tv_title.setText(bean.getF_Title());
        ((ViewHolder) holder).tv_creat_time.setText(TimeUtils.TimeStringT(bean.getF_CreateTime()));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_editor;
        private TextView tv_creat_time;
        private TextView tv_extract_people;
        private TextView tv_extract_time;
        TextView tv_status;
        LinearLayout ll_extract;

        /**
         * Looks up every child view once per holder, so binding does no view search; this adapter
         * writes only to the title and creation-time views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_editor = (TextView) itemView.findViewById(R.id.tv_editor);
            tv_creat_time = (TextView) itemView.findViewById(R.id.tv_creat_time);
            tv_extract_people = (TextView) itemView.findViewById(R.id.tv_extract_people);
            tv_extract_time = (TextView) itemView.findViewById(R.id.tv_extract_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            ll_extract = (LinearLayout) itemView.findViewById(R.id.ll_extract);

        }
    }
}
