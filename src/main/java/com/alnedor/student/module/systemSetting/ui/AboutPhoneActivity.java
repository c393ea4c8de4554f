/*
 * Shows device facts read through DeviceUtil, namely the OS version, storage size, model strings,
 * RAM and processor name, in six injected text views. They are filled once when the screen is
 * created and are not refreshed while it stays open. The toolbar and back-arrow handling match the
 * other settings screens.
 */
package com.alnedor.student.module.systemSetting.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.DeviceUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_phone)
public class AboutPhoneActivity extends BaseActivity {
    /**
     * Each field is bound to the view whose layout id is given in its annotation. A wrong id
     * leaves the field null, and initView would then throw when it sets text.
     */
    @ViewInject(R.id.tv_model)
    private TextView tv_model;
    @ViewInject(R.id.tv_model_version)
    private TextView tv_model_version;
    @ViewInject(R.id.tv_android)
    private TextView tv_android;
    @ViewInject(R.id.tv_processor)
    private TextView tv_processor;
    @ViewInject(R.id.tv_RAM)
    private TextView tv_RAM;
    @ViewInject(R.id.tv_memory_space)
    private TextView tv_memory_space;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because initView writes to the injected text views.
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //安卓系统版本
        tv_android.setText(DeviceUtil.getAndroid());
        //获取存储器总大小
        tv_memory_space.setText(DeviceUtil.getSDTotalSize(this));
        //获取系统版本
        tv_model.setText(DeviceUtil.getSystemVersion());
        //获取手机型号
        tv_model_version.setText(DeviceUtil.getPhoneModel());
        //获取手机内存
        tv_RAM.setText(DeviceUtil.getRamSize(this));
        //获取处理器名称
        tv_processor.setText(DeviceUtil.getCpuName());
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // An empty native title leaves only the custom toolbar_title text visible.
        toolbar.setTitle("");
        ((TextView)findViewById(R.id.toolbar_title)).setText("关于手机");
        toolbar.setNavigationIcon(R.mipmap.back);
    }


    // 设置返回键的功能
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The back arrow set in initToolbar arrives as android.R.id.home and closes the screen.
        case android.R.id.home:
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
