/*
 * Personal center page: on each resume it shows the stored phone number and a bound or not-bound
 * label, and it opens account, phone binding, message center or about screens when the matching
 * rows are tapped.
 */
package com.alnedor.student.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.messageCenter.ui.MessageCenterActivity;
import com.alnedor.student.module.personalCenter.ui.AboutActivity;
import com.alnedor.student.module.personalCenter.ui.AccountManageActivity;
import com.alnedor.student.module.personalCenter.ui.BindPhoneActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_e)
public class EFragment extends Fragment {

    @ViewInject(R.id.tv_phone)
    TextView tv_phone;
    @ViewInject(R.id.tv_isBind)
    TextView tv_isBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView, then fills the @ViewInject fields and
        // the @Event click handler.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so a number bound in BindPhoneActivity shows on
        // return.
        initView();
    }

    private void initView() {
        String phone = DataUtil.getPhoneNumber(getContext());
        tv_phone.setText(phone);
        // A null or empty number counts as not bound.
        if (TextUtils.isEmpty(phone)) {
            tv_isBind.setText("未绑定");
        } else {
            tv_isBind.setText("已绑定");
        }
    }

    @Event(type = View.OnClickListener.class, value = {
            R.id.ll_a,
            R.id.ll_b,
            R.id.ll_c,
            R.id.ll_d,
            R.id.ll_e,
            R.id.ll_f,
            R.id.ll_g
    })
    private void onClick(View view) {
        // Injected views that have no case here are tapped without effect.
        switch (view.getId()) {
            case R.id.ll_a: // account manage
                startActivity(new Intent(getContext(), AccountManageActivity.class));
                break;
            case R.id.ll_c: // bind phone number
                startActivity(new Intent(getContext(), BindPhoneActivity.class));
                break;
            case R.id.ll_d: // message center
                startActivity(new Intent(getContext(), MessageCenterActivity.class));
                break;
            case R.id.ll_g: // about
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
        }
    }
}
