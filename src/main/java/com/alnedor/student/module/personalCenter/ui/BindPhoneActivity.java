/*
 * Binds a phone number to the account, or changes it, through an SMS code. The toolbar setup
 * prefills any saved number and picks the title. Tapping tv_code checks the number, records it and
 * asks the presenter for a code. When the presenter reports the code was sent, a countdown starts
 * on the button. Confirm sends the recorded number with the typed code, and bindSuccess saves the
 * number locally and closes the screen.
 */
package com.alnedor.student.module.personalCenter.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.account.beans.PhoneNumber;
import com.alnedor.student.module.personalCenter.contract.BindPhoneContract;
import com.alnedor.student.module.personalCenter.presenter.BindPhonePresenter;
import com.vondear.rxtools.RxRegUtils;
import com.vondear.rxtools.RxUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseActivity implements BindPhoneContract.View {
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_code)
    private EditText et_code;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    private BindPhoneContract.Presenter presenter;
    private String title;
    /**
     * Holds the number from the last code request, not the field's current text, so edits made
     * after requesting a code don't reach bindPhone. It is null until a code has been requested.
     */
    private String phoneNumber;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        presenter=new BindPhonePresenter(this);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // A saved number switches the screen into change mode and is preselected so it can be
        // typed over.
        String savedPhoneNumber = DataUtil.getPhoneNumber(context);
        if (!TextUtils.isEmpty(savedPhoneNumber)){
            et_phone.setText(savedPhoneNumber);
            et_phone.selectAll();

             title="修改手机号";
        }else {
            title="绑定手机";
        }
        toolbar.setTitle("");
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText(title);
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

    @Event(value = {R.id.tv_code,R.id.btn_confirm},type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_code:

                phoneNumber = et_phone.getText().toString();
                checkPhoneNumber(phoneNumber);
                break;
            case R.id.btn_confirm:
                String msgCode = et_code.getText().toString();
                // Sends the number captured when the code was requested, together with the code
                // typed now.
                presenter.bindPhone(phoneNumber,msgCode);
                break;
        }
    }


    /**
     * 检查电话号码是否合格
     * @param phoneNumber
     */
    private void checkPhoneNumber(String phoneNumber) {
        // An exact mobile-number check from RxRegUtils decides the outcome. An invalid number gets
        // a toast and no request.
        if (RxRegUtils.isMobileExact(phoneNumber)) {
            presenter.getMsgCode(new PhoneNumber(phoneNumber));
        } else {
            TastyToast.makeText(context, "请检查手机号是否正确", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @Override
    public void bindSuccess() {
        DataUtil.setPhoneNumber(context,phoneNumber);
        TastyToast.makeText(context,"号码绑定成功",TastyToast.LENGTH_LONG,TastyToast.SUCCESS);

        finish();

    }

    @Override
    public void getMsgCodeSuccess() {
        TastyToast.makeText(context, "验证码已发送到 " + phoneNumber + "，请注意查收！", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        // Disables tv_code for 60 seconds with 1-second ticks, then restores the get_msg_code
        // text.
        RxUtils.countDown(tv_code, 60 * 1000, 1000, getString(R.string.get_msg_code));
    }

    @Override
    public void showErrorToast(String msg) {
        TastyToast.makeText(context, msg, TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
    }

    @Override
    public void showDialog() {
        // This loading dialog is not set non-cancelable, unlike the one in AccountManageActivity.
        dialog = DialogUIUtils.showLoadingVertical(context, "加载中···").show();
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
