/*
 * Base for RecyclerView adapters: subclasses build and bind rows through the _new hooks. This
 * class counts rows from listDatas, tags each row's itemView with its adapter position before
 * binding, and turns a click on a tagged view into onItemClick with that position. To receive
 * clicks, a subclass sets the adapter itself as the OnClickListener on the row view.
 */
package com.raltatec.crydcb.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The lists' adapter base: holds the context and the rows, tags each row's view with its position,
 * and reports a tap on a row view (when the subclass listens on it) to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    protected Context mContext;
    /**
     * This class stores the caller's list, not a copy; changes to it show only after a notify call
     * on the adapter.
     */
    protected List listDatas;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Integer pos);
    }

    public BaseRecyclerAdapter(Context mContext, List listDatas) {
        this.mContext = mContext;
        this.listDatas = listDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder_new(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder_new(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set before the subclass binds, so a subclass that sets its own tag on
        // itemView overwrites it, and onClick then ignores that row.
        holder.itemView.setTag(position);
        onBindViewHolder_new(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listDatas == null ? 0 : listDatas.size();
    }

    @Override
    public void onClick(View v) {
        // A click on a view with no Integer tag, or with no listener set, is ignored.
        if (onItemClickListener != null && v.getTag() instanceof Integer) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }
}
