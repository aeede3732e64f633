package com.raltatec.crydcb.ui.adapter.issuance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.issuancerecord.WeChatWeiBoListBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-choice rows of WeChat or Weibo accounts: a tap ticks or unticks the row. The accounts
 * passed as already chosen (matched by id) start ticked.
 */
public class SelectWeChatAdapter extends BaseRecyclerAdapter {
    private Set<String> selectIds = new HashSet<>();

    public SelectWeChatAdapter(Context mContext, List<WeChatWeiBoListBean> listDatas, List<WeChatWeiBoListBean> selectListDatas) {
        super(mContext, listDatas);
        if (selectListDatas != null) {
            for (WeChatWeiBoListBean info : selectListDatas) {
                selectIds.add(info.getId());
            }
        }
    }

    /**
     * The ticked accounts, in list order.
     */
    public List<WeChatWeiBoListBean> getSelectData() {
        List<WeChatWeiBoListBean> list = new ArrayList<>();
        for (Object info : listDatas) {
            if (selectIds.contains(((WeChatWeiBoListBean) info).getId())) {
                list.add((WeChatWeiBoListBean) info);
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
                String id = ((WeChatWeiBoListBean) listDatas.get(position)).getId();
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
        WeChatWeiBoListBean bean = (WeChatWeiBoListBean) listDatas.get(position);
        ((ViewHolder) holder).tv_name.setText(bean.getName());
        ((ViewHolder) holder).iv_check.setImageResource(selectIds.contains(bean.getId()) ? R.mipmap.bg_checkbox_yes : R.mipmap.bg_checkbox_no);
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
