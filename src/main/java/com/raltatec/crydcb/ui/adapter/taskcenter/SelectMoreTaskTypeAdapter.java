package com.raltatec.crydcb.ui.adapter.taskcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.taskcenter.SelectMoreTaskTypeBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-choice rows of task types: a tap ticks or unticks the row. The types passed as already
 * chosen (matched by id) start ticked.
 */
public class SelectMoreTaskTypeAdapter extends BaseRecyclerAdapter {
    private Set<String> selectIds = new HashSet<>();

    public SelectMoreTaskTypeAdapter(Context mContext, List<SelectMoreTaskTypeBean> listDatas, List<SelectMoreTaskTypeBean> selectlistDatas) {
        super(mContext, listDatas);
        if (selectlistDatas != null) {
            for (SelectMoreTaskTypeBean info : selectlistDatas) {
                selectIds.add(info.getF_Id());
            }
        }
    }

    /**
     * The ticked types, in list order.
     */
    public List<SelectMoreTaskTypeBean> getSelectData() {
        List<SelectMoreTaskTypeBean> list = new ArrayList<>();
        for (Object info : listDatas) {
            if (selectIds.contains(((SelectMoreTaskTypeBean) info).getF_Id())) {
                list.add((SelectMoreTaskTypeBean) info);
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder_new(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_item_select_check, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                String id = ((SelectMoreTaskTypeBean) listDatas.get(position)).getF_Id();
                if (!selectIds.remove(id)) {
                    selectIds.add(id);
                }
                notifyItemChanged(position);
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position) {
        SelectMoreTaskTypeBean bean = (SelectMoreTaskTypeBean) listDatas.get(position);
        ((ViewHolder) holder).tv_name.setText(bean.getF_ItemName());
        ((ViewHolder) holder).iv_check.setImageResource(selectIds.contains(bean.getF_Id()) ? R.mipmap.bg_checkbox_yes : R.mipmap.bg_checkbox_no);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_check;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
