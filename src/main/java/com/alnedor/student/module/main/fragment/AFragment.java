/*
 * Home screen that shows the user's name and current mode, and gates its feature entries on
 * whether the device is bound to a parent account. The mode and name are refreshed from DataUtil
 * in onResume, and again when a broadcast arrives on either of the two registered actions. A
 * cancel_bind broadcast also notifies the host through OnCancelBindListener. Every entry except
 * the scan icon checks DataUtil.isBind first and shows the bind dialog when unbound. The host
 * activity must implement OnCancelBindListener and must be a MainActivity, because both casts are
 * made here.
 */
package com.alnedor.student.module.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bottomsheet.BottomSheetBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.SPUtil;
import com.alnedor.student.module.main.view.MainActivity;
import com.alnedor.student.module.main.view.WebActivity;
import com.alnedor.student.module.messageCenter.ui.MessageCenterActivity;
import com.alnedor.student.module.usePlan.ui.UsePlanActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_home)
public class AFragment extends Fragment {

    /**
     * Assigned in onAttach from the host activity and called when a cancel_bind broadcast arrives.
     */
    private OnCancelBindListener listener;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_mode)
    private TextView tv_mode;
    private ModeChangeReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The receiver is registered with the activity here and unregistered in onDestroy.
        initReceiver();
        initView();
        return x.view().inject(this, inflater, container);

    }

    private void initReceiver() {
        receiver = new ModeChangeReceiver();
        // One filter covers both actions, so mode changes and unbinding reach the same onReceive.
        IntentFilter f = new IntentFilter("mode_change_receiver");
        f.addAction("cancel_bind");
        getActivity().registerReceiver(receiver, f);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnCancelBindListener makes this cast throw
        // ClassCastException.
        listener = (OnCancelBindListener) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads again on every resume, so a name or mode changed on another screen shows when the
        // user returns.
        String name = DataUtil.getName(getContext());
        tv_name.setText(name);

        // 获取当前可以动态的模式
        String mode = DataUtil.getNowModeStr(getContext());
        tv_mode.setText(mode);
    }

    private void initView() {
        // Must run before showDia, which uses DialogUIUtils for the contact bottom sheet.
        DialogUIUtils.init(getActivity());
    }

    @Event(type = View.OnClickListener.class, value = {
            R.id.ll_a,
            R.id.ll_b,
            R.id.ll_c,
            R.id.ll_d,
            R.id.ll_e,
            R.id.iv_scan,
            R.id.iv_share,
            R.id.iv_message
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                ((MainActivity) getActivity()).setBtnBind();
                break;
            case R.id.ll_a: // use plan
                if (!DataUtil.isBind(getContext())) {
                    showBindDialog();
                } else {
                    startActivity(new Intent(getContext(), UsePlanActivity.class));
                }
                break;
            case R.id.ll_b: // use record
                if (!DataUtil.isBind(getContext())) {
                    showBindDialog();
                } else {
                    TastyToast.makeText(getContext(), "使用记录", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                }
                break;
            case R.id.ll_c: // contact parent
                if (!DataUtil.isBind(getContext())) {
                    showBindDialog();
                } else {
                    showDia();
                }
                break;
            case R.id.ll_d: // child credits
                if (!DataUtil.isBind(getContext())) {
                    showBindDialog();
                } else {
                    TastyToast.makeText(getContext(), "孩子积分", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                }
                break;
            case R.id.ll_e: // course table
                if (!DataUtil.isBind(getContext())) {
                    showBindDialog();
                } else {
                    TastyToast.makeText(getContext(), "课程表", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                }
                break;
            case R.id.iv_share:
                if (!DataUtil.isBind(getContext())) {
                    showBindDialog();
                }
                break;
            case R.id.iv_message:
                if (!DataUtil.isBind(getContext())) {
                    showBindDialog();
                } else {
                    startActivity(new Intent(getContext(), MessageCenterActivity.class));
                }
                break;
        }
    }

    private void showBindDialog() {
        // The positive button has a null listener, so it only dismisses. The negative button
        // starts binding, and the neutral button opens the help page.
        new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("绑定家长端")
                .setMessage("亲，您还未与家长建立沟通关系，请先绑定家长端。")
                .setNeutralButton("查看帮助", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showHelp();
                    }
                })
                .setPositiveButton("取消", null)
                .setNegativeButton("现在绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // scan click
                        ((MainActivity) getActivity()).setBtnBind();
                    }
                })
                .show();
    }

    private void showHelp() {
        Intent intent = new Intent(getContext(), WebActivity.class);
        // The help page address is ApiFactory.HOST with a fixed document path appended, passed to
        // WebActivity under the "URL" extra.
        intent.putExtra("URL", ApiFactory.HOST + "/assets/dist/index.html#/document/2");
        startActivity(intent);
    }

    private void showDia() {
        // "--" is the default when no parent number is stored; call and sms check for it and show
        // an error toast instead of acting.
        final String phone = new SPUtil(getContext(), "account_settings")
                .getString("parent_phone_number", "--");
        DialogUIUtils.showMdBottomSheetVertical(getContext(), phone, getContactMethod(), "", new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // Positions follow the order built in getContactMethod: 0 is the phone entry and 1
                // is the SMS entry.
                switch (position) {
                    case 0: // call
                        call(phone);
                        break;
                    case 1: // sms
                        sms(phone);
                        break;
                }
            }
        }).show();
    }

    private void sms(String phone) {
        if (phone.equals("--")) {
            TastyToast.makeText(getContext(), "请先绑定家长", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        } else {
            // A number that fails isGlobalPhoneNumber does nothing, with no message shown.
            if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
                Intent intentMsg = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                startActivity(intentMsg);
            }
        }
    }

    private void call(String phone) {
        if (phone.equals("--")) {
            TastyToast.makeText(getContext(), "请先绑定家长", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        } else {
            // ACTION_DIAL only fills in the dialer, so the user still confirms the call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
                    .parse("tel:" + phone));
            startActivity(dialIntent);
        }
    }

    /**
     * The order of the entries defines the positions handled in showDia; reordering them swaps
     * call and SMS.
     */
    private List<BottomSheetBean> getContactMethod() {
        List<BottomSheetBean> strings = new ArrayList<>();
        strings.add(new BottomSheetBean(0, "电话"));
        strings.add(new BottomSheetBean(0, "短信"));
        return strings;
    }

    /**
     * Implemented by the host activity so it can react when binding is cancelled.
     */
    public interface OnCancelBindListener {
        void onChange();
    }

    private class ModeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("ModeChangeReceiver");
            // After notifying the host, execution continues, so the labels are refreshed for both
            // actions.
            if (intent.getAction().equals("cancel_bind")) {
                listener.onChange();
            }
            // 获取广播传过来的mode
            String mode = intent.getStringExtra("mode");
            if (TextUtils.isEmpty(mode)) {
                mode = DataUtil.getNowModeStr(context);
            }
            tv_mode.setText(mode);

            String name = DataUtil.getName(context);
            tv_name.setText(name);
        }
    }
}
