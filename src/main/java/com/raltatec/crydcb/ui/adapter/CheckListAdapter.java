/*
 * Tracks multi-choice state as a set of ids kept apart from the row beans, so ticking never
 * changes the beans. The constructor seeds the set from the chosen items. A tap flips the tapped
 * row's id and redraws that row, binding draws the checkbox from set membership, and ticked()
 * walks the rows to return the chosen beans. Subclasses supply idOf and nameOf, which all of these
 * steps use.
 */
package com.raltatec.crydcb.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatec.crydcb.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-choice rows: a tap ticks or unticks the row. The items passed as already chosen (matched by
 * id) start ticked.
 */
public abstract class CheckListAdapter extends BaseRecyclerAdapter {
    /**
     * Matching is by id, not by bean identity, so two rows that share an id tick and untick
     * together.
     */
    private final Set<String> selectIds = new HashSet<>();

    protected CheckListAdapter(Context mContext, List listDatas, List selectListDatas) {
        super(mContext, listDatas);
        // A null chosen list just means nothing starts ticked.
        if (selectListDatas != null) {
            for (Object info : selectListDatas) {
                selectIds.add(idOf(info));
            }
        }
    }

    protected abstract String idOf(Object item);

    protected abstract String nameOf(Object item);

    /** The ticked items, in list order. */
    protected List ticked() {
        List list = new ArrayList<>();
        // Walking the rows rather than the set keeps list order and skips chosen ids that match no
        // row.
        for (Object info : listDatas) {
            if (selectIds.contains(idOf(info))) {
                list.add(info);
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
                // The position comes from the row view's tag, which this class never sets; the tag
                // must hold an Integer when the row is tapped.
                int position = (Integer) v.getTag();
                String id = idOf(listDatas.get(position));
                // remove returns false when the id was absent, so this one call both unticks a
                // ticked row and marks an unticked row for adding.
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
        Object bean = listDatas.get(position);
        ((ViewHolder) holder).tv_name.setText(nameOf(bean));
        ((ViewHolder) holder).iv_check.setImageResource(selectIds.contains(idOf(bean)) ? R.mipmap.bg_checkbox_yes : R.mipmap.bg_checkbox_no);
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
