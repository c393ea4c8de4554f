/*
 * Walks the user to a brand-specific battery or background-run settings screen and records their
 * answer once they return. The upper-cased brand read in onCreate picks both the layout and the
 * launch route. The button runs closePowerProtected, which starts a settings activity for a
 * result, and onActivityResult maps the request code to a confirmation dialog. Each confirming
 * button passes true to DataUtil.setClosePower and 1 to StringUtil.setPowerPromission, then calls
 * closedChange on the host activity.
 */
package com.alnedor.student.module.appManage.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.DeviceUtil;
import com.alnedor.student.common.StringUtil;

public class ClosePowerProtectFragment extends Fragment {
    /**
     * Assigned in onCreateView and read only by the launch and dialog code, which runs after the
     * view exists.
     */
    private Context context;
    private View view;
    /**
     * Holds the upper-cased brand; every switch in this class compares against it, so case labels
     * must stay upper-case.
     */
    String phoneBrand;
    /**
     * The host activity, cast in onAttach; every confirming dialog button reports to it.
     */
    private OnClosePowerListener onClosePower;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast uses getActivity(), not the context parameter, so the host activity must
        // implement OnClosePowerListener or attaching throws ClassCastException.
        onClosePower= (OnClosePowerListener) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Upper-casing lets a brand such as "Xiaomi" match the "XIAOMI" case in both switches.
        phoneBrand = DeviceUtil.getPhoneBrand().toUpperCase();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // HUAWEI and HONOR share fragment_power_honr and VIVO has its own layout; XIAOMI, OPPO and
        // any other brand use fragment_power_protect. Whichever layout is used must contain
        // btn_close and tv_step for initView.
        switch (phoneBrand) {
            case "HUAWEI":
                view = inflater.inflate(R.layout.fragment_power_honr, null);
                break;
            case "XIAOMI":
                view = inflater.inflate(R.layout.fragment_power_protect, null);
                break;
            case "OPPO":
                view = inflater.inflate(R.layout.fragment_power_protect, null);
                break;
            case "VIVO":
                view = inflater.inflate(R.layout.fragment_power_vivo, null);
                break;
            case "HONOR":
                view = inflater.inflate(R.layout.fragment_power_honr, null);
                break;
            default:
                view = inflater.inflate(R.layout.fragment_power_protect, null);
                break;
        }
        // initView reads the inflated view, so it must run after the switch has set it.
        initView();
        context = getContext();
        return view;
    }

    /**
     * 初始化View控件
     */
    private void initView() {
        Button btn_close = (Button) view.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePowerProtected();
            }
        });

        TextView tv_step = (TextView) view.findViewById(R.id.tv_step);
        // The fragment must be created with arguments holding a String under "step"; without
        // arguments getArguments() returns null and this line throws.
        String step = (String) getArguments().get("step");
        tv_step.setText(step);
    }

    /**
     * 关闭耗电保护
     */
    private void closePowerProtected() {
        // The branches launch with request codes 111 to 115 (OPPO shares 111 with the default), so
        // onActivityResult can choose the matching confirmation dialog.
        switch (phoneBrand) {
            case "HUAWEI":
                HUAWEIPowerClose();
                break;
            case "XIAOMI":
                XIAOMIPowerClose();
                break;
            case "OPPO":
                OPPOPowerClose();
                break;
            case "VIVO":
                // Any exception thrown while building or starting the vivo intent is caught and
                // ignored, so the click then does nothing and no dialog follows.
                try {
                    VIVOPowerClose();
                } catch (Exception e) {

                }
                break;
            case "HONOR":
                HONORPowerClose();
                break;
            default: {
//                自动跳到该界面，乖乖去关闭吧
                Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                // resolveActivity returns null when no installed activity handles the intent; then
                // nothing starts and no confirmation dialog is shown.
                ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
                if (resolveInfo != null) {
                    startActivityForResult(intent, 111);
                }
                    break;
                }
        }
    }

    /**
     * Identical to the default branch, including request code 111, so OPPO devices get the generic
     * showDialog prompt.
     */
    private void OPPOPowerClose() {
//                自动跳到该界面，乖乖去关闭吧
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null) {
            startActivityForResult(intent, 111);
        }
    }

    private void HUAWEIPowerClose() {
//                跳转到手机管家
        Intent intent = new Intent();
        // Targets a fixed activity by package and class name; request code 112 makes
        // onActivityResult show the Huawei protected-apps prompt.
        ComponentName componentName = new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity");
        intent.setComponent(componentName);
        startActivityForResult(intent, 112);
    }

    private void HONORPowerClose() {
//                跳转到手机管家
        Intent intent = new Intent();
        // Same package as the Huawei route but a different activity; code 113 leads to
        // showDialogHonr.
        ComponentName componentName = new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
        intent.setComponent(componentName);
        startActivityForResult(intent, 113);
    }

    private void XIAOMIPowerClose() {
//                自动跳到该界面，乖乖去关闭吧
        Intent intent = new Intent();
        ComponentName componentName;
        // Only the exact model string "MI 2SC" uses PowerHideModeActivity; every other Xiaomi
        // model uses HiddenAppsContainerManagementActivity. Both return with code 114 and reuse
        // showDialog.
        if (DeviceUtil.getPhoneModel().equals("MI 2SC")) {
            componentName = new ComponentName("com.miui.powerkeeper",
                    "com.miui.poweroptimize.hidemode.PowerHideModeActivity");
        } else {
            componentName = new ComponentName("com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
        }
        intent.setComponent(componentName);
        startActivityForResult(intent, 114);
    }

    private void VIVOPowerClose() {
//                自动跳到该界面，乖乖去关闭吧
        Intent intent = new Intent();
        // Below API 26 the two listed model strings go to the iqoo power-saving screen and other
        // models to the vivo.abe screen; from API 26 on, every vivo device uses the iqoo screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//8.0 之前
            if (DeviceUtil.getPhoneModel().equals("VIVO   X9i") || DeviceUtil.getPhoneModel().equals("VIVO   X20Plus A")) {
                ComponentName componentName = new ComponentName("com.iqoo.powersaving",
                        "com.iqoo.powersaving.PowerSavingManagerActivity");
                intent.setComponent(componentName);
            } else {
                ComponentName componentName = new ComponentName("com.vivo.abe",
                        "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
                intent.setComponent(componentName);
            }
        } else {
            ComponentName componentName = new ComponentName("com.iqoo.powersaving",
                    "com.iqoo.powersaving.PowerSavingManagerActivity");
            intent.setComponent(componentName);
        }
        startActivityForResult(intent, 115);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not read, so the prompt appears whenever the launched screen
        // returns, whatever the user did there; unknown codes show nothing.
        switch (requestCode) {
            case 111:
                //提示是否勾选关闭耗电保护
                showDialog();
                break;
            case 112:
                //提示是否勾选华为关闭耗电保护
                showDialogHUAWEI();
                break;
            case 113:
                //提示是否勾选荣耀关闭耗电保护
                showDialogHonr();
                break;
            case 114:
                //提示是否勾选小米关闭耗电保护
                showDialog();
                break;
            case 115:
                //提示是否勾选vivo关闭耗电保护
                showDialogVivo();
                break;
        }
    }

    /**
     * 提示到设置中开启vivo后台高耗电
     */
    private void showDialogVivoSettings() {
        // Reached only from the "未开启" button of showDialogVivo. It has one button and cannot be
        // cancelled, so leaving it records the same values as confirming.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("开启后台运行")
                .setMessage("请到设置-电池-后台高耗电-开启小绿伞后台高耗电")
                .setNegativeButton("已开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DataUtil.setClosePower(context,true);
                        StringUtil.setPowerPromission(context,1);
                        onClosePower.closedChange();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 是否已关闭电池保护
     */
    private void showDialog() {
        // Serves request codes 111 and 114. "未关闭" has no listener, so it only closes the dialog
        // and stores nothing; the user can tap the button again to retry.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("关闭耗电保护")
                .setMessage("是否关闭耗电保护？")
                .setNegativeButton("已关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DataUtil.setClosePower(context,true);
                        StringUtil.setPowerPromission(context,1);
                        onClosePower.closedChange();
                    }
                })
                .setPositiveButton("未关闭", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 是否已开启vivo后台运行
     */
    private void showDialogVivo() {
        // Unlike the other prompts, the "未开启" answer opens showDialogVivoSettings instead of just
        // closing.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("开启后台运行")
                .setMessage("是否开启后台运行？")
                .setNegativeButton("已开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DataUtil.setClosePower(context,true);
                        StringUtil.setPowerPromission(context,1);
                        onClosePower.closedChange();
                    }
                })
                .setPositiveButton("未开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //提示手动开启后台高耗电
                        showDialogVivoSettings();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 打开荣耀耗电保护
     */
    private void showDialogHonr() {
        // Same confirm pattern as showDialog, for request code 113.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("开启自动管理")
                .setMessage("是否开启自动管理？")
                .setNegativeButton("已开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DataUtil.setClosePower(context,true);
                        StringUtil.setPowerPromission(context,1);
                        onClosePower.closedChange();
                    }
                })
                .setPositiveButton("未开启", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 关闭华为耗电保护
     */
    private void showDialogHUAWEI() {
        // Same confirm pattern as showDialog, for request code 112.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("开启受保护应用 ")
                .setMessage("是否开启受保护应用？")
                .setNegativeButton("已开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DataUtil.setClosePower(context,true);
                        StringUtil.setPowerPromission(context,1);
                        onClosePower.closedChange();
                    }
                })
                .setPositiveButton("未开启", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Implemented by the host activity; closedChange is called after each confirmation has been
     * stored.
     */
    public interface OnClosePowerListener{
        void closedChange();
    }
}
