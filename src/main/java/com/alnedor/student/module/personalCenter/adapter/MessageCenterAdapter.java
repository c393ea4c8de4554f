/*
 * Binds notification items to rows of item_message_center and reports taps by position. Each
 * item's nested notification supplies title, creation time and message; missing data or time show
 * as empty text. The adapter is the click listener of every row and reads the position back from
 * the view tag stored at bind time.
 */
package com.alnedor.student.module.personalCenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.beans.StudentNotification;

import java.util.List;

/**
 * One row per notification: its name, the time it was created and its message.
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.ViewHolder> implements View.OnClickListener {
    private List<StudentNotification.ResultBean.ItemsBean> lists;

    public MessageCenterAdapter(List<StudentNotification.ResultBean.ItemsBean> lists) {
        this.lists = lists;
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_center, viewGroup, false);
        // One shared listener for all rows; the row is told apart by its tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each item must carry a notification, since it is read without a null check.
        StudentNotification.ResultBean.ItemsBean.NotificationBean notification = lists.get(position).getNotification();
        viewHolder.tv_title.setText(notification.getNotificationName());
        // Null data gives empty text, so a recycled row never shows the previous message.
        viewHolder.tv_content.setText(notification.getData() == null ? "" : notification.getData().getMessage());
        // Server times come as yyyy-MM-dd'T'HH:mm:ss.
        viewHolder.tv_time.setText(notification.getCreationTime() == null ? "" : notification.getCreationTime().replace('T', ' '));
        // Set on every bind, so the tag follows the row's current position after recycling.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return lists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Position as of the last bind, e.g. the first row gives 0.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
