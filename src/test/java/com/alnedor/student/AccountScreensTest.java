/*
 * Robolectric tests of the account, bind-phone and change-password screens. They check what each
 * screen shows, what reaches SERVER and what is kept on the phone. open waits for the loaded
 * profile before a test edits it, and edit fills in and confirms a row's input dialog. Profile
 * edits are sent on back, so tests press back and then poll SERVER. Photo picking and cropping
 * never run; the test answers both started intents through the activity's shadow.
 */
package com.alnedor.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.personalCenter.ui.AccountManageActivity;
import com.alnedor.student.module.personalCenter.ui.BindPhoneActivity;
import com.alnedor.student.module.personalCenter.ui.ChangePasswordActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class AccountScreensTest extends ScreenTestBase {

    @Test
    public void accountShowsTheProfileSendsEditsOnBackRefusesAnEmptyNicknameAndUploadsTheCroppedAvatar() throws IOException {
        login();
        AccountManageActivity activity = open();
        // Joins the four profile fields with spaces so one comparison covers all of them.
        assertEquals("男 12 实验小学 六年级", text(activity, R.id.tv_sex) + " " + text(activity, R.id.tv_age) + " "
                + text(activity, R.id.tv_school) + " " + text(activity, R.id.tv_grade));
        edit(activity, R.id.ll_e, "第二中学");
        // Back sends the edited profile, and SERVER is polled because the save finishes later.
        activity.onBackPressed();
        awaitTrue("school stored", () -> SERVER.student(11).getAsJsonObject("extra").get("school").getAsString().equals("第二中学"));
        // The unchanged name shows that only the edited school field was replaced.
        assertEquals("小明", SERVER.student(11).get("name").getAsString());

        activity = open();
        // An empty nickname is refused on back with a toast instead of being sent.
        edit(activity, R.id.ll_b, "");
        activity.onBackPressed();
        assertEquals("昵称不能为空，修改失败！", toast());

        activity = open();
        ShadowActivity shadow = shadowOf(activity);
        click(activity, R.id.ll_a);
        // Item 0 of the avatar dialog starts an ACTION_GET_CONTENT pick, as the next assertion
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answers the pick with a freshly written temp file, after which the activity starts the
        // cropper.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(File.createTempFile("pick", ".jpg")))));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes the file at the output URI the crop intent names, since no cropper produces it.
        photo(new File(cropped.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        awaitTrue("avatar stored", () -> !SERVER.student(11).get("profilePictureId").isJsonNull());
        // The stored picture id must start with /File/Img/.
        assertTrue(SERVER.student(11).get("profilePictureId").getAsString().startsWith("/File/Img/"));
        awaitTrue("upload reported", () -> "上传成功".equals(toast()));
    }

    @Test
    public void accountOfAnUnboundStudentClosesOnBackWithoutSending() {
        // No login or bind happens, so back only closes the screen.
        AccountManageActivity activity = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        edit(activity, R.id.ll_b, "小明");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindPhoneChecksTheNumberCountsDownRefusesAWrongCodeAndSavesTheBoundNumber() {
        login();
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText code = activity.findViewById(R.id.et_code);
        TextView send = activity.findViewById(R.id.tv_code);
        click(activity, R.id.btn_confirm);
        assertEquals("电话号码不能为空", toast());
        // Ten digits, one short of the eleven-digit number used next, draws the format toast.
        phone.setText("1391234567");
        click(send);
        assertEquals("请检查手机号是否正确", toast());

        phone.setText("13912345678");
        click(send);
        awaitTrue("code sent", () -> toast().startsWith("验证码已发送到 13912345678"));
        // While the countdown runs, the send button is disabled and its text begins with the
        // countdown prefix.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().startsWith("剩下 "));

        String right = SERVER.smsCode("13912345678");
        // A code certain to differ from the real one: 111111 if the real code is 000000, otherwise
        // 000000.
        code.setText(right.equals("000000") ? "111111" : "000000");
        click(activity, R.id.btn_confirm);
        assertEquals("验证码错误或已过期", toast());
        // The refused code leaves student 11 with the number SERVER held before.
        assertEquals("13900000011", SERVER.student(11).get("phoneNumber").getAsString());

        code.setText(right);
        click(activity, R.id.btn_confirm);
        awaitTrue("bound and closed", activity::isFinishing);
        assertEquals("13912345678", SERVER.student(11).get("phoneNumber").getAsString());
        // The bound number is also kept on the phone, through DataUtil.
        assertEquals("13912345678", DataUtil.getPhoneNumber(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void changePasswordRequestsACodeAndTellsARightCodeFromAWrongOne() {
        bind();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13912345678");
        click(activity, R.id.tv_code);
        assertEquals("验证码已发送到 13912345678，请注意查收！", toast());
        // The toast appears at once, but the SMS record is polled because it lands on SERVER
        // later.
        awaitTrue("code sent", () -> SERVER.smsCode("13912345678") != null);
        String right = SERVER.smsCode("13912345678");
        EditText code = activity.findViewById(R.id.et_code);
        code.setText(right);
        // The answer reaches no view; confirm until the presenter holds the code.
        awaitTrue("code accepted", () -> {
            // The click is repeated inside the poll until the toast confirms that the code was
            // accepted.
            click(activity, R.id.btn_confirm);
            return "验证码正确".equals(toast());
        });
        // A differing code must still be refused after the right one was accepted.
        code.setText(right.equals("000000") ? "111111" : "000000");
        click(activity, R.id.btn_confirm);
        assertEquals("验证码错误或已过期", toast());
    }

    /** Opens the account screen and waits until the stand-in's profile is shown. */
    private AccountManageActivity open() {
        AccountManageActivity activity = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        // Compares tv_name with SERVER's name for student 11, so no test edits a profile that has
        // not loaded yet.
        awaitTrue("profile shown", () -> text(activity, R.id.tv_name).equals(SERVER.student(11).get("name").getAsString()));
        return activity;
    }

    /** Taps a profile row and types the new value into its dialog. */
    private static void edit(Activity activity, int row, String value) {
        click(activity, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        // Idling the main looper after the positive button lets its handler apply the value before
        // the caller continues.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a small fixed byte sequence and returns the same file, so callers can wrap
     * File.createTempFile in it.
     */
    private static File photo(File file) throws IOException {
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return file;
    }
}
