/*
 * Shows one setup step whose text comes from the fragment arguments. A button tap opens an
 * auto-start settings screen in another app for a result. When that screen returns with request
 * code 1, a dialog that cannot be cancelled asks whether auto-start is now on. Confirming calls
 * the host activity through OnBootOpenListener and stores the flag through DataUtil.setBoot.
 */
package com.alnedor.student.module.appManage.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.DataUtil;
import com.sdsmdg.tastytoast.TastyToast;

import org.xutils.common.util.LogUtil;

public class BootSettingFragment extends Fragment {
    private View view;
    private Context context;
    private Button btn_set;
    private TextView tv_step;
    private OnBootOpenListener onBoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before context is assigned. This works because context is read only in the
        // click and result handlers, which fire after onCreateView returns.
        view = inflater.inflate(R.layout.fragment_boot_setting, null);
        initView();
        context = getContext();
        return view;
    }

    /**
     * The host activity implements this; its changed() is called once the user confirms that
     * auto-start is on.
     */
    public interface OnBootOpenListener {
        void changed();
    }

    @Override
    public void onAttach(Activity activity) {
        LogUtil.d("onAttach");
        super.onAttach(activity);
        // The host activity must implement OnBootOpenListener, or this cast throws
        // ClassCastException during attach.
        onBoot = (OnBootOpenListener) getActivity();
    }

    private void initView() {
        btn_set = (Button) view.findViewById(R.id.btn_set);
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBoot();
            }
        });
        tv_step = (TextView) view.findViewById(R.id.tv_step);
        // The fragment must be created with arguments holding a String under "step"; with no
        // arguments bundle, this line throws NullPointerException.
        String step = (String) getArguments().get("step");
        tv_step.setText(step);
    }

    private void startBoot() {
        Intent intent = new Intent();
        // Explicit component in another package. If it is absent on the device, the user is told
        // to enable auto-start in the system settings.
        ComponentName componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
        intent.setComponent(componentName);
        try {
            // onActivityResult checks for request code 1. If the activity cannot be started, only
            // the toast appears and no dialog follows.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            TastyToast.makeText(context, "未找到自启动设置页面，请在系统设置中手动开启", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            showDialog();
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setTitle("开机自启动")
                .setMessage("自启动是否已开启？")
                .setNegativeButton("已开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onBoot.changed();
                        DataUtil.setBoot(context, true);
                    }
                })
                .setPositiveButton("未开启", null)
                .setCancelable(false)
                .show();
    }
}
