/*
 * Flow: the button calls startpopupVivo, the permission screen returns with request code 1, and
 * onActivityResult shows showDialog. Confirming there passes true to DataUtil.setPopUp and then
 * calls openpopchanged on the host. The instruction text comes from the "step" argument.
 */
package com.alnedor.student.module.appManage.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import org.xutils.common.util.LogUtil;

/**
 * Opens a permission screen on devices whose upper-cased brand is "VIVO", then asks whether
 * background pop-up is enabled. The host activity must implement OnDialogOpenListener.
 */
public class PopUpDialogFragment extends Fragment {
    private Button btn_set;
    private View view;
    private TextView tv_step;
    private Context context;
    private OnDialogOpenListener onDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DeviceUtil.getPhoneModel();
        view = inflater.inflate(R.layout.vivopopupdialog, null);
        initView();
        // Assigned after initView, which is safe because context is only read by showDialog, long
        // after the view is built.
        context = getContext();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        LogUtil.d("onAttach");
        super.onAttach(activity);
        onDialog= (OnDialogOpenListener) getActivity();
    }

    private void initView() {
        btn_set = (Button) view.findViewById(R.id.btn_set);
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPhoneBrand is upper-cased, so any other brand makes this button do nothing.
                if (DeviceUtil.getPhoneBrand().equals("VIVO")) {
                    startpopupVivo();
                }
            }
        });

        tv_step = (TextView) view.findViewById(R.id.tv_step);
        // The fragment must be created with arguments holding a String under "step"; without
        // arguments getArguments() returns null and this throws.
        String step = (String) getArguments().get("step");
        tv_step.setText(step);
    }

    private void startpopupVivo() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.PurviewTabActivity");
        intent.setComponent(componentName);
        // Request code 1 is the only one onActivityResult handles; changing it here requires
        // changing the case there.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so the prompt appears whenever the permission screen returns.
        switch (requestCode) {
            case 1:
                //提示是否已开启vivo后台弹出界面
                showDialog();
                break;
        }
    }

    /**
     * 是否已开启后台弹出设置
     */
    private void showDialog() {
        // The dialog cannot be cancelled; "未开启" has no listener, so it closes without storing
        // anything and the user may retry with the button.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("开机自启动")
                .setMessage("后台弹出界面是否已开启？")
                .setNegativeButton("已开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DataUtil.setPopUp(context,true);
                        onDialog.openpopchanged();
                    }
                })
                .setPositiveButton("未开启", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Implemented by the host activity; openpopchanged runs right after the pop-up flag is stored.
     */
    public interface OnDialogOpenListener{
         void openpopchanged();
    }

}
