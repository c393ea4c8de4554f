/*
 * Presenter tests against SERVER, each starting with login(). Each test then drives one presenter
 * whose view is a recording proxy from view(). It waits either for that view's callback with
 * await(), or for SERVER's stored data for student 11 or a feedback id to change. It then checks
 * the callback's argument or the stored JSON. Steps whose result reaches no awaited view call are
 * followed by polling SERVER, so the next call sees the stored change.
 */
package com.alnedor.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alnedor.student.beans.StudentNotification;
import com.alnedor.student.module.messageCenter.contract.MessageCenterContract;
import com.alnedor.student.module.messageCenter.presenter.MessageCenterPresenter;
import com.alnedor.student.module.personalCenter.beans.FeedBackBean;
import com.alnedor.student.module.personalCenter.beans.StudentExtraInfoResult;
import com.alnedor.student.module.personalCenter.beans.UpdateAccountInput;
import com.alnedor.student.module.personalCenter.contract.FeedBackContract;
import com.alnedor.student.module.personalCenter.contract.UpdateIconContract;
import com.alnedor.student.module.personalCenter.presenter.FeedBackPresenter;
import com.alnedor.student.module.personalCenter.presenter.UpdateIconPresenter;
import com.alnedor.student.module.usePlan.bean.GetModeInput;
import com.alnedor.student.module.usePlan.bean.StudentModes;
import com.alnedor.student.module.usePlan.contract.UsePlanContract;
import com.alnedor.student.module.usePlan.presenter.UsePlanPresenter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

public class StudentDataJobsTest extends ServerTestBase {

    @Test
    public void usePlanGetsTheStudentsModes() {
        login();
        // Student 11 is the id under which SERVER keeps the bound student's data.
        new UsePlanPresenter(view(UsePlanContract.View.class)).getStudentModes(new GetModeInput(11));
        StudentModes.ResultBean modes = this.<StudentModes>await("getStudentModesSuccess").getResult();
        assertEquals(2, modes.getItems().size());
        // Picks the third time entry of the first group of the first mode, whose seeded start is
        // 19:00.
        assertEquals("19:00", modes.getItems().get(0).getModeGroups().get(0).getModeDateTimes().get(2).getStartTime());
    }

    @Test
    public void messageCenterShowsTheUsersNotificationsWithBindSuccessFirst() {
        // sendBindSuccess reports nothing to an awaited view, so the test polls SERVER until the
        // student's list holds four notifications. Without that, the list could be read before the
        // new one is stored.
        login().sendBindSuccess();
        awaitTrue("bind-success notification", () -> SERVER.student(11).getAsJsonArray("notifications").size() == 4);
        new MessageCenterPresenter(view(MessageCenterContract.View.class)).getNotification();
        StudentNotification.ResultBean page = this.<StudentNotification>await("showNotification").getResult();
        assertEquals(4, page.getTotalCount());
        // The notification just added comes first on the page.
        assertEquals("Account.BindSuccess", page.getItems().get(0).getNotification().getNotificationName());
    }

    @Test
    public void profileUpdateThenLoadAndAvatarUpload() throws IOException {
        login();
        UpdateIconPresenter presenter = new UpdateIconPresenter(view(UpdateIconContract.View.class));
        UpdateAccountInput input = new UpdateAccountInput();
        input.setUser(new UpdateAccountInput.UserBean("小明明"));
        input.setStudentExtra(new UpdateAccountInput.StudentExtraBean("男", "13", "第二中学", "初一", 101));
        presenter.updateAccount(input);
        // updateAccount is awaited through the stored name, so getStudentExtraInfo reads the
        // updated profile.
        awaitTrue("profile stored", () -> SERVER.student(11).get("name").getAsString().equals("小明明"));
        presenter.getStudentExtraInfo();
        StudentExtraInfoResult.ResultBean info = this.<StudentExtraInfoResult>await("showMsg").getResult();
        assertEquals("第二中学", info.getSchool());
        assertEquals("小明明", info.getUser().getName());

        presenter.uploadIcon(Uri.fromFile(photo()));
        await("uploadIconSuccess");
        // SERVER stores the uploaded picture's id under "/File/Img/".
        assertTrue(SERVER.student(11).get("profilePictureId").getAsString().startsWith("/File/Img/"));
    }

    @Test
    public void feedbackWithPhotoIsStoredUnderItsId() throws IOException {
        login();
        FeedBackPresenter presenter = new FeedBackPresenter(view(FeedBackContract.View.class));
        presenter.sendPhotos("unknown", Collections.singletonList(photo().getPath()));
        // Photos for an id with no stored feedback are refused through showError with 未找到反馈.
        assertTrue(this.<String>await("showError").contains("未找到反馈"));

        presenter.sendFeedBack(new FeedBackBean("f1", "游戏时间太短"));
        await("sendFeedBackSuccess");
        // The same call succeeds once feedback "f1" exists.
        presenter.sendPhotos("f1", Collections.singletonList(photo().getPath()));
        await("sendPhotosSuccess");
        assertEquals("游戏时间太短", SERVER.feedback("f1").get("content").getAsString());
        assertEquals(1, SERVER.feedback("f1").getAsJsonArray("photos").size());
    }

    private static File photo() throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        // A tiny file that starts with the JPEG start marker FF D8 and ends with the end marker FF
        // D9.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return file;
    }
}
