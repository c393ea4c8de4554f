package com.alnedor.student.module.appManage.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.alnedor.student.api.OnlineStatus;
import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.beans.StudentNotification;
import com.alnedor.student.beans.UserId;
import com.alnedor.student.beans.mode.Mode;
import com.alnedor.student.beans.mode.PackageSort;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.SPUtil;
import com.alnedor.student.module.appManage.beans.AppUseInfo;
import com.alnedor.student.module.appManage.beans.BlackApps;
import com.alnedor.student.module.appManage.beans.DisableAppsInput;
import com.alnedor.student.module.appManage.beans.ErrorToast;
import com.alnedor.student.module.appManage.beans.PackageModEditDtos;
import com.alnedor.student.module.appManage.beans.PhoneStatus;
import com.alnedor.student.module.appManage.beans.StudentDeviceInfo;
import com.alnedor.student.module.appManage.beans.TimeLine;
import com.alnedor.student.module.appManage.contract.AppManageContract;
import com.alnedor.student.module.appManage.database.StudentDb;
import com.alnedor.student.module.appManage.presenter.AppManagePresenter;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.alnedor.student.module.familyPhone.bean.StudentIdInput;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 守护服务: 登录后同步家长设置的模式、亲情号码、禁用应用到 StudentDb,
 * 定时检查前台应用并记录使用时长和时间轴, 不可用时回到桌面;
 * 向家长端上报设备信息、应用目录、使用记录、时间轴和手机状态.
 */
public class ProtectService extends Service implements AppManageContract.View, StudentDb.StudentDbCallBack {

    // 前台应用检查间隔(毫秒)
    private static final int TICK = 5 * 1000;
    // 每60次检查(5分钟)上传一次使用记录
    private static final int UPLOAD_TICKS = 60;

    private AppManagePresenter presenter;
    private StudentDb db;
    private ServiceReceiver receiver;
    private Handler handler = new Handler();
    private int ticks;
    private String topPackage;
    private long topStart;
    private long lastEventTime;
    private boolean isLogin;
    private boolean bindPending;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!DataUtil.isBind(this)) {
            LogUtil.d("未绑定家长端, 停止服务");
            stopSelf();
            return;
        }
        db = new StudentDb(this);
        presenter = new AppManagePresenter(this);
        receiver = new ServiceReceiver();
        IntentFilter filter = new IntentFilter("bindSuccess");
        filter.addAction("NotifyChangedMessage");
        registerReceiver(receiver, filter);
        presenter.login();
        lastEventTime = System.currentTimeMillis() - 60 * 60 * 1000;
        handler.postDelayed(tick, TICK);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 绑定后首次启动: 此时服务的广播接收者还未注册, "bindSuccess" 随启动意图送达
        if (receiver != null && intent != null && "bindSuccess".equals(intent.getAction())) {
            receiver.onReceive(this, intent);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            checkTopApp();
            ticks++;
            if (ticks % UPLOAD_TICKS == 0) {
                List<AppUseInfo> usage = db.getAppUseInfo();
                if (usage != null && !usage.isEmpty()) {
                    presenter.sendAppUsage(usage);
                }
                List<TimeLine.TimeLinesBean> timeLines = db.getTimeLine();
                if (timeLines != null && !timeLines.isEmpty()) {
                    presenter.sendTimeLine(new TimeLine(timeLines));
                }
                sendPhoneStatus();
            }
            handler.postDelayed(this, TICK);
        }
    };

    /**
     * 记录前台应用的使用时长, 不可用时回到桌面
     */
    private void checkTopApp() {
        String packageName = getTopPackage();
        if (packageName == null) {
            return;
        }
        db.setAppUseInfo(new AppUseInfo(packageName, TICK / 1000, time(System.currentTimeMillis())));
        try {
            if (!db.isAppCanOpen(packageName) || db.getAppCanUseTime(packageName) == 0) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 由 UsageStatsManager 的事件得到当前前台应用
     */
    private String getTopPackage() {
        UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(lastEventTime, now);
        lastEventTime = now;
        if (events == null) {
            return topPackage;
        }
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                setTopPackage(event.getPackageName(), event.getTimeStamp());
            } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND
                    && event.getPackageName().equals(topPackage)) {
                setTopPackage(null, event.getTimeStamp());
            }
        }
        return topPackage;
    }

    /**
     * 前台应用变化时, 把上一个应用的时间轴(包名, 开始, 结束)存入 StudentDb
     */
    private void setTopPackage(String packageName, long time) {
        if (packageName == null ? topPackage == null : packageName.equals(topPackage)) {
            return;
        }
        if (topPackage != null) {
            db.setTimeLine(Collections.singletonList(new TimeLine.TimeLinesBean(topPackage, time(topStart), time(time))));
        }
        topPackage = packageName;
        topStart = time;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 上传已安装的用户应用目录
     */
    private void sendAppList() {
        PackageModEditDtos dtos = new PackageModEditDtos();
        dtos.PackageModEditDtoList = new ArrayList<>();
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                dtos.PackageModEditDtoList.add(new PackageSort(info.packageName));
            }
        }
        presenter.sendAppList(dtos);
    }

    /**
     * 上传电量、移动数据和 WiFi 是否打开
     */
    private void sendPhoneStatus() {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        boolean mobileData = Settings.Global.getInt(getContentResolver(), "mobile_data", 0) == 1;
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        presenter.sendPhoneStatus(new PhoneStatus(level, mobileData, wifi.isWifiEnabled()));
    }

    private void sync() {
        presenter.getMode(new UserId(DataUtil.getStudentId(this)));
        presenter.getPhoneWhites(new StudentIdInput(DataUtil.getStudentId(this)));
    }

    private void saveModeStr(String mode) {
        new SPUtil(this, "account_settings").putString("now_mode_str", mode);
        Intent intent = new Intent("mode_change_receiver");
        intent.putExtra("mode", mode);
        sendBroadcast(intent);
    }

    @Override
    public void loginSuccess(AbpRequestSuccess<String> success) {
        new SPUtil(this, "account_settings").putString("token", success.result);
        isLogin = true;
        if (bindPending) {
            bindPending = false;
            presenter.sendBindSuccess();
        }
        sync();
        presenter.getDisableApps(new DisableAppsInput(Build.BRAND));
        presenter.sendDeviceInfo(new StudentDeviceInfo(Build.BRAND, Build.MODEL, Build.VERSION.RELEASE));
        sendAppList();
    }

    @Override
    public void loginFail(String msg) {
        LogUtil.e("登录失败: " + msg);
    }

    @Override
    public void getOnlineStatusSuccess(OnlineStatus status) {
    }

    @Override
    public void getNotificationSuccess(StudentNotification notification) {
    }

    @Override
    public void sendDeviceInfoSuccess(BlackApps apps) {
        db.setBlackApps(apps.getResult().getItems());
    }

    @Override
    public void getModeSuccess(Mode mode) {
        Mode.ResultBean result = mode.getResult();
        db.setModeDay(result.getModeDays());
        db.setControlApp(result.getControlApps());
        db.setAppSort(result.getPackageSorts());
        if (result.getModeSpecial() != null) {
            db.setSpecialMode(result.getModeSpecial());
        } else {
            db.deleteSpacial();
        }
        new SPUtil(this, "account_settings").putInt("now_mode", result.getModeType());
        saveModeStr(result.getModeName());
    }

    @Override
    public void getPhoneWhitesSuccess(PhoneNumberBean bean) {
        db.savePhoneWhites(bean.getResult().getItems());
    }

    @Override
    public void showError(ErrorToast errorToast) {
        TastyToast.makeText(this, errorToast.getMsg(), TastyToast.LENGTH_SHORT, TastyToast.WARNING);
    }

    @Override
    public void spacialModeStart(String mode) {
        // 每次检查都会回调, 只在模式变化时广播
        if (!mode.equals(DataUtil.getNowModeStr(this))) {
            saveModeStr(mode);
        }
    }

    @Override
    public void spacialModeEnd() {
        saveModeStr(DataUtil.getNowMode(this) == 0 ? "上学模式" : "假期模式");
    }

    private class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "bindSuccess":
                    // 登录成功后才有 token
                    if (isLogin) {
                        presenter.sendBindSuccess();
                    } else {
                        bindPending = true;
                    }
                    break;
                case "NotifyChangedMessage":
                    sync();
                    break;
                default:
                    break;
            }
        }
    }
}
