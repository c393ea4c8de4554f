/*
 * Binds ControlApp records to rows of item_control_app. Each bind looks up the app's label and
 * icon by package name and fills the two text slots from the control mode. Nothing is cached, so
 * every bind queries the package manager again.
 */
package com.alnedor.student.module.main.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.beans.mode.ControlApp;
import com.alnedor.student.common.AppUtil;
import com.alnedor.student.common.TimeUtils;

import java.util.List;

/**
 * One row per controlled app: icon, name and how it is controlled: for modeType 0 (custom
 * category) its school-day and holiday limits, else 黑名单 (1) or 白名单 (2).
 */
public class ControlAppAdapter extends RecyclerView.Adapter<ControlAppAdapter.ViewHolder> {
    /**
     * Used at bind time for the package manager and for the app name lookup.
     */
    private Context context;
    private List<ControlApp> lists;

    public ControlAppAdapter(Context context, List<ControlApp> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_control_app, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ControlApp app = lists.get(position);
        viewHolder.tv_name.setText(AppUtil.getAppName(context, app.getPackageName()));
        try {
            // An app that is no longer installed throws NameNotFoundException; the icon is then
            // cleared rather than left over from the recycled row.
            viewHolder.iv_icon.setImageDrawable(context.getPackageManager().getApplicationIcon(app.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            viewHolder.iv_icon.setImageDrawable(null);
        }
        // Both text slots are set in every branch, so a recycled row never keeps the previous
        // app's limits.
        switch (app.getModeType()) {
            case 0:
                // Mode 0 shows two limits, school days on the first line and holidays on the
                // second, each formatted by TimeUtils.formatTime.
                viewHolder.tv_duration_1.setText("上学: " + TimeUtils.formatTime(app.getNormalDuration()));
                viewHolder.tv_duration_2.setText("假期: " + TimeUtils.formatTime(app.getHolidayDuration()));
                break;
            case 1:
                viewHolder.tv_duration_1.setText("黑名单");
                viewHolder.tv_duration_2.setText("");
                break;
            // Any modeType other than 0 or 1 falls here and is shown as 白名单.
            default:
                viewHolder.tv_duration_1.setText("白名单");
                viewHolder.tv_duration_2.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_duration_1;
        TextView tv_duration_2;

        public ViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_duration_1 = (TextView) view.findViewById(R.id.tv_duration_1);
            tv_duration_2 = (TextView) view.findViewById(R.id.tv_duration_2);
        }
    }
}
