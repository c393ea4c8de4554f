/*
 * Robolectric screen tests that build each information activity and compare the texts its rows and
 * views show. The data comes from SERVER's seeded data or from what the test itself stored. Tests
 * that need the student's data first call login(), which binds the student and keeps the account
 * and token in the "account_settings" preferences. Rows are read with rowText, which binds a fresh
 * view holder instead of relying on layout. Device values such as model, memory, storage and
 * installed packages are set through Robolectric shadows before setup(), because the assertions
 * follow setup() directly.
 */
package com.alnedor.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnedor.student.beans.UserId;
import com.alnedor.student.beans.mode.Mode;
import com.alnedor.student.common.SPUtil;
import com.alnedor.student.module.appManage.database.StudentDb;
import com.alnedor.student.module.main.view.ControlStatusActivity;
import com.alnedor.student.module.main.view.GuideActivity;
import com.alnedor.student.module.main.view.HelpActivity;
import com.alnedor.student.module.messageCenter.ui.MessageCenterActivity;
import com.alnedor.student.module.personalCenter.ui.UseDescribeActivity;
import com.alnedor.student.module.systemSetting.ui.AboutPhoneActivity;
import com.alnedor.student.module.systemSetting.ui.AppManageActivity;
import com.alnedor.student.module.usePlan.ui.UsePlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

public class InfoScreensTest extends ScreenTestBase {

    @Test
    public void messageCenterListsTheBoundStudentsNotificationsButUploadNotices() throws InterruptedException {
        // The request count is kept so the screen built before login can be shown to send nothing
        // to the server.
        int requests = SERVER.requests();
        MessageCenterActivity unbound = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // A fixed sleep rather than a wait, because the expected outcome is that nothing happens;
        // 300 ms gives a stray request time to reach the server.
        Thread.sleep(300);
        assertEquals(requests, SERVER.requests());
        // Without a bound student the list gets no adapter at all and no dialog is shown.
        assertNull(((RecyclerView) unbound.findViewById(R.id.recycler_view)).getAdapter());
        assertNull(ShadowDialog.getLatestDialog());

        login();
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is set only once the notifications arrive; awaitTrue idles the main looper
        // for up to 15 seconds until then.
        awaitTrue("notifications", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // A row reads as the notification name, its time and its text, joined by spaces.
        assertEquals("ModeApp.Changed 2026-12-02 19:10:00 家长调整了游戏时长", rowText(list, 0));
        // Only the name of the second row is fixed here.
        assertTrue(rowText(list, 1).startsWith("Mode.Changed"));
    }

    @Test
    public void usePlanShowsSegmentsAndFreeTimeOfEachModeWithTheCurrentOneInRed() {
        login();
        // The current mode string must be stored before the activity is built, so that it can pick
        // the header to colour.
        new SPUtil(RuntimeEnvironment.getApplication(), "account_settings").putString("now_mode_str", "假期模式");
        UsePlanActivity activity = Robolectric.buildActivity(UsePlanActivity.class).setup().get();
        RecyclerView classes = activity.findViewById(R.id.recycler_view_1);
        RecyclerView week = activity.findViewById(R.id.recycler_view_2);
        RecyclerView holiday = activity.findViewById(R.id.recycler_view_3);
        // Only the first list is awaited, so the other two adapters must be filled in the same
        // pass.
        awaitTrue("modes", () -> classes.getAdapter() != null);
        // Each row is the segment name, start-end and 禁用 or 开放, for example "上午上课 08:00-11:50 禁用";
        // row 6, "睡觉 22:00-06:30", runs past midnight.
        assertEquals(7, classes.getAdapter().getItemCount());
        assertEquals("上午上课 08:00-11:50 禁用", rowText(classes, 0));
        assertEquals("自由活动 11:50-14:00 开放", rowText(classes, 1));
        assertEquals("睡觉 22:00-06:30 禁用", rowText(classes, 6));
        assertEquals(4, week.getAdapter().getItemCount());
        assertEquals("自由活动 07:30-09:00 开放", rowText(week, 0));
        assertEquals("睡觉时间 22:30-07:30 禁用", rowText(week, 3));
        assertEquals(4, holiday.getAdapter().getItemCount());
        assertEquals("自由活动 10:30-23:00 开放", rowText(holiday, 2));

        int red = activity.getResources().getColor(R.color.red);
        // The holiday header is red because the stored mode string is 假期模式, and the class header
        // stays another colour.
        assertEquals(red, ((TextView) activity.findViewById(R.id.tv_holiday)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) activity.findViewById(R.id.tv_class)).getCurrentTextColor());
    }

    @Test
    public void controlStatusListsTheStoredControlAppsAndModeDays() {
        // login() returns the AppManagePresenter, whose getMode fetches student 11's modes; await
        // returns the first argument of getModeSuccess.
        login().getMode(new UserId(11));
        Mode.ResultBean mode = this.<Mode>await("getModeSuccess").getResult();
        // The screen reads the control apps and mode days from StudentDb, so they are stored
        // before it is built.
        StudentDb db = new StudentDb();
        db.setControlApp(mode.getControlApps());
        db.setModeDay(mode.getModeDays());

        ControlStatusActivity activity = Robolectric.buildActivity(ControlStatusActivity.class).setup().get();
        RecyclerView apps = activity.findViewById(R.id.recycler_view_1);
        RecyclerView days = activity.findViewById(R.id.recycler_view_2);
        // No wait is needed here, because the adapters are already set when setup() returns.
        assertEquals(2, apps.getAdapter().getItemCount());
        assertTrue(rowText(apps, 0), rowText(apps, 0).endsWith("黑名单"));
        assertTrue(rowText(apps, 1), rowText(apps, 1).endsWith("上学: 30分钟0秒 假期: 1小时0分钟"));
        // Each stored mode day gives one row, 24 in the seeded mode.
        assertEquals(24, days.getAdapter().getItemCount());
        String monday = rowText(days, 0);
        // The first row is a Monday period, showing its start and end times and its game duration.
        assertTrue(monday, monday.contains("周一") && monday.contains("08:00") && monday.contains("11:50")
                && monday.contains("游戏: 30分钟0秒"));
    }

    @Test
    public void appManageListsInstalledUserAppsAndOpensTheTappedAppsDetails() {
        // One user app, one plain system app, and one system app that has an update.
        install("com.example.game", 0);
        install("com.android.settings", ApplicationInfo.FLAG_SYSTEM);
        install("com.android.vending", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The plain system app is left out, while the updated system app is listed with the user
        // app.
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = rowText(list, 0) + "|" + rowText(list, 1);
        assertTrue(rows, rows.contains("com.example.game") && rows.contains("com.android.vending"));

        // The row order is not fixed, so the game's row is found by its text.
        int game = rowText(list, 0).contains("com.example.game") ? 0 : 1;
        // row() binds a detached holder, so the click reaches the listener set during binding.
        row(list, game).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The settings intent carries the tapped app as a "package:" URI.
        assertEquals("package:com.example.game", details.getDataString());
    }

    @Test
    public void aboutPhoneShowsTheDeviceValues() {
        // The model and release are set on ShadowBuild before the activity reads them.
        ShadowBuild.setModel("MI 8");
        ShadowBuild.setVersionRelease("9");
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3,000,000,000 bytes is expected as "3.00 GB", that is, divided by 1000³; a 1024³ divisor
        // would give 2.79.
        memory.totalMem = 3000000000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The arguments are 500000 total, 100000 free and 100000 available blocks. With the
        // shadow's 4096-byte blocks, the total is 2,048,000,000 bytes, which rounds to the
        // expected "2.05 GB", so the view shows total rather than free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 500000, 100000, 100000);

        AboutPhoneActivity activity = Robolectric.buildActivity(AboutPhoneActivity.class).setup().get();
        assertEquals("MI 8", text(activity, R.id.tv_model_version));
        assertEquals("9", text(activity, R.id.tv_android));
        // This view shows Build.DISPLAY, compared with whatever value Robolectric provides.
        assertEquals(Build.DISPLAY, text(activity, R.id.tv_model));
        assertEquals("3.00 GB", text(activity, R.id.tv_RAM));
        assertEquals("2.05 GB", text(activity, R.id.tv_memory_space));
        // The processor text comes from the host running the test, so it is only checked to be
        // non-empty.
        assertFalse(text(activity, R.id.tv_processor).isEmpty());
    }

    @Test
    public void guideSwipesThroughFourPagesAndHelpAndUseDescribeOpen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        int[] pages = {R.string.guide_page1, R.string.guide_page2, R.string.guide_page3, R.string.guide_page4};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i);
            // setCurrentItem posts its work to the main looper; idling runs it so the page views
            // exist before they are read.
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            // The pager keeps neighbouring pages as children, and allTexts reads hidden views too,
            // so the page text is checked with contains.
            assertTrue(allTexts(pager).contains(guide.getString(pages[i])));
        }

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The content view holds exactly the title and the help text as its non-empty texts,
        // joined by one space.
        assertEquals("帮助 " + help.getString(R.string.help_text), allTexts(help.findViewById(android.R.id.content)));
        UseDescribeActivity describe = Robolectric.buildActivity(UseDescribeActivity.class).setup().get();
        assertEquals("使用说明 " + describe.getString(R.string.use_describe_text),
                allTexts(describe.findViewById(android.R.id.content)));
    }

    /**
     * Registers a package whose ApplicationInfo carries the given flags in the shadow package
     * manager; the name is set on both the PackageInfo and the ApplicationInfo.
     */
    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
