/*
 * Exercises the system-setting screens. Each SettingActivity row must start its platform settings
 * action or app screen, back must send the user home, and a confirmed long press on the
 * about-phone row unbinds the student. The PhoneActivity tests show the family white list read
 * from StudentDb at start and again whenever the swipe-refresh listener fires. They also check the
 * emergency tab, where tapping a row places a call.
 */
package com.alnedor.student.module.systemSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alnedor.student.AppTestBase;
import com.alnedor.student.R;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.appManage.database.StudentDb;
import com.alnedor.student.module.appManage.service.ProtectService;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean.ResultBean.ItemsBean;
import com.alnedor.student.module.familyPhone.fragment.EmergencyNumberFragment;
import com.alnedor.student.module.familyPhone.fragment.FamilyPhoneFragment;
import com.alnedor.student.module.familyPhone.ui.PhoneActivity;
import com.alnedor.student.module.main.view.MainActivity;
import com.alnedor.student.module.systemSetting.ui.AboutPhoneActivity;
import com.alnedor.student.module.systemSetting.ui.AppManageActivity;
import com.alnedor.student.module.systemSetting.ui.SettingActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SettingJobsTest extends AppTestBase {

    /**
     * Explicit intents are identified by component class and implicit ones by action, so one rows
     * table can hold both kinds.
     */
    private static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void settingRowsOpenTheirScreensAndBackGoesHome() {
        SettingActivity setting = launch(SettingActivity.class, null);
        assertEquals("未连接", text(setting.getWindow().getDecorView(), R.id.tv_wlan));
        // Rows ll_c and ll_d both open sound settings, while ll_h and ll_j name settings-app
        // activities by class.
        Object[][] rows = {
                {R.id.ll_a, Settings.ACTION_WIFI_SETTINGS}, {R.id.ll_b, Settings.ACTION_DATA_ROAMING_SETTINGS},
                {R.id.ll_c, Settings.ACTION_SOUND_SETTINGS}, {R.id.ll_d, Settings.ACTION_SOUND_SETTINGS},
                {R.id.ll_e, Settings.ACTION_INPUT_METHOD_SETTINGS}, {R.id.ll_f, PhoneActivity.class.getName()},
                {R.id.ll_g, AppManageActivity.class.getName()}, {R.id.ll_h, "com.android.settings.ChooseLockGeneric"},
                {R.id.ll_j, "com.android.settings.fingerprint.FingerprintMainSettingsActivity"},
                {R.id.ll_i, AboutPhoneActivity.class.getName()}};
        for (Object[] row : rows) {
            click(setting.findViewById((Integer) row[0]));
            assertEquals(row[1], target(shadowOf(app).getNextStartedActivity()));
        }
        // Only the key-down is dispatched, and it must both start the home screen and finish the
        // activity.
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void longPressOnAboutPhoneCancelsTheBinding() {
        login();
        MainActivity main = launch(MainActivity.class, null);
        SettingActivity setting = launch(SettingActivity.class, null);
        // performLongClick returns true only when the long click was handled.
        assertTrue(setting.findViewById(R.id.ll_i).performLongClick());
        // The negative button confirms the unbinding.
        press(dialog("确定要解除与家长端的绑定吗？"), AlertDialog.BUTTON_NEGATIVE);
        dialog("已成功解除绑定");
        assertFalse(DataUtil.isBind(app));
        // Unbinding also clears the permission-setting flag, and the server must record student 11
        // as unbound.
        assertFalse(DataUtil.isPermissionSetting(app));
        assertFalse(SERVER.student(11).get("bound").getAsBoolean());
        assertEquals(ProtectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Pulls the family page to refresh and lays out its list. */
    private static RecyclerView pull(View family) throws Exception {
        // The refresh listener is a private SwipeRefreshLayout field read by reflection, so
        // onRefresh runs without simulating a drag. The field name must match the support library
        // in use.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(family.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        RecyclerView list = family.findViewById(R.id.recycler_view);
        // Measuring and laying out at 720 × 1000 gives the RecyclerView room to create row views
        // for texts() to read.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        return list;
    }

    @Test
    public void familyNumbersStoredAfterAnEmptyStartShowOnPull() throws Exception {
        // The page opens before anything is saved, so the numbers can only appear through the
        // pull.
        View family = page(launch(PhoneActivity.class, null), FamilyPhoneFragment.class);
        new StudentDb().savePhoneWhites(Arrays.asList(new ItemsBean("妈妈", "13800000001")));
        assertEquals(Arrays.asList("妈妈", "13800000001"), texts(pull(family)));
    }

    @Test
    public void familyNumbersFromStudentDbRefreshedByPullAndEmergencyNumbersAreCalledOnTap() throws Exception {
        StudentDb db = new StudentDb();
        db.savePhoneWhites(Arrays.asList(new ItemsBean("妈妈", "13800000001"), new ItemsBean("爸爸", "13800000003")));
        PhoneActivity phone = launch(PhoneActivity.class, null);
        View family = page(phone, FamilyPhoneFragment.class);
        assertTrue(texts(family).containsAll(Arrays.asList("妈妈", "13800000001", "爸爸", "13800000003")));

        // The saved list is replaced: after the pull only the new entry shows, not all three.
        db.savePhoneWhites(Arrays.asList(new ItemsBean("奶奶", "13800000009")));
        RecyclerView list = pull(family);
        assertEquals(Arrays.asList("奶奶", "13800000009"), texts(list));
        // Tapping a family row places a call with ACTION_CALL to that row's number.
        list.getChildAt(0).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13800000009", call.getAction() + " " + call.getData());

        ((ViewPager) phone.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView emergency = page(phone, EmergencyNumberFragment.class).findViewById(R.id.recycler_view);
        List<String> numbers = texts(emergency);
        // These four entries must be among the listed names and numbers, and the first row calls
        // 110.
        assertTrue(numbers.toString(), numbers.containsAll(Arrays.asList("警匪台", "110", "交警台", "122")));
        emergency.getChildAt(0).performClick();
        call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:110", call.getAction() + " " + call.getData());
    }
}
