/*
 * Tests StudentDb's rules for whether a package may open (isAppCanOpen) and how many seconds it
 * may still run (getAppCanUseTime, which is -1 where the assertions expect no limit), on tables
 * cleared before each test. Helpers build the stored beans from JSON strings with Gson: period()
 * makes a ModeDay for today with times relative to now, special() makes a special mode started
 * some minutes ago, and sort() puts a package in a category. usage() feeds UsageStatsManager's
 * shadow with foreground time, which the limits subtract. The callback records errors,
 * special-mode starts and ends in events, in order, for the tests to compare.
 */
package com.alnedor.student.module.appManage.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.alnedor.student.ServerTestBase;
import com.alnedor.student.beans.mode.ControlApp;
import com.alnedor.student.beans.mode.ModeDay;
import com.alnedor.student.beans.mode.ModeSpecial;
import com.alnedor.student.beans.mode.PackageSort;
import com.alnedor.student.common.AppUtil;
import com.alnedor.student.common.SPUtil;
import com.alnedor.student.common.StringUtil;
import com.alnedor.student.module.appManage.beans.AppUseInfo;
import com.alnedor.student.module.appManage.beans.BlackApps;
import com.alnedor.student.module.appManage.beans.ErrorToast;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/** The rules as the app applies them, on a real xUtils database, with beans parsed like the server's JSON. */
public class StudentDbTest extends ServerTestBase {
    /**
     * APP is an ordinary package. The assertions show WHITE staying open during blocking periods
     * and quiet mode, and NIGHT staying open during night classes.
     */
    private static final String APP = "com.game.app", WHITE = "com.android.settings", NIGHT = "com.android.calculator2";
    private static final Gson GSON = new Gson();
    private final List<String> events = new ArrayList<>();
    private Application app;
    private StudentDb db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // With the launcher flag at 1 the rules apply; the first test sets it to 0 and gets -1,
        // meaning no limit.
        StringUtil.setLauncherPromission(app, 1); // as PermissionSettingActivity does
        db = new StudentDb(new StudentDb.StudentDbCallBack() {
            public void showError(ErrorToast e) { events.add("error" + e.getType()); }
            public void spacialModeStart(String mode) { events.add(mode); }
            public void spacialModeEnd() { events.add("end"); }
        });
        // Empties the tables so that no rule stored by an earlier test applies.
        db.clearTable();
    }

    /**
     * Clock time a number of minutes from now; at 14:30, hm(-60) gives "13:30" and hm(90) gives
     * "16:00".
     */
    private static String hm(int minutesFromNow) {
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }

    /** Today's period from..to minutes around now (to < from runs past midnight). */
    private static String period(int type, int from, int to, long game) {
        // modeDay is today's ISO weekday, 1 for Monday to 7 for Sunday. On a Wednesday at 14:30,
        // period(0, -60, 60, 0) gives modeDay 3 from 13:30 to 15:30.
        return "{modeDay:" + LocalDate.now().getDayOfWeek().getValue() + ",startTime:'" + hm(from) + "',endTime:'" + hm(to)
                + "',modeDateTimeType:" + type + ",gameDuration:" + game + "}";
    }

    private void days(String... periods) {
        // Each call stores a whole list, which the tests use to replace the schedule; with no
        // arguments it stores an empty list.
        db.setModeDay(Arrays.asList(GSON.fromJson("[" + String.join(",", periods) + "]", ModeDay[].class)));
    }

    private void special(int type, int startedMinutesAgo, long duration) {
        // The start time is local time without a zone; startedMinutesAgo = 10 puts it ten minutes
        // before now.
        String start = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - startedMinutesAgo * 60000L));
        db.setSpecialMode(GSON.fromJson("{modeType:" + type + ",changeTime:'" + start + "',duration:" + duration + "}", ModeSpecial.class));
    }

    private void sort(String pkg, int type) {
        db.setAppSort(Arrays.asList(GSON.fromJson("[{packageName:'" + pkg + "',packageModType:" + type + "}]", PackageSort[].class)));
    }

    private void usage(String pkg, long firstTime, long lastTime, long seconds) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Foreground time is given in milliseconds, so seconds are multiplied by 1000.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(firstTime).setLastTimeStamp(lastTime).setTotalTimeInForeground(seconds * 1000).build());
    }

    private static long midnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private void usedToday(String pkg, long seconds) {
        usage(pkg, midnight(), System.currentTimeMillis(), seconds);
    }

    @Test
    public void blacklistBeatsFreeModeAndNothingIsLimitedWithoutTheLauncher() throws Exception {
        // Type 3, started one minute ago for 3600 seconds, is the free mode whose start the
        // specialModes test records as 自由模式.
        special(3, 1, 3600);
        db.setBlackApps(GSON.fromJson("{result:{items:[{packageName:'" + APP + "'}]}}", BlackApps.class).getResult().getItems());
        assertFalse(db.isAppCanOpen(APP));
        assertEquals(0, db.getAppCanUseTime(APP));
        // The blocked blacklisted package reports error type 1 through the callback.
        assertEquals("error1", events.get(0));
        assertTrue(db.isAppCanOpen(WHITE));
        StringUtil.setLauncherPromission(app, 0);
        assertEquals(-1, db.getAppCanUseTime(APP));
    }

    @Test
    public void specialModes() throws Exception {
        days(period(0, -60, 60, 0)); // a blocking period now
        special(3, 10, 3600); // free mode, 50 minutes left
        assertTrue(db.isAppCanOpen(APP));
        long left = db.getAppCanUseTime(APP);
        // Ten of the 3600 seconds have passed, leaving 3000 minus the test's own running time; the
        // lower bound allows 20 seconds of it.
        assertTrue(left > 2980 && left <= 3000);
        assertTrue(events.contains("自由模式"));

        special(2, 10, 3600); // quiet mode replaces it
        // Type 2 blocks APP even though free mode was running a moment before.
        assertFalse(db.isAppCanOpen(APP));
        assertEquals(0, db.getAppCanUseTime(APP));
        assertTrue(db.isAppCanOpen(WHITE));
        assertEquals(-1, db.getAppCanUseTime(WHITE));

        db.deleteSpacial();
        days();
        // 120 minutes ago plus 3600 seconds means the mode ended 60 minutes ago.
        special(2, 120, 3600); // ended an hour ago: removed, end reported once
        events.clear();
        assertTrue(db.isAppCanOpen(APP));
        assertTrue(db.isAppCanOpen(APP));
        // Two checks, yet only one "end", so the expired mode is removed on the first check.
        assertEquals(Arrays.asList("end"), events);
    }

    @Test
    public void todaysPeriodsIncludingPastMidnightAndNightClasses() throws Exception {
        // The second period runs from an hour ago to two hours ago, that is, through midnight, and
        // is of type 1.
        days(period(0, 60, 120, 0), period(1, -60, -120, 0)); // 2nd: 23 hours through midnight, containing now
        assertFalse(db.isAppCanOpen(APP));
        assertEquals(0, db.getAppCanUseTime(APP));
        assertTrue(db.isAppCanOpen(WHITE));

        // This period starts an hour from now and ends an hour ago, so now falls in its gap.
        days(period(0, 60, -60, 0)); // past midnight, now outside
        assertTrue(db.isAppCanOpen(APP));
        assertEquals(-1, db.getAppCanUseTime(APP));

        days(period(2, -60, 60, 0)); // night classes now
        sort("com.study.app", 5);
        // During a type 2 period, NIGHT and category 5 packages stay open while APP is blocked.
        assertTrue(db.isAppCanOpen(NIGHT));
        assertTrue(db.isAppCanOpen("com.study.app"));
        assertFalse(db.isAppCanOpen(APP));
        sort(APP, 1);
        // Once APP is in category 1, no time is left during night classes.
        assertEquals(0, db.getAppCanUseTime(APP));
        assertEquals(-1, db.getAppCanUseTime("com.study.app"));
    }

    @Test
    public void perAppControlTypes() throws Exception {
        db.setControlApp(Arrays.asList(GSON.fromJson("[{id:'b',packageName:'com.b',modeType:1},{id:'c',packageName:'com.c',modeType:2}]", ControlApp[].class)));
        // Type 2 control apps are open while no schedule exists.
        assertTrue(db.isAppCanOpen("com.c")); // no schedule was ever saved
        assertEquals(-1, db.getAppCanUseTime("com.c"));
        days(period(0, -60, 60, 0));
        assertFalse(db.isAppCanOpen("com.b"));
        assertEquals(0, db.getAppCanUseTime("com.b"));
        assertTrue(db.isAppCanOpen("com.c")); // type 2 ignores all but 少休 periods
        assertEquals(-1, db.getAppCanUseTime("com.c"));
        // A type 1 period does block the type 2 app.
        days(period(1, -60, 60, 0));
        assertFalse(db.isAppCanOpen("com.c"));
        assertEquals(0, db.getAppCanUseTime("com.c"));
    }

    @Test
    public void customCategoryLimitCountsAllItsAppsAndFollowsTheMode() throws Exception {
        // The two packages share id c1, so they share one limit of 600 seconds normally and 900
        // seconds on holiday.
        db.setControlApp(Arrays.asList(GSON.fromJson("[{id:'c1',packageName:'com.a',modeType:0,normalDuration:600,holidayDuration:900},"
                + "{id:'c1',packageName:'com.b',modeType:0,normalDuration:600,holidayDuration:900}]", ControlApp[].class)));
        usedToday("com.a", 200);
        usedToday("com.b", 100);
        // The used time is 200 + 100 = 300, so 600 - 300 = 300 seconds are left.
        assertEquals(300, db.getAppCanUseTime("com.a"));
        // now_mode 1 selects the holiday limit: 900 - 300 = 600.
        new SPUtil(app, "account_settings").putInt("now_mode", 1);
        assertEquals(600, db.getAppCanUseTime("com.a"));
        assertTrue(db.isAppCanOpen("com.a"));
        // The shadow adds this to the earlier entry, so com.b has 900 seconds; 200 + 900 = 1100
        // exceeds 900, which blocks both packages.
        usedToday("com.b", 800);
        assertEquals(0, db.getAppCanUseTime("com.a"));
        assertFalse(db.isAppCanOpen("com.a"));
        assertFalse(db.isAppCanOpen("com.b"));
    }

    @Test
    public void usedUpCategoryGivesZeroThenBlocksForTheDay() throws Exception {
        // The gameDuration of 3600 seconds limits category 1.
        days(period(0, 60, 120, 3600)); // first row carries today's limits
        sort(APP, 1);
        usedToday(APP, 1000);
        // 3600 - 1000 = 2600 seconds left.
        assertEquals(2600, db.getAppCanUseTime(APP));
        assertTrue(db.isAppCanOpen(APP));
        // The total is now 1000 + 3000 = 4000, beyond 3600, so APP gets 0 and is blocked, while
        // other packages are not.
        usedToday(APP, 3000);
        assertEquals(0, db.getAppCanUseTime(APP));
        assertFalse(db.isAppCanOpen(APP));
        assertTrue(db.isAppCanOpen("com.other"));
        days(period(0, 60, 120, 3600)); // a new schedule lifts the mark
        assertTrue(db.isAppCanOpen(APP));
    }

    @Test
    public void appUsageIsTodaysForegroundTime() {
        usedToday(APP, 60);
        // Both daily entries count, so APP's time is 60 + 30 = 90.
        usedToday(APP, 30);
        // This entry ends before today's midnight, so it adds nothing today.
        usage("com.b", midnight() - 7200000L, midnight() - 3600000L, 500); // yesterday
        assertEquals(90, AppUtil.getAppUseTime(APP));
        assertEquals(0, AppUtil.getAppUseTime("com.b"));
    }

    @Test
    public void familyNumbersAndModeTime() {
        db.savePhoneWhites(Arrays.asList(new PhoneNumberBean.ResultBean.ItemsBean("妈妈", "13800000000")));
        // Only the stored number matches.
        assertTrue(db.isInPhoneWhites("13800000000"));
        assertFalse(db.isInPhoneWhites("13900000000"));
        // With no periods stored, now is outside mode time.
        assertFalse(db.isInModeTime());
        // The second period contains now, and that is enough.
        days(period(0, 60, 120, 0), period(0, -60, 60, 0));
        assertTrue(db.isInModeTime());
        // Under the free mode string, a period containing now no longer counts.
        new SPUtil(app, "account_settings").putString("now_mode_str", "自由模式");
        assertFalse(db.isInModeTime());
    }

    @Test
    public void appUseInfoAddsToTheStoredTotal() {
        db.setAppUseInfo(new AppUseInfo(APP, 300, "2024-01-01T08:00:00"));
        // A second record for the same package is added to the first: one row, 300 + 120 = 420
        // seconds, with the later start time kept.
        db.setAppUseInfo(new AppUseInfo(APP, 120, "2024-01-01T09:00:00"));
        List<AppUseInfo> all = db.getAppUseInfo();
        assertEquals(1, all.size());
        assertEquals(420, all.get(0).getUseTime());
        assertEquals("2024-01-01T09:00:00", all.get(0).getStartTime());
    }
}
