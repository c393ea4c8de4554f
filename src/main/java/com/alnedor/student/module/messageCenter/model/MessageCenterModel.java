/*
 * Fetches the current user's notifications over the network and hands the outcome to the presenter
 * it was built with. The request is queued asynchronously, so getNotification returns before the
 * presenter's success or fail method is called from the callback.
 */
package com.alnedor.student.module.messageCenter.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.beans.StudentNotification;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.appManage.beans.NotificationState;
import com.alnedor.student.module.messageCenter.contract.MessageCenterContract;

import org.xutils.common.util.LogUtil;

import retrofit2.Response;

public class MessageCenterModel implements MessageCenterContract.Model {
    private MessageCenterContract.Presenter  presenter;

    public MessageCenterModel(MessageCenterContract.Presenter  presenter){
        this.presenter=presenter;
    }

    @Override
    public void getNotification() {
        // Sends the stored token with a freshly constructed NotificationState as the query;
        // enqueue makes the call asynchronous.
        ApiFactory.getService().getPagedUserNotifications(DataUtil.getToken(),new NotificationState()).enqueue(new MyCallBack<StudentNotification>(){
            @Override
            public void onSuc(Response<StudentNotification> response) {
                // The parsed body is forwarded without any checks, so the view receives exactly
                // what the response produced.
                presenter.getNotificationSuccess(response.body());
            }

            @Override
            public void onFail(String message) {
                // The presenter is told first so the loading dialog closes and the error shows,
                // then the message is logged.
                presenter.getNotificationFail(message);
                LogUtil.e(message);
            }
        });
    }
}
