/*
 * Lists column beans in one of two modes, chosen by isShowDel. In delete mode each row shows a
 * delete icon, and its tap is reported to OnDelClickListener; this class changes no data there. In
 * pick mode a row tap flips the bean's own select flag, so the choice lives in the beans.
 * getSelectData gathers the flagged beans in list order.
 */
package com.raltatec.crydcb.ui.adapter.issuance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.issuancerecord.SelectColumnsBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns: with isShowDel(true) each row has a delete button (the issuance page); otherwise a tap
 * ticks or unticks the row (the column picker).
 */
public class SelectColumnsAdapter extends BaseRecyclerAdapter {
    /**
     * Read at bind time and at tap time. isShowDel notifies nothing, so rows change mode only when
     * the caller redraws them.
     */
    private boolean showDel;
    private OnDelClickListener onDelClickListener;

    public interface OnDelClickListener {
        void onDelClick(int pos);
    }

    public SelectColumnsAdapter(Context mContext, List<SelectColumnsBean> listDatas) {
        super(mContext, listDatas);
    }

    public void isShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public void setOnDelClickListener(OnDelClickListener listener) {
        this.onDelClickListener = listener;
    }

    /** The ticked rows, in list order. */
    public List<SelectColumnsBean> getSelectData() {
        List<SelectColumnsBean> selected = new ArrayList<>();
        // Reads the beans' own flags, so beans that were flagged before being handed in count as
        // ticked too.
        for (Object item : listDatas) {
            if (((SelectColumnsBean) item).isSelect()) {
                selected.add((SelectColumnsBean) item);
            }
        }
        return selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder_new(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.module_item_select_columns, parent, false));
    }

    @Override
    public void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SelectColumnsBean bean = (SelectColumnsBean) listDatas.get(position);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.ivDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
        // Exactly one of the delete icon and the checkbox is visible on a row.
        viewHolder.ivCheck.setVisibility(showDel ? View.GONE : View.VISIBLE);
        viewHolder.ivCheck.setImageResource(bean.isSelect() ? R.mipmap.bg_checkbox_yes : R.mipmap.bg_checkbox_no);
        // Listeners are set on every bind and read the position at tap time, so they follow rows
        // that have moved.
        viewHolder.ivDel.setOnClickListener(v -> {
            if (onDelClickListener != null) {
                onDelClickListener.onDelClick(holder.getAdapterPosition());
            }
        });
        viewHolder.itemView.setOnClickListener(v -> {
            if (!showDel) {
                // Changing the bean rather than the view keeps the tick through recycling, and
                // getSelectData reads it back.
                bean.setSelect(!bean.isSelect());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivDel;
        ImageView ivCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivDel = itemView.findViewById(R.id.iv_del);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
