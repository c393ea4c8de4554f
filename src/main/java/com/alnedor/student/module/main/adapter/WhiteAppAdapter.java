/*
 * RecyclerView adapter that shows each ControlApp as a row with the app's name, its installed
 * icon, and a tap action that opens the app. Rows are inflated from item_white_app, and
 * onBindViewHolder fills each holder by package name through PackageManager lookups. The list is
 * stored by reference, so getItemCount and binding read whatever it holds when RecyclerView asks.
 */
package com.alnedor.student.module.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.beans.mode.ControlApp;
import com.alnedor.student.common.AppUtil;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class WhiteAppAdapter extends RecyclerView.Adapter<WhiteAppAdapter.ViewHolder> {

    private List<ControlApp> lists ;
    private Context context;

    public WhiteAppAdapter(List<ControlApp> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout white_app_adapter_app;
        private ImageView white_app_adapter_imgage;
        private TextView white_app_adapter_tx;
        public ViewHolder(View itemView) {
            super(itemView);
            white_app_adapter_app = (LinearLayout) itemView.findViewById(R.id.white_app_adapter_app);
            white_app_adapter_imgage = (ImageView)itemView.findViewById(R.id.white_app_adapter_imgage);
            white_app_adapter_tx = (TextView)itemView.findViewById(R.id.white_app_adapter_tx);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own params are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_white_app, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final ControlApp app = lists.get(position);
        // Name and icon are both set on every bind, and getAppIcon clears the image before its
        // lookup, so a recycled row never keeps the previous item's icon.
        viewHolder.white_app_adapter_tx.setText(AppUtil.getAppName(context,app.getPackageName()));
        // When the package name is empty or not installed, the image is left empty.
        getAppIcon(viewHolder,context,app.getPackageName());
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a recycled row opens the app it now shows.
        viewHolder.white_app_adapter_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("WhiteAppAdapter");

                Intent intent= context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                // 应用已卸载或没有启动界面时不启动
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }
    /**
     * 根据包名得到图标并设置到条目上
     *
     * @param pkgName
     */
    private static void getAppIcon(ViewHolder viewHolder, Context context, String pkgName) {
        // TextUtils.isEmpty also covers null, so both skip the lookup and leave the image empty.
        viewHolder.white_app_adapter_imgage.setImageDrawable(null);
        if (!TextUtils.isEmpty(pkgName)) {
            PackageManager pManager = context.getPackageManager();
            ApplicationInfo appInfo;
            try {
                // Throws NameNotFoundException for a package that is not installed; it is caught
                // below and the image is left empty.
                appInfo = pManager.getApplicationInfo(pkgName,PackageManager.GET_META_DATA);
                // getApplicationIcon returns the system default icon when the app declares none,
                // so an installed app always gets some image.
                Drawable appIcon = pManager.getApplicationIcon(appInfo);
                viewHolder.white_app_adapter_imgage.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only logs the stack trace; the row keeps its name and click
                // handler but shows no icon.
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getItemCount() {
        // lists must not be null, since size and get are called on it without a check.
        return lists.size();
    }
}
