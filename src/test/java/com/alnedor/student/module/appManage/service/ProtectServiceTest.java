/*
 * Drives ProtectService under Robolectric against the test server from ServerTestBase and checks
 * what it leaves behind: the StudentDb contents and current mode after a sync, the toasts and
 * home-screen launches that block foreground apps, and the reports uploaded for the parent. Most
 * tests bind first and then start the service through startSynced, which waits until the family
 * numbers, the black list and the mode name have all reached local storage. Usage events and daily
 * stats are planted in the shadow UsageStatsManager. The main looper is then idled for seconds or
 * minutes so the service's scheduled ticks and uploads run.
 */
package com.alnedor.student.module.appManage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.alnedor.student.ServerTestBase;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.StringUtil;
import com.alnedor.student.common.UmengNotificationService;
import com.alnedor.student.module.appManage.beans.AppUseInfo;
import com.alnedor.student.module.appManage.database.StudentDb;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

public class ProtectServiceTest extends ServerTestBase {
    /**
     * BLACK is the package the synced black list must contain. BROWSER is later given enough
     * foreground time to use up its daily allowance. DICTIONARY is limited by neither, so the
     * three cover a blocked app, a used-up app and an allowed app.
     */
    private static final String BLACK = "com.android.vending", BROWSER = "com.example.browser", DICTIONARY = "com.example.dictionary";
    private Application app;
    private StudentDb db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new StudentDb();
        // A battery read finds this sticky broadcast: level 40 of scale 50 gives 40 / 50 × 100 =
        // 80, the battery value the phone-status report is expected to carry.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50));
    }

    /** Every period of the parent's modes moved to from..to minutes around now. */
    private static void periods(int from, int to) {
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // The edits go into the JsonObjects returned by SERVER.parent(1), and the tests rely on
        // the service syncing these periods afterwards.
        for (JsonElement mode : SERVER.parent(1).getAsJsonArray("modes")) {
            for (JsonElement group : mode.getAsJsonObject().getAsJsonArray("modeGroups")) {
                JsonObject time = new JsonObject();
                // from and to are minutes, multiplied by 60000L as longs. For example,
                // periods(120, 180) gives a window from two hours ahead to three hours ahead, both
                // formatted as HH:mm.
                time.addProperty("startTime", hm.format(new Date(System.currentTimeMillis() + from * 60000L)));
                time.addProperty("endTime", hm.format(new Date(System.currentTimeMillis() + to * 60000L)));
                time.addProperty("modeDateTimeType", 0);
                JsonArray times = new JsonArray();
                times.add(time);
                // add replaces any existing modeDateTimes, so each group ends up with exactly this
                // one period.
                group.getAsJsonObject().add("modeDateTimes", times);
            }
        }
    }

    private void startSynced(String action) {
        // startCommand(0, 1) passes no flags and start id 1; the given action, which may be null,
        // rides on the start intent.
        Robolectric.buildService(ProtectService.class, new Intent(action)).create().startCommand(0, 1);
        // The sync counts as finished only once all three have arrived: the family number
        // 13800000003 in the phone white list, BLACK in the black list, and a non-empty current
        // mode name.
        awaitTrue("sync", () -> db.isInPhoneWhites("13800000003") && db.isBlackApp(BLACK)
                && !DataUtil.getNowModeStr(app).isEmpty());
    }

    private Intent lastBroadcast(String action) {
        Intent last = null;
        // Every recorded broadcast is scanned and the latest one with the action wins; null comes
        // back when none match.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            last = action.equals(intent.getAction()) ? intent : last;
        }
        return last;
    }

    private static int bindSuccessNotices() {
        // Counts occurrences in the notifications JSON text. Split with limit -1 keeps trailing
        // empty pieces, so text holding the marker twice splits into 3 pieces and gives 3 - 1 = 2.
        return SERVER.student(11).getAsJsonArray("notifications").toString().split("Account.BindSuccess", -1).length - 1;
    }

    @Test
    public void startedWhileBoundItFillsStudentDbAndAnswersBindSuccess() {
        bind();
        startSynced("bindSuccess"); // as the app starts it right after binding
        assertEquals("上学模式", DataUtil.getNowModeStr(app));
        assertEquals("上学模式", lastBroadcast("mode_change_receiver").getStringExtra("mode"));
        assertEquals(5 * 4 + 2 * 2, db.getAllModeDay().size());
        assertEquals(2, db.getAllControlApp().size());
        assertEquals(1, db.getAppSort("com.example.game"));

        // After the start, one bind-success notice must reach the server. Sending the bindSuccess
        // broadcast again must add exactly one more, which shows the service is listening for that
        // action.
        awaitTrue("bind-success notice", () -> bindSuccessNotices() == 1);
        app.sendBroadcast(new Intent("bindSuccess"));
        awaitTrue("bind-success notice", () -> bindSuccessNotices() == 2);
    }

    private void foreground(String pkg) throws InterruptedException {
        // The event is stamped with the current time. The five-second idle afterwards lets the
        // service's periodic tick on the main looper run and pick the event up.
        ShadowUsageStatsManager usm = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usm.addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        Thread.sleep(2); // the tick asks for the events before its own now
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private void assertSentHome(String message) {
        // getNextStartedActivity takes the next unconsumed launch off the queue, so each call
        // checks a launch not seen before.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // The toast text is the failure message, so a mismatch shows what was actually shown; only
        // the ending is compared.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(message));
    }

    @Test
    public void eachTickRecordsTheForegroundAppAndSendsBlockedOnesHome() throws InterruptedException {
        bind();
        StringUtil.setLauncherPromission(app, 1); // as PermissionSettingActivity does
        // No mode period covers the current time while the apps are checked below.
        periods(120, 180);
        long now = System.currentTimeMillis();
        // 8000 * 1000L ms is 8,000,000 ms, which is 8000 seconds, over two hours of foreground
        // time recorded for BROWSER today. The service must treat this as BROWSER's allowance
        // being used up.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(BROWSER).setFirstTimeStamp(now).setLastTimeStamp(now)
                        .setTotalTimeInForeground(8000 * 1000L).build());
        startSynced(null);

        foreground(BLACK);
        assertSentHome(BLACK + "当前为黑名单应用,已被禁止使用。");
        foreground(BROWSER);
        assertSentHome(BROWSER + ",当天可用时长已用完。");
        // The toast count is taken here so the next step can prove no new toast appeared.
        int toasts = ShadowToast.shownToastCount();
        foreground(DICTIONARY);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // DICTIONARY was neither sent home nor toasted. Its recorded use time is expected to be 5
        // after its five-second idle in the foreground.
        assertEquals(5, db.isExistAppUseInfo(new AppUseInfo(DICTIONARY, 0, null)).getUseTime());

        // Five more minutes of idling let the scheduled usage upload run. The upload is detected
        // by DICTIONARY appearing in the server's usage data for student 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        awaitTrue("usage upload", () -> SERVER.usage(11).toString().contains(DICTIONARY));
    }

    private void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static JsonObject timeLine(String pkg, long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        JsonObject row = new JsonObject();
        row.addProperty("packageName", pkg);
        row.addProperty("startTime", format.format(new Date(start)));
        row.addProperty("endTime", format.format(new Date(end)));
        return row;
    }

    @Test
    public void itReportsTheAppsTheDeviceTheTimeLineAndThePhoneStatusToTheParent() {
        bind();
        // DICTIONARY is an ordinary app, while the settings app carries FLAG_SYSTEM. The apps
        // report must include the first and leave out the second.
        install(DICTIONARY, 0);
        install("com.android.settings", ApplicationInfo.FLAG_SYSTEM);
        // mobile_data set to 1 and Wi-Fi switched on should appear in the phoneStatus report as
        // mobileData true and wifi true.
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        startSynced(null);
        awaitTrue("device info and app list", () -> SERVER.reports(11).has("deviceInfo") && SERVER.reports(11).has("apps"));
        assertEquals(Build.MODEL, SERVER.reports(11).getAsJsonObject("deviceInfo").get("phoneModel").getAsString());
        String apps = SERVER.reports(11).get("apps").toString();
        assertTrue(apps, apps.contains(DICTIONARY));
        assertFalse(apps, apps.contains("com.android.settings"));

        // Events are planted three seconds in the past. DICTIONARY is in front from start to
        // start+1000, then BROWSER takes over until it leaves at start+2000. The expected rows
        // below mirror these two spans.
        long start = System.currentTimeMillis() - 3000;
        ShadowUsageStatsManager usm = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usm.addEvent(DICTIONARY, start, UsageEvents.Event.MOVE_TO_FOREGROUND);
        usm.addEvent(BROWSER, start + 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        usm.addEvent(BROWSER, start + 2000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        awaitTrue("time line and phone status", () -> SERVER.reports(11).has("timeLines") && SERVER.reports(11).has("phoneStatus"));
        JsonArray rows = new JsonArray();
        for (JsonElement row : SERVER.reports(11).getAsJsonArray("timeLines")) {
            // The id field is dropped from each uploaded row, so only package names and times are
            // compared.
            row.getAsJsonObject().remove("id");
            rows.add(row);
        }
        // timeLine formats to whole seconds, so the millisecond parts of start drop out on both
        // sides of the comparison.
        JsonArray expected = new JsonArray();
        expected.add(timeLine(DICTIONARY, start, start + 1000));
        expected.add(timeLine(BROWSER, start + 1000, start + 2000));
        assertEquals(expected, rows);
        assertEquals("{\"battery\":80,\"mobileData\":true,\"wifi\":true}", SERVER.reports(11).get("phoneStatus").toString());
        // Once the rows are uploaded, the local time-line table must empty out.
        awaitTrue("sent rows deleted", () -> db.getTimeLine().isEmpty());
    }

    @Test
    public void aPushMessageMakesItSyncAgain() throws Exception {
        bind();
        startSynced(null);
        SERVER.setMode(1, 1, true);
        // The push carries only the notification name Mode.Changed and no mode data, so the
        // holiday mode checked below can only come from a fresh fetch from the server.
        Intent push = new Intent().putExtra("body", "{\"body\":{\"custom\":{\"notificationName\":\"Mode.Changed\"}}}");
        Robolectric.buildService(UmengNotificationService.class, push).create().startCommand(0, 1);
        awaitTrue("new mode", () -> "假期模式".equals(DataUtil.getNowModeStr(app)));
        // The push is also re-broadcast as NotifyChangedMessage, with the notification name in the
        // NotificationInfo extra.
        assertEquals("Mode.Changed", lastBroadcast("NotifyChangedMessage").getStringExtra("NotificationInfo"));
        assertEquals(7 * 2, db.getAllModeDay().size());
        assertFalse(db.isAppCanOpen(DICTIONARY)); // quiet mode is on
    }

    @Test
    public void screenOnStartsTheServiceWhenItIsNotRunning() {
        // The shadow ActivityManager lists no running services yet, so a screen-on broadcast must
        // start ProtectService and broadcast screen_on exactly once.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProtectService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream().filter(i -> "screen_on".equals(i.getAction())).count());

        // Once ProtectService is listed as running, the second screen-on must start nothing.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ProtectService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notBoundItStopsItselfAndCallsNothing() {
        // bind() is never called, so the student is unbound when the service starts.
        ProtectService service = Robolectric.buildService(ProtectService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
        // Duration.ZERO from getNextScheduledTaskTime means nothing is left queued on the main
        // looper, so no tick was scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.intentFilter.hasAction("bindSuccess")));
    }
}
