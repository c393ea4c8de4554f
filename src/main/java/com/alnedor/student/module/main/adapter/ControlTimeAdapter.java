/*
 * Binds a list of per-weekday schedule entries to RecyclerView rows, and reports row clicks to a
 * listener set by the caller. Each row shows the day, start and end times, four category durations
 * and a type label. Clicks work through one shared listener: the adapter itself is attached to
 * every row view, and each row's current position is stored in the view tag. onBindViewHolder
 * writes the tag and onClick reads it.
 */
package com.alnedor.student.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.beans.mode.ModeDay;
import com.alnedor.student.common.TimeUtils;

import java.util.List;

public class ControlTimeAdapter extends RecyclerView.Adapter<ControlTimeAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The list is held by reference, so the caller must call notifyDataSetChanged after changing
     * it for the rows to update.
     */
    private List<ModeDay> lists;

    public ControlTimeAdapter(Context context, List<ModeDay> lists) {
        this.context = context;
        this.lists = lists;
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Stays null until setOnItemClickListener is called; until then, clicks are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_control_time, viewGroup, false);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ModeDay day = lists.get(i);
        viewHolder.tv_time1.setText(day.getStartTime());
        viewHolder.tv_time2.setText(day.getEndTime());
        // modeDay is 1-based, so modeDay 3 reads WEEK[2]; a value below 1 or above WEEK.length
        // throws.
        viewHolder.tv_day.setText(TimeUtils.WEEK[day.getModeDay() - 1]);

        // The four lines label game, internet, social and video time, each formatted by
        // TimeUtils.formatTime.
        viewHolder.tv_duration_1.setText("游戏: " + TimeUtils.formatTime(day.getGameDuration()));
        viewHolder.tv_duration_2.setText("上网: " + TimeUtils.formatTime(day.getInternetDuration()));
        viewHolder.tv_duration_3.setText("社交: " + TimeUtils.formatTime(day.getSocialDuration()));
        viewHolder.tv_duration_4.setText("视频: " + TimeUtils.formatTime(day.getVideoDuration()));

        // Type 1 shows the sleep label; any other type shows the placeholder "--".
        if (day.getModeDateTimeType() == 1) {
            viewHolder.tv_type.setText("睡眠");
        } else {
            viewHolder.tv_type.setText("--");
        }
        // The tag is rewritten on every bind, so a recycled view reports its new position rather
        // than its old one.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    // 重写的自定义ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day;
        TextView tv_time1;
        TextView tv_time2;
        TextView tv_type;

        TextView tv_duration_1;
        TextView tv_duration_2;
        TextView tv_duration_3;
        TextView tv_duration_4;

        public ViewHolder(View view) {
            super(view);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
            tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
            tv_type = (TextView) view.findViewById(R.id.tv_type);

            tv_duration_1 = (TextView) view.findViewById(R.id.tv_duration_1);
            tv_duration_2 = (TextView) view.findViewById(R.id.tv_duration_2);
            tv_duration_3 = (TextView) view.findViewById(R.id.tv_duration_3);
            tv_duration_4 = (TextView) view.findViewById(R.id.tv_duration_4);
        }
    }

    // 实现 OnClickListener 接口重写的方法
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
