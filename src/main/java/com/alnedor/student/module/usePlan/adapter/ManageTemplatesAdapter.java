/*
 * Displays a list of TimeUpdateBean rows in a RecyclerView, one row per bean with its name, a
 * "start-end" time string and a status label. Every created row view shares this adapter as its
 * click listener. Binding stores the row's position in the view's tag, and onClick reads that tag
 * back and forwards it to the listener registered through setOnItemClickListener, if any. The
 * constructor keeps the given list by reference, so later changes to it show only after the
 * adapter is notified.
 */
package com.alnedor.student.module.usePlan.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.module.usePlan.bean.TimeUpdateBean;

import java.util.List;

/**
 * 管理模版的适配器
 */

public class ManageTemplatesAdapter extends RecyclerView.Adapter<ManageTemplatesAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Backing list: its size is the item count, and each index matches the adapter position.
     */
    private List<TimeUpdateBean> lists;
    public ManageTemplatesAdapter(List<TimeUpdateBean> lists) {
        this.lists=lists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //创建一个View
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manage_templates , viewGroup, false);
        // One listener instance serves all rows; the tapped row is recovered from the tag set in
        // onBindViewHolder.
        v.setOnClickListener(this);
        //创建一个ViewHolder
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, int position) {
        //绑定数据到ViewHolder上
        TimeUpdateBean timeUpdateBean = lists.get(position);
        //不可编辑的显示为开放
        if (!timeUpdateBean.isCanEdit()){
            // Rows built with canEdit false, such as the free-activity gaps made by
            // UsePlanActivity, get this green label.
            viewHolder.tv_use.setText("开放");
            viewHolder.tv_use.setTextColor(Color.parseColor("#42CBA6"));
            //可编辑的显示为禁用
        }else if (timeUpdateBean.isCanEdit()){
            viewHolder.tv_use.setText("禁用");
            viewHolder.tv_use.setTextColor(Color.parseColor("#D2D2D2"));

        }
        viewHolder.tv_name.setText(timeUpdateBean.getName());
        // For example, a bean with start "08:00" and end "12:00" shows "08:00-12:00"; a null end
        // would show as "null".
        String content = timeUpdateBean.getStartTime()+"-"+timeUpdateBean.getEndTime();
        viewHolder.tv_time.setText(content);

        //将position保存在itemView的Tag中，以便点击时进行获取
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Caches the three text views of item_manage_templates so binding does not search the layout
     * each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_use;
        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_1);
            tv_time = (TextView) view.findViewById(R.id.tv_2);
            tv_use = (TextView) view.findViewById(R.id.tv_3);
        }
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set; the tag holds the Integer stored during
        // binding, and the (int) cast unboxes it.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取位置
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
    /**
     * Callback receiving the tapped row view and the adapter position it had at its last bind.
     */
    public static interface OnRecyclerViewItemClickListener{
        void onItemClick(View view , int position);
    }

    /**
     * 设置回调监听
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
