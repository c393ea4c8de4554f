/*
 * Binds UpdateHistoryBean entries to rows of item_update_history, copying title, date and notes
 * into three text views. It has no click handling; the list is fixed at construction and must not
 * be null, since getItemCount reads its size.
 */
package com.alnedor.student.module.personalCenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.module.personalCenter.beans.UpdateHistoryBean;

import java.util.List;

/**
 * One row per release: its title, date and change log.
 */
public class UpdateHistoryAdapter extends RecyclerView.Adapter<UpdateHistoryAdapter.ViewHolder> {
    /**
     * Held by reference; changes the caller makes show only after the RecyclerView is notified.
     */
    private List<UpdateHistoryBean> lists;

    public UpdateHistoryAdapter(List<UpdateHistoryBean> lists) {
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_update_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UpdateHistoryBean bean = lists.get(position);
        viewHolder.tv_title.setText(bean.getTitle());
        viewHolder.tv_time.setText(bean.getDate());
        // All three fields are set on each bind, so a recycled row shows no stale text.
        viewHolder.tv_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does no view searches.
     */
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
}
