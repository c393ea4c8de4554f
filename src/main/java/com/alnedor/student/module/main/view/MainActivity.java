/*
 * Runs the main screen as five tabs that share one container. Each tab's fragment is created on
 * first use and is then hidden or shown, so a tab keeps its state while the user switches away.
 * The binding flow starts at setBtnBind, which opens the permission screen or the code-scanning
 * screen. The result from the scanning screen goes to MainPresenterImpl, which reports back
 * through the IMainView callbacks: registeredStudentsIsEmpty, or chooseAccount followed by
 * bindSuccess or bindFail. chooseAccount fills registeredStudent and user, and bindSuccess reads
 * both, so the two must arrive in that order. The mode broadcast receiver is registered in
 * onCreate and unregistered in onDestroy, and both touch the shared loading dialog.
 */
package com.alnedor.student.module.main.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.StudentApplication;
import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.common.AppUtil;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.SPUtil;
import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.account.beans.ParentInfo;
import com.alnedor.student.module.account.beans.RegisteredStudent;
import com.alnedor.student.module.account.beans.StudentWithParent;
import com.alnedor.student.module.account.view.BindActivity;
import com.alnedor.student.module.appManage.service.ProtectService;
import com.alnedor.student.module.appManage.ui.PermissionSettingActivity;
import com.alnedor.student.module.main.fragment.AFragment;
import com.alnedor.student.module.main.fragment.BFragment;
import com.alnedor.student.module.main.fragment.CFragment;
import com.alnedor.student.module.main.fragment.DFragment;
import com.alnedor.student.module.main.fragment.EFragment;
import com.alnedor.student.module.main.presenter.MainPresenterImpl;
import com.alnedor.student.module.messageCenter.ui.MessageCenterActivity;
import com.alnedor.student.update.CheckVersionUtil;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils annotations on the class and fields name the layout and the tab icons and labels to
 * bind. switchPage and the setA to setE methods dereference these fields directly.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements IMainView, AFragment.OnCancelBindListener {

    private static final int SHOWDIALOG = 0;
    private static final int DISMISSDIALOG = 1;

    /**
     * This field is not injected. Only initToolbar sets it, and switchPage dereferences it, so
     * initToolbar must run before the switchPage(0) call in onCreate.
     */
    private Toolbar toolbar;
    @ViewInject(R.id.iv_aa)
    private ImageView iv_aa;
    @ViewInject(R.id.iv_bb)
    private ImageView iv_bb;
    @ViewInject(R.id.iv_cc)
    private ImageView iv_cc;
    @ViewInject(R.id.iv_dd)
    private ImageView iv_dd;
    @ViewInject(R.id.iv_ee)
    private ImageView iv_ee;

    @ViewInject(R.id.tv_a)
    private TextView tv_a;
    @ViewInject(R.id.tv_b)
    private TextView tv_b;
    @ViewInject(R.id.tv_c)
    private TextView tv_c;
    @ViewInject(R.id.tv_d)
    private TextView tv_d;
    @ViewInject(R.id.tv_e)
    private TextView tv_e;

    /**
     * The tab fragments are created lazily. A null field means that tab's fragment has not yet
     * been added to the container.
     */
    private Fragment aFragment;
    private Fragment bFragment;
    private Fragment cFragment;
    private Fragment dFragment;
    private Fragment eFragment;

    /**
     * This is the request code for ConnectionActivity. On RESULT_OK, its result Intent carries the
     * parent code under CODE_STR.
     */
    public static final int GET_CODE = 330;
    /**
     * This is the request code for PermissionSettingActivity. onActivityResult then opens
     * ConnectionActivity whatever the result code was.
     */
    public static final int RESK_HOME = 1011;
    public static final String CODE_STR = "str";

    /**
     * Holds the most recent code returned by ConnectionActivity, stored just before it is passed
     * to the presenter.
     */
    public String parentCode;

    /**
     * onResume passes this URL to CheckVersionUtil each time the activity resumes.
     */
    public static final String mUpdateUrl = ApiFactory.HOST + "/AppUpdate/json/student.txt";

    private MainPresenterImpl mainPresenter;

    /**
     * chooseAccount sets this field, and bindSuccess reads its user fields and parentCode.
     * bindSuccess therefore depends on chooseAccount having run first in the same binding attempt.
     */
    private RegisteredStudent registeredStudent;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as long
     * as the activity.
     */
    private UpdateModeBordCoast updateModeBordCoast;
    /**
     * showDialog overwrites this field on every call. dismissDialog and the receiver can therefore
     * reach only the most recently shown loading dialog.
     */
    private Dialog dialog;
    /**
     * The parent user from the last chooseAccount call. bindSuccess saves its id and phone number.
     */
    private ParentInfo.UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("Create");
        // The presenter is created before anything here can start the binding flow. This matters
        // because every path into the flow ends in a mainPresenter call.
        mainPresenter = new MainPresenterImpl(this);
        // Opens the first tab, which also hides the toolbar.
        switchPage(0);
        regisetBordCoast();
        showBindDialog();
    }

    /**
     * Listens for the "mode_change_receiver" action. On receipt, UpdateModeBordCoast dismisses the
     * current loading dialog, if there is one.
     */
    private void regisetBordCoast() {
        updateModeBordCoast = new UpdateModeBordCoast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("mode_change_receiver");
        registerReceiver(updateModeBordCoast, filter);
    }

    /**
     * Shows only while the device is not bound. The neutral button opens a help page in
     * WebActivity. The positive button has a null listener, so it just closes the dialog. The
     * negative button starts the same flow as the toolbar's navigation icon.
     */
    private void showBindDialog() {
        if (!DataUtil.isBind(context)) {
            new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("绑定家长端")
                    .setMessage("亲，您还未与家长建立沟通关系，请先绑定家长端。")
                    .setNeutralButton("查看帮助", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("URL", ApiFactory.HOST + "/assets/dist/index.html#/document/2");
                            startActivity(intent);
                        }
                    })
                    .setPositiveButton("取消", null)
                    .setNegativeButton("现在绑定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setBtnBind();
                        }
                    })
                    .show();
        }
    }

    /**
     * xUtils routes clicks on the five tab containers here. Containers ll_a to ll_e map in order
     * to page indices 0 to 4.
     */
    @Event(value = {R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d, R.id.ll_e},
            type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_a:
                switchPage(0);
                break;
            case R.id.ll_b:
                switchPage(1);
                break;
            case R.id.ll_c:
                switchPage(2);
                break;
            case R.id.ll_d:
                switchPage(3);
                break;
            case R.id.ll_e:
                switchPage(4);
                break;
            default:
                break;
        }
    }

    /**
     * Marks tab index 0 as selected: its label gets colorPrimary and its icon the selected image,
     * while the other four get gray and their default icons. setB to setE repeat this pattern for
     * indices 1 to 4, and each one resets every other tab.
     */
    private void setA() {
        tv_a.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_c.setTextColor(getResources().getColor(R.color.gray));
        tv_b.setTextColor(getResources().getColor(R.color.gray));
        tv_d.setTextColor(getResources().getColor(R.color.gray));
        tv_e.setTextColor(getResources().getColor(R.color.gray));
        iv_aa.setImageResource(R.mipmap.tab_icon_home_selected);
        iv_bb.setImageResource(R.mipmap.tab_icon_aixuexi_default);
        iv_cc.setImageResource(R.mipmap.tab_icon_tongxuelu_default);
        iv_dd.setImageResource(R.mipmap.tab_icon_qinqinggoutong_defalt);
        iv_ee.setImageResource(R.mipmap.tab_icon_my_default);
    }

    /**
     * Selected styling for index 1, with the other four tabs reset.
     */
    private void setB() {
        tv_b.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_c.setTextColor(getResources().getColor(R.color.gray));
        tv_a.setTextColor(getResources().getColor(R.color.gray));
        tv_d.setTextColor(getResources().getColor(R.color.gray));
        tv_e.setTextColor(getResources().getColor(R.color.gray));
        iv_bb.setImageResource(R.mipmap.tab_icon_aixuexi_selected);
        iv_aa.setImageResource(R.mipmap.tab_icon_home_default);
        iv_cc.setImageResource(R.mipmap.tab_icon_tongxuelu_default);
        iv_dd.setImageResource(R.mipmap.tab_icon_qinqinggoutong_defalt);
        iv_ee.setImageResource(R.mipmap.tab_icon_my_default);
    }

    private void setC() {
        tv_c.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_a.setTextColor(getResources().getColor(R.color.gray));
        tv_b.setTextColor(getResources().getColor(R.color.gray));
        tv_d.setTextColor(getResources().getColor(R.color.gray));
        tv_e.setTextColor(getResources().getColor(R.color.gray));
        iv_cc.setImageResource(R.mipmap.tab_icon_tongxuelu_selected);
        iv_aa.setImageResource(R.mipmap.tab_icon_home_default);
        iv_bb.setImageResource(R.mipmap.tab_icon_aixuexi_default);
        iv_dd.setImageResource(R.mipmap.tab_icon_qinqinggoutong_defalt);
        iv_ee.setImageResource(R.mipmap.tab_icon_my_default);
    }

    private void setD() {
        tv_d.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_a.setTextColor(getResources().getColor(R.color.gray));
        tv_b.setTextColor(getResources().getColor(R.color.gray));
        tv_c.setTextColor(getResources().getColor(R.color.gray));
        tv_e.setTextColor(getResources().getColor(R.color.gray));
        iv_dd.setImageResource(R.mipmap.tab_icon_qinqinggoutong_selected);
        iv_aa.setImageResource(R.mipmap.tab_icon_home_default);
        iv_cc.setImageResource(R.mipmap.tab_icon_tongxuelu_default);
        iv_bb.setImageResource(R.mipmap.tab_icon_aixuexi_default);
        iv_ee.setImageResource(R.mipmap.tab_icon_my_default);
    }

    private void setE() {
        tv_e.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_a.setTextColor(getResources().getColor(R.color.gray));
        tv_b.setTextColor(getResources().getColor(R.color.gray));
        tv_c.setTextColor(getResources().getColor(R.color.gray));
        tv_d.setTextColor(getResources().getColor(R.color.gray));
        iv_ee.setImageResource(R.mipmap.tab_icon_my_selected);
        iv_aa.setImageResource(R.mipmap.tab_icon_home_default);
        iv_cc.setImageResource(R.mipmap.tab_icon_tongxuelu_default);
        iv_dd.setImageResource(R.mipmap.tab_icon_qinqinggoutong_defalt);
        iv_bb.setImageResource(R.mipmap.tab_icon_aixuexi_default);
    }

    /**
     * Hides every fragment that already exists, then shows or adds the chosen one, all in a single
     * transaction. For example, the first switchPage(2) finds cFragment null, adds a new CFragment
     * to R.id.framelayout and calls setC. Later calls only show the existing instance. A flag
     * outside 0 to 4 leaves every fragment hidden and no tab highlighted.
     */
    private void switchPage(int flag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        // The toolbar is made visible first, so only case 0 hides it. Leaving the first tab
        // therefore always brings the toolbar back.
        toolbar.setVisibility(View.VISIBLE);
        switch (flag) {
            case 0:
                toolbar.setVisibility(View.GONE);
                if (aFragment != null) {
                    fragmentTransaction.show(aFragment);
                } else {
                    aFragment = new AFragment();
                    fragmentTransaction.add(R.id.framelayout, aFragment);
                }
                setA();
                break;
            case 1:
                if (bFragment != null) {
                    fragmentTransaction.show(bFragment);
                } else {
                    bFragment = new BFragment();
                    fragmentTransaction.add(R.id.framelayout, bFragment);
                }
                setB();
                break;
            case 2:
                if (cFragment != null) {
                    fragmentTransaction.show(cFragment);
                } else {
                    cFragment = new CFragment();
                    fragmentTransaction.add(R.id.framelayout, cFragment);
                }
                setC();
                break;
            case 3:
                if (dFragment != null) {
                    fragmentTransaction.show(dFragment);
                } else {
                    dFragment = new DFragment();
                    fragmentTransaction.add(R.id.framelayout, dFragment);
                }
                setD();
                break;
            case 4:
                if (eFragment != null) {
                    fragmentTransaction.show(eFragment);
                } else {
                    eFragment = new EFragment();
                    fragmentTransaction.add(R.id.framelayout, eFragment);
                }
                setE();
                break;

            default:
                break;
        }
        // The hides, the show or add, and the new tab styling all reach the screen together
        // through this single commit.
        fragmentTransaction.commit();
    }

    /**
     * Each check skips a tab whose fragment has never been created.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (aFragment != null)
            ft.hide(aFragment);
        if (bFragment != null)
            ft.hide(bFragment);
        if (cFragment != null)
            ft.hide(cFragment);
        if (dFragment != null)
            ft.hide(dFragment);
        if (eFragment != null)
            ft.hide(eFragment);
    }

    /**
     * Clears the built-in title so the custom toolbar_title view shows the text instead. Taps on
     * the navigation icon set here arrive in onOptionsItemSelected as android.R.id.home.
     */
    @Override
    protected void initToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setTitle("");
        TextView textView = (TextView) this.findViewById(R.id.toolbar_title);
        textView.setText(R.string.home);
        toolbar.setNavigationIcon(R.mipmap.top_scan);
    }

    /**
     * When the device is bound, Back sends the user to the home screen and consumes the key, so
     * this activity stays in the background. When it is not bound, the back case falls through to
     * default and the normal Back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                boolean isBind = DataUtil.isBind(context);
                if (isBind) {
                    startMain();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Launches the home screen with NEW_TASK and CLEAR_TOP. This activity is not finished by the
     * call.
     */
    private void startMain() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    /**
     * The navigation icon starts the binding flow and menu_item1 opens the message center. Both
     * return true as handled, and any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d(" onOptionsItemSelected: " + item.getItemId());
        if (item.getItemId() == android.R.id.home) {
            setBtnBind();
        } else if (item.getItemId() == R.id.menu_item1) {
            startActivity(new Intent(context, MessageCenterActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Decides the first screen of the binding flow. If the permission screen has not been visited,
     * it opens PermissionSettingActivity; otherwise it opens ConnectionActivity directly. Both
     * return through onActivityResult. An already bound device only gets a success toast.
     */
    public void setBtnBind() {

        if (!DataUtil.isBind(context)) {   //如果没有绑定
            if (!DataUtil.isPermissionSetting(context)) {  //如果没有去过权限设置界面
                Intent intent = new Intent(context, PermissionSettingActivity.class);
                startActivityForResult(intent, RESK_HOME);
            } else {
                Intent intent = new Intent(context, ConnectionActivity.class);
                startActivityForResult(intent, GET_CODE);
            }
        } else {
            TastyToast.makeText(this, "已绑定,无需再次绑定", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        }
    }

    /**
     * The two request codes chain together. After the permission screen returns, the scanning
     * screen always opens next. Only a RESULT_OK from the scanning screen reaches the presenter,
     * and any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        switch (requestCode) {
            case RESK_HOME:
                intent = new Intent(context, ConnectionActivity.class);
                startActivityForResult(intent, GET_CODE);
                break;
            case GET_CODE:
                switch (resultCode) {
                    //显示扫描到的内容

                    case Activity.RESULT_OK:
                        // On RESULT_OK this reads the returned Intent, so the scanning screen must
                        // set its result with a data Intent.
                        parentCode = data.getStringExtra(CODE_STR);
                        LogUtil.d("二维码: " + parentCode);
                        mainPresenter.getRegisterStudent(parentCode);
                        break;
                    default:
                        LogUtil.d("error code");
                        break;
                }
                break;
        }
    }

    @Override
    public void showErrorToast(String msg) {
        TastyToast.makeText(context, msg, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    /**
     * Stores the whole lookup result in the application Session under "StudentWithParent", where
     * BindActivity can read it. BindActivity is then opened with NEW_TASK and CLEAR_TOP.
     */
    @Override
    public void registeredStudentsIsEmpty(AbpRequestSuccess<StudentWithParent> parent) {
        LogUtil.d("mainActivity registeredStudentsIsEmpty");
        StudentApplication.getInstance().Session.put("StudentWithParent", parent.result);
        Intent intent = new Intent(context, BindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Binds to the first registered student in the result, so that list must not be empty. Both
     * that student and the full result go into the Session before the bind request is sent with
     * the student's user id.
     */
    @Override
    public void chooseAccount(AbpRequestSuccess<StudentWithParent> studentWithParent) {
        LogUtil.d("mainActivity chooseAccount");
        registeredStudent = studentWithParent.result.registeredStudents.get(0);
        user = studentWithParent.result.parentInfo.getUser();
        getCurrentApplication().Session.put("RegisteredStudent", registeredStudent);
        getCurrentApplication().Session.put("StudentWithParent", studentWithParent.result);
        mainPresenter.bind(new Id(registeredStudent.getUser().getId()));
    }

    /**
     * A ParentInfo with no user only produces an error toast and saves nothing. Otherwise the
     * parent's phone number and name are written to the "account_settings" preferences.
     */
    @Override
    public void saveParentInfo(ParentInfo info) {
        if (info.getUser() == null) {
            showErrorToast("未找到该家长信息");
        } else {
            LogUtil.d(info.toString());
            SPUtil spUtil = new SPUtil(context, "account_settings");
            spUtil.putString("parent_phone_number", info.getUser().getPhoneNumber());
            spUtil.putString("parent_name", info.getUser().getName());
        }
    }

    /**
     * Shows a vertical loading dialog and keeps a reference so it can be dismissed later.
     */
    @Override
    public void showDialog() {
        dialog = DialogUIUtils.showLoadingVertical(context, "加载中...").show();
    }

    /**
     * The null check covers a call made before any loading dialog has been shown.
     */
    @Override
    public void dismissDialog() {
        LogUtil.d("dismissDialog");
        if (dialog != null)
            dialog.dismiss();
    }


    /**
     * Writes the bound student's account fields, the parent code and the parent's id and phone
     * number to "account_settings", setting is_bind to true. ProtectService is started with action
     * "bindSuccess" only if the device is bound, the permission screen has been visited and the
     * service is not already running.
     */
    @Override
    public void bindSuccess() {
        TastyToast.makeText(getApplicationContext(), "绑定成功", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        LogUtil.d("" + DataUtil.isPermissionSetting(context));
        SPUtil spUtil = new SPUtil(context, "account_settings");
        spUtil.putString("account", registeredStudent.getUser().userName);
        spUtil.putString("name", registeredStudent.getUser().getName());
        spUtil.putString("phone_number", registeredStudent.getUser().phoneNumber);
        spUtil.putInt("student_id", registeredStudent.getUser().getId());
        spUtil.putBoolean("is_bind", true);
        spUtil.putString("parent_code", registeredStudent.parentCode);
        spUtil.putInt("parent_id", user.getId());
        spUtil.putString("parent_phone_number", user.getPhoneNumber());
        //如果绑定状态为true 且 有权限使用了允许权限使用 且后台服务没有启动，则启动服务
        if (DataUtil.isBind(context)
                && DataUtil.isPermissionSetting(context) && !AppUtil.isServiceRunning(this, ProtectService.class.getCanonicalName())) {
            LogUtil.d("CoreService is not running");
            startService(new Intent(this, ProtectService.class).setAction("bindSuccess"));
        }
        // Announces the successful bind to any receivers registered for the "bindSuccess" action.
        sendBroadcast(new Intent("bindSuccess"));
    }


    /**
     * Appends the presenter's message to a fixed failure prefix in a long error toast.
     */
    @Override
    public void bindFail(String msg) {
        TastyToast.makeText(getApplicationContext(), "绑定失败: " + msg, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }


    /**
     * Left empty without calling super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * On every resume, this restarts ProtectService if the device is bound and the service is not
     * running. It then runs the version check against mUpdateUrl.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (DataUtil.isBind(context) && !AppUtil.isServiceRunning(this, ProtectService.class.getCanonicalName())) {
            LogUtil.d("CoreService is not running");
            startService(new Intent(this, ProtectService.class));
        }
        new CheckVersionUtil(this, mUpdateUrl).check(false);
    }

    private void check() {
        // 已绑定但启动器、无障碍服务或权限未设置好时，进入权限设置界面
        if (DataUtil.isBind(context)
                && (!DataUtil.isNotSetLauncher() && !DataUtil.isDefaultLauncher(context)
                || !DataUtil.isAccessibilitySettingsOn(this)
                || !DataUtil.isPermissionSetting(context))) {
            Intent intent = new Intent(context, PermissionSettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Balances the registerReceiver call made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateModeBordCoast);
    }

    /**
     * Its only job is to dismiss the current loading dialog when a mode-change broadcast arrives.
     */
    private class UpdateModeBordCoast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("我收到了模式的广播");
            if (dialog != null)
                dialog.dismiss();
        }
    }

    /**
     * AFragment calls this when the binding has been cancelled. The method brings this activity's
     * task to the front and then tells the user that the binding is gone.
     */
    @Override
    public void onChange() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 0);
        showCancelBindDialog();
    }

    /**
     * setCancelable(false) means only the positive button can close this dialog. Back and outside
     * taps do not close it.
     */
    private void showCancelBindDialog() {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("解除绑定")
                .setMessage("已成功解除绑定")
                .setPositiveButton("我知道了", null)
                .setCancelable(false)
                .show();
    }
}
