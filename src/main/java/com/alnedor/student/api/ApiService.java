/*
 * Declares the student client's server endpoints as a Retrofit interface, which
 * ApiFactory.getService turns into a working object bound to the shared client and base URL. Every
 * method is a POST. When a body is present, the Gson converter serializes it to JSON, and the
 * reply is parsed into the declared type unless that type is ResponseBody. The sign-in,
 * message-code, registration and binding calls, cancelBind and the two uploads send no token. The
 * rest take the Authorization header value as an argument on each call, so the interface keeps no
 * session state. Each method only builds a Call, and nothing goes over the network until the
 * caller executes or enqueues it.
 */
package com.alnedor.student.api;

import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.beans.StudentNotification;
import com.alnedor.student.beans.UserId;
import com.alnedor.student.beans.mode.Mode;
import com.alnedor.student.beans.mode.PackageSort;
import com.alnedor.student.module.account.beans.Account;
import com.alnedor.student.module.account.beans.BindResult;
import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.account.beans.MsgCodeBean;
import com.alnedor.student.module.account.beans.ParentCode;
import com.alnedor.student.module.account.beans.PhoneNumber;
import com.alnedor.student.module.account.beans.RegisterStudent;
import com.alnedor.student.module.account.beans.StudentWithParent;
import com.alnedor.student.module.appManage.beans.AppSortResult;
import com.alnedor.student.module.appManage.beans.AppUseInfo;
import com.alnedor.student.module.appManage.beans.BlackApps;
import com.alnedor.student.module.appManage.beans.ControlAppResult;
import com.alnedor.student.module.appManage.beans.ControlApps;
import com.alnedor.student.module.appManage.beans.ControlFailureInput;
import com.alnedor.student.module.appManage.beans.DisableAppsInput;
import com.alnedor.student.module.appManage.beans.NotificationId;
import com.alnedor.student.module.appManage.beans.NotificationState;
import com.alnedor.student.module.appManage.beans.PackageModEditDtos;
import com.alnedor.student.module.appManage.beans.ParentDeviceInfo;
import com.alnedor.student.module.appManage.beans.PhoneStatus;
import com.alnedor.student.module.appManage.beans.StudentDeviceInfo;
import com.alnedor.student.module.appManage.beans.TimeLine;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.alnedor.student.module.familyPhone.bean.StudentIdInput;
import com.alnedor.student.module.personalCenter.beans.FeedBackBean;
import com.alnedor.student.module.personalCenter.beans.IconInput;
import com.alnedor.student.module.personalCenter.beans.PhoneNumberInput;
import com.alnedor.student.module.personalCenter.beans.StudentExtraInfoResult;
import com.alnedor.student.module.personalCenter.beans.UpdateAccountInput;
import com.alnedor.student.module.personalCenter.beans.UploadIconResult;
import com.alnedor.student.module.usePlan.bean.GetModeInput;
import com.alnedor.student.module.usePlan.bean.StudentModes;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * A leading slash makes Retrofit resolve the path against the host root, so this posts to HOST
     * + /api/AccountStudent and skips the /api/services/app/ prefix in the base URL.
     */
    @POST("/api/AccountStudent")
    Call<AbpRequestSuccess<String>> login(@Body Account account);

    /**
     * Without a leading slash the path is appended to the base URL, giving HOST +
     * /api/services/app/account/GetMsgCodeAsync; the other unslashed paths follow the same rule.
     */
    @POST("account/GetMsgCodeAsync")
    Call<MsgCodeBean> getMsgCode(@Body PhoneNumber phoneNumber);

    @POST("account/GetRegisteredStudentAsync")
    Call<AbpRequestSuccess<StudentWithParent>> getRegisteredStudent(@Body ParentCode parentCode);

    @POST("account/RegisterStudentAsync")
    Call<BindResult> registerStudent(@Body RegisterStudent registerStudent);

    @POST("account/BindStudentAsync")
    Call<ResponseBody> bindExitStudent(@Body Id id);

    /**
     * The Authorization value is sent exactly as the caller passes it, so any scheme prefix must
     * already be in the string; Retrofit leaves the header out when the value is null.
     */
    @POST("mode/GetStudentModesAsync")
    Call<StudentModes> getStudentModes(@Header("Authorization") String token, @Body GetModeInput input);

    @POST("mode/GetCurrentModeAsync")
    Call<Mode> getCurrentMode(@Header("Authorization") String token, @Body UserId userId);

    @POST("deviceInfo/GetParentDeviceInfobyUserIdAsync")
    Call<ParentDeviceInfo> getParentDeviceInfobyUserId(@Header("Authorization") String token, @Body Id parentId);

    /**
     * Sends the student's device info and parses the reply as a BlackApps object rather than a
     * plain status.
     */
    @POST("deviceInfo/UpdateAsync")
    Call<BlackApps> updateDeviceInfo(@Header("Authorization") String token, @Body StudentDeviceInfo input);

    /**
     * The same PackageSort type serves as both the request body and the parsed reply.
     */
    @POST("packageMod/CreateAsync")
    Call<PackageSort> installApp(@Header("Authorization") String token, @Body PackageSort input);


    @POST("modeApp/GetControlAppsAsync")
    Call<ControlAppResult> getControlApps(@Header("Authorization") String token, @Body ControlApps id);

    @POST("phoneWhite/GetPhoneWhites")
    Call<PhoneNumberBean> getPhoneWhites(@Header("Authorization") String token, @Body StudentIdInput input);

    /**
     * Takes only the token and has no body parameter, so the request carries no JSON payload.
     */
    @POST("packageMod/GetStudentAppsAsync")
    Call<AppSortResult> getStudentApps(@Header("Authorization") String token);


    /**
     * ResponseBody results bypass the Gson converter and return the raw reply, which the caller
     * reads and must close to release the connection.
     */
    @POST("packageMod/SetStudentPackageAsync")
    Call<ResponseBody> setStudentPackage(@Header("Authorization") String token, @Body PackageModEditDtos input);

    @POST("disableApp/GetDiableApps")
    Call<BlackApps> getDisableApps(@Header("Authorization") String token, @Body DisableAppsInput input);

    /**
     * Gson writes the whole list as one JSON array, so an empty list still sends [].
     */
    @POST("appUseInfo/UpdateUseInfoListAsync")
    Call<ResponseBody> updateUseInfo(@Header("Authorization") String token, @Body List<AppUseInfo> input);

    /**
     * Unlike cancelBindSure below, this identifies the student only through the Id body and sends
     * no token.
     */
    @POST("account/CancelBindStudentAsync")
    Call<ResponseBody> cancelBind(@Body Id id);

    @POST("account/CancelBindStudenConfirmAsync")
    Call<ResponseBody> cancelBindSure(@Header("Authorization") String token);

    @POST("phoneStatus/UpdateAsync")
    Call<ResponseBody> updatePhoneStatus(@Header("Authorization") String token, @Body PhoneStatus input);

    @POST("feedback/CreateAsync")
    Call<ResponseBody> sendFeedBack(@Header("Authorization") String token, @Body FeedBackBean input);


    /**
     * Each map entry becomes one multipart part named by its key. FileId goes into the query
     * string and is omitted when null. The leading slash targets HOST +
     * /FileRecord/UploadImgWithId.
     */
    @Multipart
    @POST("/FileRecord/UploadImgWithId")
    Call<ResponseBody> uploadFile(@Query("FileId")String id, @PartMap Map<String, RequestBody> params);

    /**
     * Also rooted at the host and sent without a token; the reply is parsed into UploadIconResult.
     */
    @Multipart
    @POST("/File/AppUploadPhoto")
    Call<UploadIconResult> uploadIcon(@PartMap Map<String, RequestBody> params);


    @POST("user/ChangeProfilePic")
    Call<ResponseBody> updateIconData(@Header("Authorization") String token, @Body IconInput input);


    @POST("account/UpdateStudentExtraInfoAsync")
    Call<ResponseBody> updateStudentExtraInfo(@Header("Authorization") String token, @Body UpdateAccountInput input);


    @POST("account/GetStudentExtraInfoAsync")
    Call<StudentExtraInfoResult> getStudentExtraInfo(@Header("Authorization") String token);

    @POST("account/ChangePhoneNumberAsync")
    Call<ResponseBody> changePhoneNumber(@Header("Authorization") String token, @Body PhoneNumberInput input);


    @POST("notification/NotificationBindSuccessAsync")
    Call<ResponseBody> sendBindSuccess(@Header("Authorization") String token);

    /**
     * The paged reply is parsed into a StudentNotification object.
     */
    @POST("notification/GetPagedUserNotificationsAsync")
    Call<StudentNotification> getPagedUserNotifications(@Header("Authorization") String token, @Body NotificationState state);

    @POST("account/ControlFailureNotificationAsync")
    Call<ResponseBody> sendControlFailure(@Header("Authorization") String token, @Body ControlFailureInput input);

    @POST("timeLine/CreateManyAsync")
    Call<ResponseBody> sendTimeLine(@Header("Authorization") String token, @Body TimeLine input);

    @POST("notification/MakeNotificationAsRead")
    Call<ResponseBody> makeNotificationAsRead(@Header("Authorization") String token, @Body NotificationId input);

    /**
     * Like the other token-only calls it has no body; the method name keeps its capital first
     * letter.
     */
    @POST("notification/MakeAllUserNotificationsAsRead")
    Call<ResponseBody> MakeAllUserNotificationsAsRead(@Header("Authorization") String token);


    /**
     * The reply is parsed by Gson into an OnlineStatus object.
     */
    @POST("realTime/GetOnlineStatus")
    Call<OnlineStatus> getOnlineStatus(@Header("Authorization") String token);

}
