/*
 * Shows one setup step whose text comes from the fragment arguments, and on a button tap opens the
 * system usage access settings screen.
 */
package com.alnedor.student.module.appManage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.DataUtil;

public class UsageSettingFragment extends Fragment {
    private View view;
    private Button btn_set;
    private Context context;
    private TextView tv_step;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before context is set; context is read only inside the click handler,
        // after onCreateView returns.
        view = inflater.inflate(R.layout.fragment_usage_setting, null);
        initView();
        context = getContext();
        return view;
    }

    private void initView() {
        btn_set = (Button) view.findViewById(R.id.btn_set);
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startUsageAccess();
            }
        });
        tv_step = (TextView) view.findViewById(R.id.tv_step);
        // Requires arguments holding a String under "step"; a missing bundle throws
        // NullPointerException.
        String step = (String) getArguments().get("step");
        tv_step.setText(step);
    }

    private void startUsageAccess() {
        // ACTION_USAGE_ACCESS_SETTINGS exists only from API 21 onward, so on older versions a tap
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The screen opens only when DataUtil.isUsageAccessOpen returns false, so tapping
            // again after it returns true does nothing.
            if (!DataUtil.isUsageAccessOpen(context)) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            }
        }

    }


}
