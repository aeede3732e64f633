/*
 * Shows an editable, reorderable list of TaskTypeBean entries, each row labelled by its type id
 * and name, with buttons to delete the entry or move it one place up or down. Row clicks go to the
 * adapter itself, and delete clicks are handed to an OnDelClickListener together with the row
 * position. The move buttons swap neighbouring entries in listDatas with indexExChange and then
 * redraw every row. getdata exposes that same list, so callers see the order the user has set.
 */
package com.raltatec.crydcb.ui.adapter.tvmanuscript;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.taskcenter.TaskTypeBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.List;

public class TvSubmitListAdapter extends BaseRecyclerAdapter {

    boolean isShowDel = true;
    /**
     * Holds the position of the row whose move button was pressed last; it is set from the bound
     * position before each move.
     */
    private int mRPosition = -1;//当前操作条目的Position

    public TvSubmitListAdapter(Context mContext, List listDatas) {
        super(mContext, listDatas);
    }

    /**
     * Returns the adapter's own list, cast unchecked to TaskTypeBean elements, so reorderings made
     * by the move buttons are visible to callers.
     */
    public List<TaskTypeBean> getdata(){
        return listDatas;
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_item_tvsubmit, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //设置监听器
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        TaskTypeBean bean = (TaskTypeBean) listDatas.get(position);
        // Type ids "1", "2" and "3" each pick one of three string resources for tvType; any other
        // id leaves tvType's text unchanged.
        if (bean.getTypeId().equals("1")) {
            ((ViewHolder) holder).tvType.setText(UIUtils.getString(R.string.body_text));
        }else if(bean.getTypeId().equals("2")){
            ((ViewHolder) holder).tvType.setText(UIUtils.getString(R.string.introduction));
        }else if(bean.getTypeId().equals("3")){
            ((ViewHolder) holder).tvType.setText(UIUtils.getString(R.string.synchronism_sound));
        }
        ((ViewHolder) holder).tv_activity_type.setText(bean.getTypeName());
        ((ViewHolder) holder).ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when this row was last bound.
                onDelClickListener.onDelClick(position);
            }
        });

        ((ViewHolder) holder).tvTopmove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRPosition = position;
                if (mRPosition == -1) {
                    //说明没选择要移动的条目
                    Toast.makeText(mContext, "请选择要操作的条目", Toast.LENGTH_SHORT).show();
                } else if (mRPosition == 0) {
                    //说明已经是第一条了
                    Toast.makeText(mContext, "已经是第一条了", Toast.LENGTH_SHORT).show();
                } else {
                    // Swapping with the previous index moves the item up one place; for example,
                    // at position 2 in [a, b, c] it gives [a, c, b].
                    indexExChange(listDatas, mRPosition, mRPosition - 1);
                    // A full refresh rebinds every row, so each listener again captures the
                    // position its row holds after the swap.
                    notifyDataSetChanged();
                }
            }
        });

        ((ViewHolder) holder).tvBottommove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRPosition = position;
                // The size check that follows catches the last row, at position size minus one, so
                // a downward swap never indexes past the end of the list.
                if (mRPosition == -1) {
                    //说明没选择要移动的条目
                    Toast.makeText(mContext, "请选择要操作的条目", Toast.LENGTH_SHORT).show();
                } else if (mRPosition + 1 == listDatas.size()) {
                    //说明已经是最后一条了
                    Toast.makeText(mContext, "已经是最后一条了", Toast.LENGTH_SHORT).show();
                } else {
                    indexExChange(listDatas, mRPosition, mRPosition + 1);
                    notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 功能描述：两索引处对调
     *
     * @Params list 要调转的列表
     * @Params index1 要调转的索引1
     * @Params index2 要调转的索引2
     * @Return 调转后的列表
     */
    public static <T> List<T> indexExChange(List<T> list, int index1, int index2)
    {
        // Swaps in place through a temporary, so the returned list is the same instance that was
        // passed in; an index outside the list makes get throw IndexOutOfBoundsException.
        T temp = list.get(index1);
        list.set(index1, list.get(index2));
        list.set(index2, temp);
        return list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_activity_type;
        private TextView tvType;
        private TextView tvTopmove;
        private TextView tvBottommove;
        ImageView ivDel;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_activity_type = (TextView) itemView.findViewById(R.id.tv_activity_type);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvTopmove = (TextView) itemView.findViewById(R.id.tv_topmove);
            tvBottommove = (TextView) itemView.findViewById(R.id.tv_bottommove);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_del);

        }
    }
}
