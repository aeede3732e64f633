package com.raltatec.crydcb.ui.adapter.selectpeople;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.content.NextStepAuditorsBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-choice rows of people: a tap ticks or unticks the row. Nobody starts ticked.
 */
public class SelectPeopleAdapter extends BaseRecyclerAdapter {
    private Set<String> selectIds = new HashSet<>();

    public SelectPeopleAdapter(Context mContext, List<NextStepAuditorsBean> listDatas) {
        super(mContext, listDatas);
    }

    /**
     * The ticked people's user ids in list order, comma-joined ("" when nobody is ticked).
     */
    public String getSelectData() {
        StringBuilder ids = new StringBuilder();
        for (Object info : listDatas) {
            String id = ((NextStepAuditorsBean) info).getF_UserId();
            if (selectIds.contains(id)) {
                ids.append(ids.length() > 0 ? "," : "").append(id);
            }
        }
        return ids.toString();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder_new(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_item_select_check, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                String id = ((NextStepAuditorsBean) listDatas.get(position)).getF_UserId();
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
        NextStepAuditorsBean bean = (NextStepAuditorsBean) listDatas.get(position);
        ((ViewHolder) holder).tv_name.setText(bean.getF_RealName());
        ((ViewHolder) holder).iv_check.setImageResource(selectIds.contains(bean.getF_UserId()) ? R.mipmap.bg_checkbox_yes : R.mipmap.bg_checkbox_no);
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
