/*
 * Shows picked media in a grid and, in editing mode, one trailing add cell while there is room.
 * getItemCount decides whether that extra cell exists, and isAddCell recognises it by its
 * position. onBindViewHolder switches the same layout between a picture cell and the add cell. The
 * caller sets the list, the maximum and the mode, and must notify the RecyclerView itself
 * afterwards.
 */
package com.raltatec.crydcb.ui.adapter.gridImage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.raltatec.crydcb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures or videos in a grid, followed by an add cell while fewer than the maximum
 * are picked (type 1, editing). Tapping the add cell calls onAddPicClickListener, tapping an item
 * the OnItemClickListener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context mContext;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    /**
     * This is 0 by default, so no add cell appears until setType(1) is called.
     */
    private int type;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.mContext = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        // Stored by reference, so later edits to the caller's list show only after the caller
        // notifies the adapter.
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** 1: editing, the add cell shows. */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // For example, with type 1 and max 9: 3 picked gives 4 cells, with the add cell last at
        // position 3; 9 picked gives 9 cells and no add cell.
        return type == 1 && list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean add = isAddCell(position);
        // Both views are reset on every bind because a recycled holder may last have been the
        // other kind of cell.
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.ivPicture.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
        } else {
            Glide.with(mContext).load(list.get(position).getPath()).into(holder.ivPicture);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it stays right after rows move;
                    // RecyclerView reports -1 (NO_POSITION) while the row is being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final TextView tvAdd;

        ViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.iv_picture);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
