/*
 * Settings hub that shows the current Wi-Fi name and sends each row tap to a system settings page
 * or to another screen in this app. xUtils Event annotations bind the clicks by view id instead of
 * listeners set in code. A long press on the row that opens the phone details screen runs
 * CancelBind. The back key does not go to the previous screen; it launches the home screen and
 * finishes this activity.
 */
package com.alnedor.student.module.systemSetting.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.CancelBind;
import com.alnedor.student.module.familyPhone.ui.PhoneActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewInject(R.id.tv_wlan)
    private TextView tv_wlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //设置wlan
        tv_wlan.setText(getWifiStr());
    }

    public String getWifiStr(){
        // The Wi-Fi service is taken from the application context instead of the activity, so the
        // manager does not hold a reference to this screen.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Android reports the placeholder "<unknown ssid>" when no network name is available, and
        // that case is shown as not connected. A connected SSID usually comes wrapped in double
        // quotes, e.g. "\"HomeNet\"", and is shown as it is.
        return wifiInfo.getSSID().equals("<unknown ssid>") ?"未连接":wifiInfo.getSSID() ;
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // Unlike the other screens, this one keeps the native title and sets no back icon, which
        // fits the back key being redirected to the home screen.
        toolbar.setTitle("设置");
    }

    /**
     * One handler serves all ten rows, and each id listed here has its own case below.
     */
    @Event(value = {R.id.ll_a,R.id.ll_b, R.id.ll_c, R.id.ll_d,
            R.id.ll_e,R.id.ll_f,R.id.ll_g,R.id.ll_h,R.id.ll_i,R.id.ll_j},
    type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_a:
            Intent wlan = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(wlan);
            break;
        case R.id.ll_b:
            Intent ll_b = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            startActivity(ll_b);
            break;
        // The ll_c and ll_d rows both open the sound settings page.
        case R.id.ll_c:
            Intent ll_c = new Intent(Settings.ACTION_SOUND_SETTINGS);
            startActivity(ll_c);
            break;
        case R.id.ll_g:
            Intent ll_g = new Intent(context, AppManageActivity.class);
            startActivity(ll_g);
            break;
        case R.id.ll_d:
            Intent ll_d = new Intent(Settings.ACTION_SOUND_SETTINGS);
            startActivity(ll_d);
            break;
        case R.id.ll_e:
            Intent ll_e = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            startActivity(ll_e);
            break;
            case R.id.ll_f:
                Intent ll_f = new Intent(context,PhoneActivity.class);
                startActivity(ll_f);
                break;
        case R.id.ll_h:
            try {
                Intent ll_h = new Intent();
                // Names an explicit lock-screen settings activity in the package given by a string
                // resource. If that activity cannot be started, startActivity throws, and the
                // catch opens the general security settings instead.
                ComponentName comp = new ComponentName(getString(R.string.android_setting), "com.android.settings.ChooseLockGeneric");
                ll_h.setComponent(comp);
                startActivity(ll_h);
            } catch (Exception e) {
                Intent ll_h = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                startActivity(ll_h);
            }
            break;
            case R.id.ll_j:
                try{
                    Intent settingsIntent = new Intent();
                    // No fallback page exists here: on failure the user only sees an error toast.
                    ComponentName mComp = new ComponentName(getString(R.string.android_setting), "com.android.settings" +
                            ".fingerprint.FingerprintMainSettingsActivity");//指纹设置
                    settingsIntent.setComponent(mComp);
                    startActivity(settingsIntent);
                } catch (Exception e) {
                    TastyToast.makeText(context, "打开指纹设置失败", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                break;
        case R.id.ll_i:
            Intent ll_i = new Intent(context, AboutPhoneActivity.class);
            startActivity(ll_i);
            break;
        default:
            break;
        }
    }

    /**
     * Returning true consumes the long press, so the normal click that opens the phone details
     * screen does not also fire.
     */
    @Event(value = R.id.ll_i, type = View.OnLongClickListener.class)
    private boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.ll_i:
                CancelBind cancelBind= new CancelBind(context);
                cancelBind.cancelBind();
                break;

            default:
                break;
        }
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
           // The back key is consumed and redirected; every other key goes to the superclass.
           startMain();
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     *屏蔽返回键，跳转到主界面
     */
    public void startMain() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is needed to start the launcher as a task of its own. finish then removes this
        // screen, so going back into the app does not land on it.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
    }

}
