package com.alnedor.student.module.account.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.common.AppUtil;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.SPUtil;
import com.alnedor.student.module.account.beans.BindResult;
import com.alnedor.student.module.account.beans.ParentInfo;
import com.alnedor.student.module.account.beans.RegisterStudent;
import com.alnedor.student.module.account.beans.RegisteredStudent;
import com.alnedor.student.module.account.beans.StudentWithParent;
import com.alnedor.student.module.appManage.service.ProtectService;
import com.dou361.dialogui.DialogUIUtils;
import com.sdsmdg.tastytoast.TastyToast;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import retrofit2.Response;

/**
 * Registers this phone as a new student under the parent kept in Session "StudentWithParent"
 * (the parent has no student yet), then stores the account as MainActivity.bindSuccess does.
 */
@ContentView(R.layout.activity_bind)
public class BindActivity extends BaseActivity {

    @ViewInject(R.id.tv_parent)
    private TextView tv_parent;
    @ViewInject(R.id.et_name)
    private EditText et_name;

    private ParentInfo parentInfo;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StudentWithParent studentWithParent = (StudentWithParent) getCurrentApplication().Session.get("StudentWithParent");
        parentInfo = studentWithParent.parentInfo;
        tv_parent.setText(parentInfo.getUser().getName());
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("绑定家长端");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Event(value = R.id.btn_confirm, type = View.OnClickListener.class)
    private void onClick(View v) {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            TastyToast.makeText(context, "请输入学生姓名", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            return;
        }
        dialog = DialogUIUtils.showLoadingVertical(context, "加载中...").show();
        ApiFactory.getService().registerStudent(new RegisterStudent(parentInfo.getParentCode(), name))
                .enqueue(new MyCallBack<BindResult>() {
                    @Override
                    public void onSuc(Response<BindResult> response) {
                        dialog.dismiss();
                        bindSuccess(response.body().getResult());
                    }

                    @Override
                    public void onFail(String err) {
                        LogUtil.e(err);
                        dialog.dismiss();
                        TastyToast.makeText(context, "绑定失败: " + err, TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                });
    }

    private void bindSuccess(RegisteredStudent registeredStudent) {
        TastyToast.makeText(getApplicationContext(), "绑定成功", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        SPUtil spUtil = new SPUtil(context, "account_settings");
        spUtil.putString("account", registeredStudent.getUser().userName);
        spUtil.putString("name", registeredStudent.getUser().getName());
        spUtil.putString("phone_number", registeredStudent.getUser().phoneNumber);
        spUtil.putInt("student_id", registeredStudent.getUser().getId());
        spUtil.putBoolean("is_bind", true);
        spUtil.putString("parent_code", registeredStudent.parentCode);
        spUtil.putInt("parent_id", parentInfo.getUser().getId());
        spUtil.putString("parent_phone_number", parentInfo.getUser().getPhoneNumber());
        if (!AppUtil.isServiceRunning(this, ProtectService.class.getCanonicalName())) {
            startService(new Intent(this, ProtectService.class).setAction("bindSuccess"));
        }
        sendBroadcast(new Intent("bindSuccess"));
        finish();
    }
}
