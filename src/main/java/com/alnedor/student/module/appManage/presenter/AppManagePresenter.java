package com.alnedor.student.module.appManage.presenter;

import com.alnedor.student.api.OnlineStatus;
import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.beans.StudentNotification;
import com.alnedor.student.beans.UserId;
import com.alnedor.student.beans.mode.Mode;
import com.alnedor.student.module.appManage.beans.AppUseInfo;
import com.alnedor.student.module.appManage.beans.BlackApps;
import com.alnedor.student.module.appManage.beans.ControlFailureInput;
import com.alnedor.student.module.appManage.beans.DisableAppsInput;
import com.alnedor.student.module.appManage.beans.NotificationState;
import com.alnedor.student.module.appManage.beans.PackageModEditDtos;
import com.alnedor.student.module.appManage.beans.PhoneStatus;
import com.alnedor.student.module.appManage.beans.StudentDeviceInfo;
import com.alnedor.student.module.appManage.beans.TimeLine;
import com.alnedor.student.module.appManage.contract.AppManageContract;
import com.alnedor.student.module.appManage.model.AppManageModel;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.alnedor.student.module.familyPhone.bean.StudentIdInput;

import java.util.List;

public class AppManagePresenter implements AppManageContract.Presenter{

    private AppManageContract.View view;
    private AppManageContract.Model model;

    public AppManagePresenter(AppManageContract.View view)
    {
        model = new AppManageModel(this);
        this.view = view;
    }

    @Override
    public void sendAppList(PackageModEditDtos dto) {
        model.sendAppList(dto);
    }

    @Override
    public void sendPhoneStatus(PhoneStatus status) {
        model.sendPhoneStatus(status);
    }

    @Override
    public void sendAppUsage(List<AppUseInfo> usage) {
        model.sendAppUsage(usage);
    }

    @Override
    public void sendDeviceInfo(StudentDeviceInfo deviceInfo) {
        model.sendDeviceInfo(deviceInfo);
    }

    @Override
    public void sendBindSuccess() {
        model.sendBindSuccess();
    }

    @Override
    public void sendDeviceInfoSuccess(BlackApps apps) {
        view.sendDeviceInfoSuccess(apps);
    }


    @Override
    public void getNotification(NotificationState state) {
        model.getNotification(state);
    }

    @Override
    public void getMode(UserId userId) {
        model.getMode(userId);
    }

    @Override
    public void login() {
        model.login();
    }

    @Override
    public void getModeSuccess(Mode mode) {
        view.getModeSuccess(mode);
    }

    @Override
    public void getNotificationSuccess(StudentNotification notification) {
        view.getNotificationSuccess(notification);
    }

    @Override
    public void loginSuccess(AbpRequestSuccess<String> success) {
        view.loginSuccess(success);
    }

    @Override
    public void loginFail(String err) {
        view.loginFail(err);
    }

    @Override
    public void sendTimeLine(TimeLine timeLine) {
        model.sendTimeLine(timeLine);
    }

    @Override
    public void getPhoneWhites(StudentIdInput studentIdInput) {
        model.getPhoneWhites(studentIdInput);
    }

    @Override
    public void getPhoneWhitesSuccess(PhoneNumberBean phoneNumberBean) {
        view.getPhoneWhitesSuccess(phoneNumberBean);
    }

    @Override
    public void getDisableApps(DisableAppsInput input) {
        model.getDisableApps(input);
    }

    @Override
    public void sendControlFailure(ControlFailureInput input) {
        model.sendControlFailure(input);
    }

    @Override
    public void getOnlineStatus() {
        model.getOnlineStatus();
    }

    @Override
    public void getOnlineStatusSuccess(OnlineStatus status) {
        view.getOnlineStatusSuccess(status);
    }
}
