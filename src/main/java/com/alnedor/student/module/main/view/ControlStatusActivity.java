/*
 * Shows the locally stored control state in two vertical lists: the controlled apps from StudentDb
 * in the first and the per-day mode entries in the second. Both lists get a 5 dp divider and a
 * linear layout manager before their adapters are set.
 */
package com.alnedor.student.module.main.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.beans.mode.ControlApp;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.module.appManage.database.StudentDb;
import com.alnedor.student.module.main.adapter.ControlAppAdapter;
import com.alnedor.student.module.main.adapter.ControlTimeAdapter;
import com.vondear.rxtools.RxImageUtils;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe: 管控情况
 */
@ContentView(R.layout.activity_control_status)
public class ControlStatusActivity extends BaseActivity {
    @ViewInject(R.id.recycler_view_1)
    RecyclerView recycler_view_1;

    @ViewInject(R.id.recycler_view_2)
    RecyclerView recycler_view_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // One StudentDb instance serves both queries below.
        StudentDb db = new StudentDb();


        // dp2px converts the 5 dp spacing to pixels for the current screen density, so the gap
        // looks the same across devices.
        recycler_view_1.addItemDecoration(new RxRecyclerViewDivider(RxImageUtils.dp2px(context, 5)));
        recycler_view_2.addItemDecoration(new RxRecyclerViewDivider(RxImageUtils.dp2px(context, 5)));
        recycler_view_1.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_2.setLayoutManager(new LinearLayoutManager(this));

        List<ControlApp> controlApps = db.getAllControlApp();
        // When getAllControlApp returns null the first list gets no adapter and stays empty. The
        // second adapter is always set with whatever getAllModeDay returns.
        if (controlApps != null) {
            ControlAppAdapter controlAppAdapter = new ControlAppAdapter(context, controlApps);
            recycler_view_1.setAdapter(controlAppAdapter);
        }

        ControlTimeAdapter controlTimeAdapter = new ControlTimeAdapter(context, db.getAllModeDay());
        recycler_view_2.setAdapter(controlTimeAdapter);
    }

    @Override
    protected void initToolbar(Toolbar mToolbar) {
        mToolbar.setTitle("");
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("管控情况");
        mToolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar navigation icon arrives as android.R.id.home, and finishing here returns to
        // the previous screen. Other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
