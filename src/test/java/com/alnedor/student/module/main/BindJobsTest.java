/*
 * Walks the binding flows that start from MainActivity. One path goes from the unbound prompt
 * through PermissionSettingActivity to the code entry in ConnectionActivity. The other is the scan
 * path through CaptureActivity, which either refuses an unknown parent code or opens BindActivity
 * to register a new student. forResult launches each screen that was started for a result, and
 * returnResult carries its result back using the intent forResult stored in asked, so forResult
 * must run first for the same activity. assertBoundAs checks every trace of a successful bind.
 */
package com.alnedor.student.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.acker.simplezxing.activity.CaptureActivity;
import com.alnedor.student.AppTestBase;
import com.alnedor.student.R;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.SPUtil;
import com.alnedor.student.common.StringUtil;
import com.alnedor.student.module.account.view.BindActivity;
import com.alnedor.student.module.appManage.service.ProtectService;
import com.alnedor.student.module.appManage.ui.PermissionSettingActivity;
import com.alnedor.student.module.main.fragment.AFragment;
import com.alnedor.student.module.main.view.ConnectionActivity;
import com.alnedor.student.module.main.view.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class BindJobsTest extends AppTestBase {
    /**
     * Maps each launched screen to the intent it was started with. receiveResult is given that
     * same intent so the result reaches the caller's matching request.
     */
    private final Map<Activity, Intent> asked = new HashMap<>();

    /** The screen main started for a result, launched; its result is handed back to main when it finishes. */
    private <T extends Activity> T forResult(Activity caller, Class<T> type) {
        IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        // Clearing the started-activity queue keeps later getNextStartedActivity checks from
        // seeing this launch again.
        shadowOf(app).clearNextStartedActivities();
        // setup() takes the screen through create, start and resume to visible before the test
        // touches it.
        T started = Robolectric.buildActivity(type, next.intent).setup().get();
        asked.put(started, next.intent);
        return started;
    }

    private void returnResult(Activity from, Activity to) {
        // A result is handed back only from a finishing screen. The code and data are read from
        // that screen's shadow.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(asked.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private void assertBoundAs(String name, String parentPhone) {
        awaitToast("绑定成功");
        SPUtil account = new SPUtil(app, "account_settings");
        assertTrue(DataUtil.isBind(app));
        assertEquals(name, DataUtil.getName(app));
        // The empty default makes a missing parent phone fail the comparison rather than throw.
        assertEquals(parentPhone, account.getString("parent_phone_number", ""));
        // A bind must also start ProtectService, as the next started service, and send the
        // bindSuccess broadcast.
        assertEquals(ProtectService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "bindSuccess".equals(i.getAction())));
    }

    @Test
    public void promptGoesThroughPermissionSettingAndTypedCodeBindsTheStudent() {
        MainActivity main = launch(MainActivity.class, null);
        // The prompt's negative button is the bind action.
        press(dialog("亲，您还未与家长建立沟通关系，请先绑定家长端。"), AlertDialog.BUTTON_NEGATIVE);

        PermissionSettingActivity permission = forResult(main, PermissionSettingActivity.class);
        // PermissionSettingActivity finishes by itself once the setting is saved, so the test
        // waits for that.
        awaitTrue("permission setting saved", permission::isFinishing);
        assertTrue(DataUtil.isPermissionSetting(app));
        // Passing the permission screen must also leave the bundled launcher component enabled.
        ComponentName home = new ComponentName(app, "com.alnedor.student.launcher.launcher3.Launcher");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(home));
        returnResult(permission, main);

        ConnectionActivity connection = forResult(main, ConnectionActivity.class);
        EditText code = connection.findViewById(R.id.mPswEditText1);
        // The five characters "p1000" leave the screen open. Appending "1" makes "p10001", six
        // characters, and the screen finishes with that code as its result.
        code.setText("p1000");
        assertFalse(connection.isFinishing());
        code.append("1");
        returnResult(connection, main);
        assertBoundAs("小明", "13800000001");
        assertTrue(SERVER.student(11).get("bound").getAsBoolean());
    }

    @Test
    public void scannedCodeOfParentWithoutStudentRegistersOneAndUnknownCodeIsRefused() {
        StringUtil.setLauncherPromission(app, 1); // PermissionSettingActivity was passed
        MainActivity main = launch(MainActivity.class, null);

        // The scan icon opens ConnectionActivity. The six characters ZZZZZZ make it finish, and
        // main refuses the unknown code with a toast.
        click(page(main, AFragment.class).findViewById(R.id.iv_scan));
        ConnectionActivity connection = forResult(main, ConnectionActivity.class);
        ((EditText) connection.findViewById(R.id.mPswEditText1)).setText("ZZZZZZ");
        returnResult(connection, main);
        awaitToast("家长码不存在: ZZZZZZ");

        // An empty parentCode value is refused the same way, with nothing after the colon.
        scan(main, "https://bind.example/?parentCode=");
        awaitToast("家长码不存在: ");
        // This code's parent has no student yet, so BindActivity opens instead of binding at once.
        scan(main, "https://bind.example/?parentCode=p20002");

        // BindActivity is started plainly rather than for a result, so it is awaited from the
        // ordinary started-activity queue.
        Intent toBind = awaitStarted(BindActivity.class);
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, toBind).setup().get();
        assertEquals("李强", text(bind.getWindow().getDecorView(), R.id.tv_parent));
        ((EditText) bind.findViewById(R.id.et_name)).setText("小红");
        click(bind.findViewById(R.id.btn_confirm));
        assertBoundAs("小红", "13800000002");
        // Confirming also finishes BindActivity.
        assertTrue(bind.isFinishing());
    }

    /** Main's bind button, the scan screen given this text, and the code handed back to main. */
    private void scan(MainActivity main, String text) {
        main.setBtnBind();
        ConnectionActivity connection = forResult(main, ConnectionActivity.class);
        click(connection.findViewById(R.id.tv_scan));
        CaptureActivity capture = forResult(connection, CaptureActivity.class);
        // The capture screen's content root holds a LinearLayout form whose child 1 is the text
        // box and child 2 the submit button; these indices follow that layout.
        LinearLayout form = (LinearLayout) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(text);
        ((Button) form.getChildAt(2)).performClick();
        // Results travel inward first: capture hands the scanned text to connection, which then
        // finishes and hands the code to main.
        returnResult(capture, connection);
        returnResult(connection, main);
    }

    private Intent awaitStarted(Class<?> type) {
        // The one-element array lets the lambda keep the intent it polled. Each poll consumes one
        // started activity, so the first non-null launch is the one checked.
        Intent[] next = new Intent[1];
        awaitTrue(type.getSimpleName() + " started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
