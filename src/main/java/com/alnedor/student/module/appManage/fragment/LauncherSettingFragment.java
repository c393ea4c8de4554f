/*
 * Leads the user to system screens for choosing the default home app. A button tap picks a
 * settings screen from DeviceUtil's brand string, upper-cased; brands without a case fall back to
 * the standard home settings action. One branch opens its screen for a result and shows a custom
 * bottom toast over and over until the screen returns or fifteen seconds pass; the standard home
 * settings screen then follows. Both toast helper pairs share the timer field, so each cancel task
 * stops whichever timer the field holds when it runs.
 */
package com.alnedor.student.module.appManage.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alnedor.student.R;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.DeviceUtil;
import com.alnedor.student.launcher.launcher3.Launcher;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

public class LauncherSettingFragment extends Fragment {
    /**
     * onActivityResult matches this request code to recognise the return from setVivoLauncher's
     * screen.
     */
    private static final int REQUEST_CODE_VIVO = 0x149;
    private View view;
    private Context context;
    private Button btn_set;
    private TextView tv_step;
    private Toast toast_vivo;
    /**
     * Repeating timer that shows the current toast again and again. showToast and showToastNubia
     * write it and the delayed tasks cancel it, so starting one pair replaces the reference held
     * for the other.
     */
    private Timer timer;
    private Toast toast_nubia;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before context is set; the click handler reads context only after
        // onCreateView has returned.
        view = inflater.inflate(R.layout.fragment_launcher_setting, null);
        initView();
        context = getContext();
        return view;
    }

    private void initView() {
        btn_set = (Button) view.findViewById(R.id.btn_set);
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDefaultL();
            }
        });
        tv_step = (TextView) view.findViewById(R.id.tv_step);

        // Requires an arguments bundle holding a String under "step"; a missing bundle throws
        // NullPointerException here.
        String step = (String) getArguments().get("step");
        tv_step.setText(step);


    }

    private void setDefaultL() {
        LogUtil.d(DataUtil.getHomeLauncher(context));
        LogUtil.d(DeviceUtil.getPhoneBrand() + DeviceUtil.getHuaWeiEmuiVersion());
        // The brand must match a label exactly after upper-casing, so any brand string outside the
        // five labels takes the default branch.
        switch (DeviceUtil.getPhoneBrand().toUpperCase()) {
            case "HUAWEI":
                // The version test is strict: a reported 4.0 goes to
                // startHuaweiSettingActOfDefLauncher, while 4.1 opens
                // PreferredListSettingsActivity.
                if (DeviceUtil.getHuaWeiEmuiVersion() > 4.0) {
                    LogUtil.d("1");
                    //华为emui系统4.0以上才有桌面设置项
                    setDefaultHuaweiLancher();
                } else {
                    LogUtil.d("2");
                    startHuaweiSettingActOfDefLauncher();
                }
                break;
            case "XIAOMI":
                startXiaoMiLauncher();
                break;
            case "VIVO":
                setVivoLauncher();
                break;
            case "HONOR":
                // Same version split as the case above, so both brands reach the same two screens.
                if (DeviceUtil.getHuaWeiEmuiVersion() > 4.0) {
                    LogUtil.d("1");
                    //荣耀emui系统4.0以上才有桌面设置项
                    setDefaultHuaweiLancher();
                } else {
                    LogUtil.d("2");
                    startHuaweiSettingActOfDefLauncher();
                }
                break;
            case "NUBIA":
                setNubiaLauncher();
                break;
            default:
                LogUtil.d("3");
                setDefaultLauncher();
                break;
        }

    }

    private void setNubiaLauncher() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        startActivity(intent);
    }

    private void setDefaultLauncher() {
        Intent intent = new Intent();
        intent.setAction("android.settings.HOME_SETTINGS");
        startActivity(intent);
    }

    private void startXiaoMiLauncher() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.applications.PreferredListSettings");
        intent.setComponent(componentName);
        startActivity(intent);
    }

    private void setVivoLauncher() {
        Intent i = new Intent();
        i.setAction("android.settings.SETTINGS.SUB_SETTINGS");
        i.putExtra("extra", "fragment:com.vivo.settings.DesktopUsageRightsFragment");
        // Started for a result, so that onActivityResult can stop the toast and go on to the home
        // settings screen once the user returns.
        startActivityForResult(i, REQUEST_CODE_VIVO);
        initToast();
        showToast();
    }

    private void initToastNubia() {
        toast_nubia = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_nubia_xml, null);
        toast_nubia.setView(view);
        toast_nubia.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    private void showToastNubia() {
        // Uses the same show-and-cancel scheme as showToast, applied to toast_nubia.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast_nubia.show();
            }
        }, 0, 1);

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast_nubia.cancel();
                timer.cancel();
            }
        }, 15 * 1000);
    }

    private void initToast() {
        toast_vivo = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_xml, null);
        toast_vivo.setView(view);
        toast_vivo.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    private void showToast() {
        // Schedules show() with no delay and a 1 ms period; a second, one-off timer cancels both
        // the toast and the repeater after 15 * 1000 = 15000 ms.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast_vivo.show();
            }
        }, 0, 1);

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast_vivo.cancel();
                timer.cancel();
            }
        }, 15 * 1000);
    }

    private void setDefaultHuaweiLancher() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity");
        intent.setComponent(componentName);
        startActivity(intent);
    }

    /**
     * 打开华为系统设置默认桌面的界面
     */
    public void startHuaweiSettingActOfDefLauncher() {
        // Builds a home filter from ACTION_MAIN and CATEGORY_HOME, and a matching intent from the
        // filter's first action and category. It then passes both to the settings activity with
        // extras naming this app's package and the Launcher class. It reads context, so it must
        // run after onCreateView has set it.
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        Intent homeIntent = new Intent(homeFilter.getAction(0));
        homeIntent.addCategory(homeFilter.getCategory(0));
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = "com.android.settings";
        String activityName = "com.android.settings.Settings$PreferredSettingsActivity";

        intent.setClassName(packageName, activityName);
        String paramName = "preferred_app_package_name";
        String paramValue = context.getPackageName();
        intent.putExtra(paramName, paramValue);
        intent.putExtra("preferred_app_class_name", Launcher.class.getName());
        intent.putExtra("is_user_confirmed", true);
        intent.putExtra("preferred_app_intent", homeIntent);
        intent.putExtra("preferred_app_intent_filter", homeFilter);
        intent.putExtra("preferred_app_label", "默认桌面设置");
        startActivity(intent);
    }

    private void cancelToast() {
        // Stops the toast and the repeating timer 500 ms after the screen returns, so the toast
        // does not run on until the 15-second cancel in showToast.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast_vivo.cancel();
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the code used by setVivoLauncher leads here. After the cancel is scheduled, the
        // standard home settings screen opens as the next step.
        if (requestCode == REQUEST_CODE_VIVO) {
            cancelToast();
            setDefaultLauncher();
        }
    }
}
