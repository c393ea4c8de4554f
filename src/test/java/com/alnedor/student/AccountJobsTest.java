package com.alnedor.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.beans.UserId;
import com.alnedor.student.beans.mode.Mode;
import com.alnedor.student.module.account.beans.PhoneNumber;
import com.alnedor.student.module.account.beans.StudentWithParent;
import com.alnedor.student.module.appManage.presenter.AppManagePresenter;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.alnedor.student.module.familyPhone.bean.StudentIdInput;
import com.alnedor.student.module.main.presenter.MainPresenterImpl;
import com.alnedor.student.module.main.view.IMainView;
import com.alnedor.student.module.personalCenter.contract.BindPhoneContract;
import com.alnedor.student.module.personalCenter.presenter.BindPhonePresenter;
import com.alnedor.student.module.usePlan.bean.GetModeInput;
import com.alnedor.student.module.usePlan.contract.UsePlanContract;
import com.alnedor.student.module.usePlan.presenter.UsePlanPresenter;

import org.junit.Test;

/**
 * Presenter tests that run against SERVER with no screens. Each presenter is given
 * view(SomeView.class), and await(name), as used here, yields what the presenter passed to the
 * view method of that name. The tests cover parent-code lookup, login followed by mode and
 * family-number queries, a call refused for lacking a token, and SMS code with phone binding,
 * including wrong and expired codes.
 */
public class AccountJobsTest extends ServerTestBase {

    @Test
    public void parentLookupChoosesTheAccountOrFindsNoneOrShowsTheServersMessage() {
        MainPresenterImpl presenter = new MainPresenterImpl(view(IMainView.class));
        // This parent code reaches the registeredStudentsIsEmpty callback, which still carries the
        // parent's info.
        presenter.getRegisterStudent("P20002");
        AbpRequestSuccess<StudentWithParent> empty = await("registeredStudentsIsEmpty");
        assertEquals("李强", empty.result.parentInfo.getUser().getName());

        presenter.getRegisterStudent("NOPE");
        // An unknown code brings the server's own message, with the code appended, to the error
        // toast.
        assertEquals("家长码不存在: NOPE", await("showErrorToast"));

        // bind() leaves student 11 marked bound on SERVER.
        bind();
        assertTrue(SERVER.student(11).get("bound").getAsBoolean());
    }

    @Test
    public void loginThenCurrentModeAndFamilyNumbers() {
        AppManagePresenter presenter = login();
        presenter.getMode(new UserId(11));
        Mode.ResultBean mode = this.<Mode>await("getModeSuccess").getResult();
        assertEquals(0, mode.getModeType());
        // The expected size is 5 * 4 + 2 * 2 = 24 day entries, and there is no special mode.
        assertEquals(5 * 4 + 2 * 2, mode.getModeDays().size());
        assertEquals(2, mode.getControlApps().size());
        assertNull(mode.getModeSpecial());

        // After this setMode call the same query returns mode type 1, with 7 * 2 = 14 day entries
        // and a special mode of type 2.
        SERVER.setMode(1, 1, true);
        presenter.getMode(new UserId(11));
        mode = this.<Mode>await("getModeSuccess").getResult();
        assertEquals(1, mode.getModeType());
        assertEquals(7 * 2, mode.getModeDays().size());
        assertEquals(2, mode.getModeSpecial().getModeType());

        presenter.getPhoneWhites(new StudentIdInput(11));
        PhoneNumberBean whites = await("getPhoneWhitesSuccess");
        assertEquals("妈妈", whites.getResult().getItems().get(0).getName());
    }

    @Test
    public void callsWithoutTokenAreRefused() {
        bind();
        // Only bind() ran, not login, so no token is held and the error text must show the
        // not-logged-in message.
        new UsePlanPresenter(view(UsePlanContract.View.class)).getStudentModes(new GetModeInput(11));
        assertTrue(this.<String>await("getStudentModesError").contains("没有登录"));
    }

    @Test
    public void smsCodeThenBindPhoneRefusingWrongAndExpiredCodes() {
        login();
        BindPhonePresenter presenter = new BindPhonePresenter(view(BindPhoneContract.View.class));
        String phone = "13912345678";
        presenter.getMsgCode(new PhoneNumber(phone));
        await("getMsgCodeSuccess");
        String code = SERVER.smsCode(phone);
        // Picks a code certain to differ from the real one. A real code of 000000 gets 111111, and
        // any other real code gets 000000.
        presenter.bindPhone(phone, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已过期", await("showErrorToast"));
        presenter.bindPhone(phone, code);
        await("bindSuccess");
        assertEquals(phone, SERVER.student(11).get("phoneNumber").getAsString());

        // With smsSeconds at -60, the next code counts as expired at once, so even the correct
        // code below is refused.
        SERVER.smsSeconds = -60;
        presenter.getMsgCode(new PhoneNumber("13912340000"));
        await("getMsgCodeSuccess");
        presenter.bindPhone("13912340000", SERVER.smsCode("13912340000"));
        assertEquals("验证码错误或已过期", await("showErrorToast"));
    }
}
