/*
 * Mediates between the message center view and a model it creates for itself, passing itself to
 * the model so network results come back here. Each request opens the loading dialog before the
 * fetch, and both outcomes close it before showing the notifications or the error.
 */
package com.alnedor.student.module.messageCenter.presenter;

import com.alnedor.student.beans.StudentNotification;
import com.alnedor.student.module.messageCenter.contract.MessageCenterContract;
import com.alnedor.student.module.messageCenter.model.MessageCenterModel;

public class MessageCenterPresenter implements MessageCenterContract.Presenter {
    private MessageCenterContract.View  view;
    private MessageCenterContract.Model model;

    public MessageCenterPresenter(MessageCenterContract.View  view){
        this.view=view;
        model=new MessageCenterModel(this);
    }

    @Override
    public void getNotification() {
        view.showDialog();
        model.getNotification();
    }

    @Override
    public void getNotificationSuccess(StudentNotification studentNotification) {
        view.dismissDialog();
        view.showNotification(studentNotification);
    }

    @Override
    public void getNotificationFail(String err) {
        view.dismissDialog();
        view.showError(err);
    }
}
