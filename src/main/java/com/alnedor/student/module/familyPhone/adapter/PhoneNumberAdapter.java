/*
 * Binds allowed-number items to rows of item_phone_number and reports taps by position. The
 * adapter is the click listener of every row view: onBindViewHolder stores the row's position in
 * the view's tag and onClick reads it back, so the two steps must stay in step. The list can be
 * swapped with setLists, which does not notify the RecyclerView.
 */
package com.alnedor.student.module.familyPhone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;

import java.util.List;

/**
 * One row per phone number: its name and number. The tapped row's position goes to the listener.
 */
public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.ViewHolder> implements View.OnClickListener {
    private List<PhoneNumberBean.ResultBean.ItemsBean> lists;

    public PhoneNumberAdapter(List<PhoneNumberBean.ResultBean.ItemsBean> lists) {
        this.lists = lists;
    }

    /**
     * Only replaces the reference; the caller must notify the RecyclerView afterwards for rows to
     * redraw.
     */
    public void setLists(List<PhoneNumberBean.ResultBean.ItemsBean> lists) {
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_number, viewGroup, false);
        // One shared listener for all rows; the tapped row is told apart by the tag set at bind
        // time.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PhoneNumberBean.ResultBean.ItemsBean itemsBean = lists.get(position);
        viewHolder.tv_name.setText(itemsBean.getName());
        viewHolder.tv_phone.setText(itemsBean.getPhoneNumber());
        // Set on every bind, since recycled views are rebound to other positions; onClick casts it
        // back to int.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, neither from the constructor nor from setLists.
        return lists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_phone;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the position as of the last bind, e.g. a tap on the third row gives 2.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
