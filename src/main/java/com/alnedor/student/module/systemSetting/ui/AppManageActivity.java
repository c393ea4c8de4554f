/*
 * Lists apps the user installed, plus updated system apps, and leaves out this app itself. Tapping
 * an entry opens the system app-details page for that package. getAppList rebuilds appBeens from
 * scratch. initAdapter calls it once to create the adapter, and onResume calls it again and passes
 * the new list in, so changes made in system settings, such as an uninstall, show on return. The
 * click listener looks up appBeens by position, so the field and the adapter's list must stay the
 * same object.
 */
package com.alnedor.student.module.systemSetting.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.AppUtil;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.module.personalCenter.adapter.DividerGridItemDecoration;
import com.alnedor.student.module.systemSetting.adapter.AppManageAdapter;
import com.alnedor.student.module.systemSetting.beans.AppBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_manage)
public class AppManageActivity extends BaseActivity {

    @ViewInject(R.id.recycler_view)
    RecyclerView recycler_view;

    private AppManageAdapter mAdapter;
    /**
     * This list is replaced by a new one, not cleared, on every getAppList call, so the adapter
     * must receive the new reference through setLists.
     */
    private List<AppBean> appBeens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        // Tells RecyclerView that item changes never resize the view itself, so it can skip
        // measuring it again.
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new DividerGridItemDecoration(this));

        initAdapter();
    }
    /**
     * 加载数据
     */
    private void initAdapter(){
        getAppList();
        mAdapter=new AppManageAdapter(context,appBeens);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AppManageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position matches appBeens only because onResume gives the adapter this same
                // list object.
                AppBean appBean = appBeens.get(position);
                // The package: URI tells the app-details settings page which app to show.
                Uri packageURI = Uri.parse("package:" + appBean.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this runs right after onCreate, so the list is built twice. Later calls
        // pick up apps installed or removed while the user was away.
        getAppList();
        mAdapter.setLists(appBeens);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        ((TextView)findViewById(R.id.toolbar_title)).setText("程序设置");
        toolbar.setNavigationIcon(R.mipmap.back);
    }


    // 设置返回键的功能
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 获取手机安装程序
     */
    private void getAppList() {
        appBeens=new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> all = AppUtil.loadApps(context);
        for (ApplicationInfo app : all) {
            // A preinstalled app that was never updated has FLAG_SYSTEM set and
            // FLAG_UPDATED_SYSTEM_APP clear, so it is skipped. Once it has been updated it is
            // kept, and a user-installed app has FLAG_SYSTEM clear, so it is always kept.
            boolean needRemove = (app.flags & ApplicationInfo.FLAG_SYSTEM) > 0
                    && (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;//判断是系统内置且没有被更新过
            // The app's own package is dropped so it cannot open its own details page from this
            // list.
            boolean myApp = app.packageName.equals(context.getPackageName());

            if (needRemove || myApp) {
                continue;
            }
            appBeens.add(new AppBean(pm.getApplicationLabel(app).toString(), app.loadIcon(pm), app.packageName));
        }
    }

}
