package com.alnedor.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.personalCenter.ui.AboutActivity;
import com.alnedor.student.module.personalCenter.ui.ContactUsActivity;
import com.alnedor.student.module.personalCenter.ui.FeedBackActivity;
import com.alnedor.student.module.personalCenter.ui.UpdateHistoryActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric screen tests of the about page and the screens it opens. They cover the shown
 * version and server, the update check with and without a newer version, the update history list,
 * the contact screen, feedback with a photo, and unbinding. Each test builds its own AboutActivity
 * and drives it with the inherited click, text, toast, awaitTrue and login helpers. Results are
 * checked on screen and also in SERVER's recorded state.
 */
public class AboutScreensTest extends ScreenTestBase {

    @Test
    public void aboutShowsVersionAndServerThenChecksForUpdates() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The installed versionName is 1.0 at this point, while the update check is offered 1.1.
        assertEquals("1.0", text(about, R.id.tv_version));
        assertEquals(SERVER.url(), text(about, R.id.tv_ip));

        click(about, R.id.ll_d);
        // The check answers asynchronously, so the test polls for the dialog instead of asserting
        // right after the click.
        awaitTrue("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("是否升级到 1.1 版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("优化使用计划显示"));

        // Clears the first dialog so the assertNull below can only see a dialog opened by the
        // second check.
        ShadowAlertDialog.reset();
        // Raising the installed versionName to 1.1, equal to the offered version, makes the same
        // check end in a toast with no dialog.
        shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "1.1";
        click(about, R.id.ll_d);
        awaitTrue("no-update toast", () -> "没有新版本".equals(toast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutOpensUpdateHistoryAndContactUs() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.ll_g);
        UpdateHistoryActivity history = Robolectric.buildActivity(UpdateHistoryActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The history list must hold exactly five entries, and only the start of the first row's
        // text is compared.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(rowText(list, 0).startsWith("小绿伞学生端1.0.9更新日志 2017-12-14"));

        click(about, R.id.ll_a);
        // The contact row only starts ContactUsActivity. The test checks the intent's class name
        // and does not launch that screen.
        assertEquals(ContactUsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackTextAndPhotoReachTheServerUnderOneId() throws IOException {
        // Feedback is sent as a logged-in student, so login runs before the screen opens.
        login();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.ll_c);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        click(feedback, R.id.btn_add_photo);
        // No picker runs. The test answers the for-result intent itself with a file URI to a
        // freshly written temp file.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("已选择1张图片", text(feedback, R.id.tv_photos));

        ((EditText) feedback.findViewById(R.id.et_content)).setText("游戏时间太短");
        click(feedback, R.id.btn_confirm);
        // Sending is asynchronous, and the activity finishing marks that the whole send has
        // completed.
        awaitTrue("feedback sent", feedback::isFinishing);
        List<JsonObject> stored = SERVER.feedbacks();
        assertEquals(1, stored.size());
        assertEquals("游戏时间太短", stored.get(0).get("content").getAsString());
        assertEquals(1, stored.get(0).getAsJsonArray("photos").size());
        // The photo path must sit under the feedback's own id. For example, id 7 requires a path
        // starting "/FileRecord/7/", which ties text and photo to one record.
        assertTrue(stored.get(0).getAsJsonArray("photos").get(0).getAsString()
                .startsWith("/FileRecord/" + stored.get(0).get("id").getAsString() + "/"));
    }

    @Test
    public void cancelBindClearsTheBindingOnServerAndPhone() {
        login();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.ll_f);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("解除绑定", shadowOf(confirm).getTitle());
        // In this confirmation dialog, the negative button is the one that goes ahead with
        // unbinding, as the checks below depend on.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work posted by the button handler before polling starts.
        ShadowLooper.idleMainLooper();
        awaitTrue("unbound on the phone", () -> !DataUtil.isBind(RuntimeEnvironment.getApplication()));
        assertFalse(SERVER.student(11).get("bound").getAsBoolean());
        // After unbinding, the stored student id reads 0.
        assertEquals(0, DataUtil.getStudentId(RuntimeEnvironment.getApplication()));
        // A "cancel_bind" action must be among the broadcasts the application sent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "cancel_bind".equals(intent.getAction())));
    }
}
