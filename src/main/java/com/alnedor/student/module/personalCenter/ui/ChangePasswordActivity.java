/*
 * Screen for changing the password with an SMS code. A valid phone number starts the resend
 * countdown, shows the sent toast and asks the presenter for a code, all at once. Confirm passes
 * the typed code to presenter.change, and errors come back through showError. showDialog and
 * dismissDialog are empty, so no loading indicator appears.
 */
package com.alnedor.student.module.personalCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.module.personalCenter.contract.ChangePasswordContract;
import com.alnedor.student.module.personalCenter.presenter.ChangePasswordPresenter;
import com.vondear.rxtools.RxRegUtils;
import com.vondear.rxtools.RxUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordContract.View {
    /**
     * Together with INTERVAL_TIME this gives a 60-second countdown in 1000 ms steps, 60 ticks in
     * all.
     */
    public static final long WAIT_TIME = 60 * 1000;
    public static final long INTERVAL_TIME = 1000;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_code)
    private EditText et_code;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.et_pwd)
    private EditText et_pwd;
    @ViewInject(R.id.et_pwd2)
    private EditText et_pwd2;
    private ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        presenter = new ChangePasswordPresenter(this);
    }

    private void initView() {

    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("密码修改");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Event(value = {R.id.tv_code, R.id.btn_confirm}, type = View.OnClickListener.class)
    private void onClick(View view) {
        // The phone field is read on every click but used only in the tv_code branch.
        String phoneNumber = et_phone.getText().toString();

        switch (view.getId()) {
            case R.id.tv_code:
                checkPhoneNumber(phoneNumber);
                break;
            case R.id.btn_confirm:
                String pwd1 = et_pwd.getText().toString();
                String pwd2 = et_pwd2.getText().toString();
                String msgCode = et_code.getText().toString();
                presenter.change(msgCode);
                break;
        }
    }

    /**
     * 检查电话号码是否合格
     *
     * @param phoneNumber
     */
    private void checkPhoneNumber(String phoneNumber) {
        if (RxRegUtils.isMobileExact(phoneNumber)) {
            // The countdown and the sent toast start before the request is made, so they appear
            // even if the presenter later reports a failure through showError.
            RxUtils.countDown(tv_code, WAIT_TIME, INTERVAL_TIME, "获取验证码");
            TastyToast.makeText(context, "验证码已发送到 " + phoneNumber + "，请注意查收！", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
            presenter.getMsgCode(phoneNumber);
        } else {
            // An invalid number gets only this toast; no countdown starts and no request is made.
            TastyToast.makeText(getApplicationContext(), "请检查手机号是否正确", TastyToast.LENGTH_LONG, TastyToast.ERROR);

        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showError(String err) {
        TastyToast.makeText(getApplicationContext(), err, TastyToast.LENGTH_LONG, TastyToast.ERROR);

    }
}
