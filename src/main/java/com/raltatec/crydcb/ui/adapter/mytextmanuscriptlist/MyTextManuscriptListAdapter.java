/*
 * Binds a list of TextMainuscriptListBean items into rows of the module_item_mytextmanuscript
 * layout for a RecyclerView, through BaseRecyclerAdapter's _new create and bind hooks.
 * onCreateViewHolder_new inflates a row, wraps it in a ViewHolder that looks up its child views
 * once, and registers the adapter itself as the row's click listener. onBindViewHolder_new then
 * fills in the title, the creation time and the comma-joined author nicks, and shows the extract
 * block only for status 3.
 */
package com.raltatec.crydcb.ui.adapter.mytextmanuscriptlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.tv.TextMainuscriptListBean;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.utils.TimeUtils;

import java.util.List;

public class MyTextManuscriptListAdapter extends BaseRecyclerAdapter {

    boolean isShowDel = true;
    public MyTextManuscriptListAdapter(Context mContext, List listDatas) {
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
        // Passing attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_item_mytextmanuscript, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //设置监听器
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder_new(RecyclerView.ViewHolder holder, int position) {
        // Stores the current position as the row's tag, so the shared click listener set in
        // onCreateViewHolder_new can work out which row was clicked from the view alone.
        holder.itemView.setTag(position);
        TextMainuscriptListBean bean = (TextMainuscriptListBean) listDatas.get(position);

        // Both branches set the visibility because rows are recycled; a row last bound to a status
        // 3 item would otherwise keep the extract block visible.
        if (bean.getF_Status()==3){
            ((ViewHolder) holder).ll_extract.setVisibility(View.VISIBLE);
        }else{
            ((ViewHolder) holder).ll_extract.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).tv_title.setText(bean.getF_Title());
        ((ViewHolder) holder).tv_creat_time.setText(TimeUtils.TimeStringT(bean.getF_CreateTime()));
        // Each nick is followed by a comma and the last comma is cut off, so nicks "A" and "B"
        // give "A,B". With no authors the string stays empty and is shown as is.
        String authors = "";
        for (TextMainuscriptListBean.FAuthorBean info : bean.getF_Author()) {
            authors += info.getNick() + ",";
        }
        ((ViewHolder) holder).tv_editor.setText(authors.length()>0 ? authors.substring(0,authors.length()-1) : "");
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_editor;
        private TextView tv_creat_time;
        private TextView tv_extract_people;
        private TextView tv_extract_time;
        TextView tv_status;
        LinearLayout ll_extract;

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
