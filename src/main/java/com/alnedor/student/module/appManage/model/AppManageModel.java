package com.alnedor.student.module.appManage.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.ApiService;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.api.OnlineStatus;
import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.beans.StudentNotification;
import com.alnedor.student.beans.UserId;
import com.alnedor.student.beans.mode.Mode;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.account.beans.Account;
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
import com.alnedor.student.module.appManage.database.StudentDb;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.alnedor.student.module.familyPhone.bean.StudentIdInput;

import java.util.List;

import okhttp3.ResponseBody;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppManageModel implements AppManageContract.Model {

    private AppManageContract.Presenter presenter;
    private StudentDb db;

    public AppManageModel(AppManageContract.Presenter presenter) {
        db = new StudentDb();
        this.presenter = presenter;
    }

    @Override
    public void sendAppList(PackageModEditDtos list) {
        LogUtil.d("sendAppList: "+list.toString());
        ApiFactory.getService().setStudentPackage(DataUtil.getToken(), list)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void sendPhoneStatus(PhoneStatus status) {
        LogUtil.d("sendPhoneStatus: "+status.toString());
        ApiFactory.getService().updatePhoneStatus(DataUtil.getToken(), status)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void sendAppUsage(List<AppUseInfo> usage) {
        LogUtil.d("sendAppUsage: "+usage.toString());
        ApiFactory.getService().updateUseInfo(DataUtil.getToken(), usage)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        db.clearAppUseInfo();
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void sendDeviceInfo(StudentDeviceInfo deviceInfo) {
        LogUtil.d("sendDeviceInfo: "+deviceInfo.toString());
        ApiFactory.getService().updateDeviceInfo(DataUtil.getToken(),deviceInfo)
                .enqueue(new MyCallBack<BlackApps>() {
                    @Override
                    public void onSuc(Response<BlackApps> response) {
                        BlackApps apps = response.body();
                        LogUtil.d(apps.toString());
                        presenter.sendDeviceInfoSuccess(apps);
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }


    @Override
    public void getNotification(NotificationState state) {
        LogUtil.d("getNotification: "+state.toString());
        String token = DataUtil.getToken();
        LogUtil.d("token: "+token);
        ApiFactory.getService().getPagedUserNotifications(token, state)
                .enqueue(new MyCallBack<StudentNotification>() {
                    @Override
                    public void onSuc(Response<StudentNotification> response) {
                        StudentNotification notification =response.body();
                        presenter.getNotificationSuccess(notification);
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void getMode(UserId userId) {
        LogUtil.d("getMode: "+userId.toString());
        ApiFactory.getService().getCurrentMode(DataUtil.getToken(),userId)
                .enqueue(new MyCallBack<Mode>() {
                    @Override
                    public void onSuc(Response<Mode> response) {
                        presenter.getModeSuccess(response.body());
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void login() {
        LogUtil.d("login: ");
        Account account = DataUtil.getAccount(x.app());
        LogUtil.d(account.toString());
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiFactory.HOST)
                .client(ApiFactory.client)
                .build();
        ApiService service = retrofit.create(ApiService.class);
        service.login(account).enqueue(new MyCallBack<AbpRequestSuccess<String>>() {
            @Override
            public void onSuc(Response<AbpRequestSuccess<String>> response) {
                AbpRequestSuccess<String> success = response.body();
                presenter.loginSuccess(success);
            }

            @Override
            public void onFail(String message) {
                LogUtil.d(message);
                presenter.loginFail(message);
            }
        });
    }

    @Override
    public void sendTimeLine(TimeLine bean) {
        LogUtil.d("sendTimeLine:" + bean.toString());
        ApiFactory.getService().sendTimeLine(DataUtil.getToken(),bean)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        db.deleteTimeLine();
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void getPhoneWhites(StudentIdInput studentIdInput) {
        LogUtil.d("getPhoneWhites: "+studentIdInput);
        ApiFactory.getService().getPhoneWhites(DataUtil.getToken(),studentIdInput)
                .enqueue(new MyCallBack<PhoneNumberBean>() {
                    @Override
                    public void onSuc(Response<PhoneNumberBean> response) {
                        presenter.getPhoneWhitesSuccess(response.body());
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void getDisableApps(DisableAppsInput input) {
        LogUtil.d("getDisableApps: "+input.getPhoneBand());
        ApiFactory.getService().getDisableApps(DataUtil.getToken(),input)
                .enqueue(new MyCallBack<BlackApps>() {
                    @Override
                    public void onSuc(Response<BlackApps> response) {
                        db.setBlackApps(response.body().getResult().getItems());
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void sendControlFailure(ControlFailureInput input) {
        LogUtil.d(input.toString());
        ApiFactory.getService().sendControlFailure(DataUtil.getToken(),input)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void sendBindSuccess() {
        LogUtil.d("sendBindSuccess");
        ApiFactory.getService().sendBindSuccess(DataUtil.getToken())
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        LogUtil.d("onSuc：sendBindSuccess");
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }

    @Override
    public void getOnlineStatus() {
        LogUtil.d("getOnlineStatus");
        ApiFactory.getService().getOnlineStatus(DataUtil.getToken())
                .enqueue(new MyCallBack<OnlineStatus>() {
                    @Override
                    public void onSuc(Response<OnlineStatus> response) {
                        OnlineStatus status = response.body();
                        presenter.getOnlineStatusSuccess(status);
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtil.e(message);
                    }
                });
    }
}
