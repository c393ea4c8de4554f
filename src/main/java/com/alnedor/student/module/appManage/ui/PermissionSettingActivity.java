/*
 * Full-screen activity that, on each resume where the permission check passes, shows a
 * non-cancelable loading dialog for about one second, then stores a launcher permission value of 1
 * and finishes. A background thread times the dialog and posts show and dismiss messages to a
 * Handler, which does the dialog work when it handles them.
 */
package com.alnedor.student.module.appManage.ui;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.dou361.dialogui.DialogUIUtils;
import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.PolicyManager;
import com.alnedor.student.common.StringUtil;

/**
 * 开启权限的activity
 */
public class PermissionSettingActivity extends BaseActivity {


    private static final int SHOW_DIALOG = 0;
    private static final int DISMISS_DIALOG = 1;
    private int total_set_number;// 需要设置的项目数目，7.0及以上多设置一个
    private Dialog dialog;
    private PolicyManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting1);
        init();
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {

    }

    /**
     * 初始化数据
     */
    private void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Build.VERSION_CODES.N is API 24, so for example an API 24 device gets 6 and an API 23
        // device gets 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            total_set_number = 6;
        } else {
            total_set_number = 5;
        }
        manager = new PolicyManager(context);
        DataUtil.enableLauncher(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPermissionOpen returns true unconditionally, so every resume, including the first one
        // after onCreate, starts the dialog thread.
        if (isPermissionOpen())// 判断是否获得全部权限
        {
            savePermissionIsSet();// 获得了就保存权限已设置的标记
        }
    }

    /**
     * 判断是否已获得全部权限
     */
    private boolean isPermissionOpen() {
        return  true;
    }


    /**
     * 显示提示框并保存权限已设置的标记
     */
    private void savePermissionIsSet() {
        // The one-second sleep runs off the main thread so the screen is not blocked; the thread
        // touches no views and only posts messages.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    handler.sendEmptyMessage(SHOW_DIALOG); // 显示dialog
                    sleep(1000); // 构建进度提示框--假装数据加载
                    // If the sleep is interrupted this message is never sent, so the dialog stays
                    // up and the activity does not finish.
                    handler.sendEmptyMessage(DISMISS_DIALOG); // 关闭dialog
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case SHOW_DIALOG:
                        // Kept in a field so the later DISMISS_DIALOG message can close this same
                        // dialog.
                        dialog = DialogUIUtils.showLoadingVertical(context, "权限设置成功").show();
                        // Non-cancelable so the user cannot close the dialog before the flag below
                        // has been stored.
                        dialog.setCancelable(false);
                        break;
                    case DISMISS_DIALOG:
                        StringUtil.setLauncherPromission(context, 1);
                        dialog.dismiss();
                        finish();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
}
