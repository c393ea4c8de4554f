/*
 * Binds a list of AppBean to RecyclerView rows inflated from item_app_manage, and reports taps
 * through an optional item-click listener. Every inflated row uses the adapter itself as its click
 * handler. onBindViewHolder stores the row's position in the view tag, and onClick reads that tag
 * back and passes it to the listener. getItemCount and onBindViewHolder both read the list
 * directly, so it must be non-null whenever the RecyclerView asks for rows.
 */
package com.alnedor.student.module.systemSetting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.module.systemSetting.beans.AppBean;

import java.util.List;

/**
 * One row per installed app: its icon, name and package. The tapped row's position goes to the listener.
 */
public class AppManageAdapter extends RecyclerView.Adapter<AppManageAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The adapter keeps the caller's list reference, not a copy. Changes the caller makes to that
     * list appear the next time rows are bound.
     */
    private List<AppBean> lists;

    public AppManageAdapter(Context context, List<AppBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setLists(List<AppBean> lists) {
        this.lists = lists;
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, and onClick checks for null. Taps made
     * before a listener is set are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_manage, viewGroup, false);
        // One handler serves every row. Which row was tapped comes from the view tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AppBean appBean = lists.get(position);
        viewHolder.iv_icon.setImageDrawable(appBean.getIcon());
        viewHolder.tv_name.setText(appBean.getName());
        viewHolder.tv_package.setText(appBean.getPackageName());
        // The tag is the boxed position, refreshed on each bind. For example, a view bound at 3
        // and later recycled and rebound at 10 reports 10.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_package;

        public ViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_package = (TextView) view.findViewById(R.id.tv_package);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast unboxes the Integer that onBindViewHolder stored.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
