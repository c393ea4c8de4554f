/*
 * Defines the three sides of a model-view-presenter split for app management, as interfaces only.
 * Every method returns void, so results come back through callbacks. The Presenter declares each
 * of the Model's thirteen request methods and each of the View's seven callbacks under the same
 * signatures, so one implementation can take a call, hand it to a Model and pass the outcome on to
 * a View. Only six requests have a matching callback, and login is the only one with a failure
 * callback.
 */
package com.alnedor.student.module.appManage.contract;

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
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.alnedor.student.module.familyPhone.bean.StudentIdInput;

import java.util.List;

public interface AppManageContract {

    /**
     * getDisableApps, sendBindSuccess, sendAppUsage, sendPhoneStatus, sendTimeLine,
     * sendControlFailure and sendAppList have no counterpart in View, so this contract reports no
     * outcome for them.
     */
    interface Model {
        void login();

        void getOnlineStatus();

        //获得个推通知
        void getNotification(final NotificationState state);

        // 获得可使用应用 禁用应用
        void getDisableApps(DisableAppsInput input);

        // 本机绑定成功后通知
        void sendBindSuccess();

        void sendDeviceInfo(StudentDeviceInfo info);

        void getMode(UserId id);

        // 获得学生白名单
        void getPhoneWhites(StudentIdInput input);

        //发送应用使用记录
        void sendAppUsage(List<AppUseInfo> appUseInfo);

        //发送设备电量移动网络WiFi使用状况
        void sendPhoneStatus(PhoneStatus status);

        //发送时间轴数据
        void sendTimeLine(TimeLine line);

        //发送控制渠道错误信息
        void sendControlFailure(ControlFailureInput input);

        //上传应用目录
        void sendAppList(PackageModEditDtos dtos);
    }

    /**
     * Each callback is named after the request it answers, with Success added; for example,
     * sendDeviceInfo is answered by sendDeviceInfoSuccess with a BlackApps value.
     */
    interface View {

        //获取登录状态
        void loginSuccess(AbpRequestSuccess<String> success);

        void loginFail(String msg);

        //获得在线状态
        void getOnlineStatusSuccess(OnlineStatus status);

        //获得个推通知
        void getNotificationSuccess(StudentNotification notification);

        //此方法返回可以禁用的应用列表
        void sendDeviceInfoSuccess(BlackApps apps);

        void getModeSuccess(Mode mode);

        void getPhoneWhitesSuccess(PhoneNumberBean bean);


    }

    /**
     * Repeats the Model and View signatures under the same names, so both a call such as
     * getMode(id) and its answer getModeSuccess(mode) pass through the presenter.
     */
    interface Presenter {

        void login();

        void getOnlineStatus();

        void getNotification(final NotificationState state);

        void getDisableApps(DisableAppsInput input);

        void sendDeviceInfo(StudentDeviceInfo info);

        void sendBindSuccess();

        void getOnlineStatusSuccess(OnlineStatus onlineStatus);

        void getNotificationSuccess(StudentNotification notification);

        void getMode(UserId id);

        void getPhoneWhites(StudentIdInput input);

        void sendAppUsage(List<AppUseInfo> appUseInfo);

        void loginSuccess(AbpRequestSuccess<String> success);

        void loginFail(String msg);

        void sendPhoneStatus(PhoneStatus status);

        void sendTimeLine(TimeLine line);

        void sendControlFailure(ControlFailureInput input);

        void getModeSuccess(Mode mode);

        void getPhoneWhitesSuccess(PhoneNumberBean bean);

        void sendAppList(PackageModEditDtos dtos);

        void sendDeviceInfoSuccess(BlackApps disableApp);
    }
}
