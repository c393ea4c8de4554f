/*
 * Splits the message center into model, view and presenter: the presenter asks the model to fetch
 * notifications, receives success or failure, and drives the view's dialog, list display or error.
 */
package com.alnedor.student.module.messageCenter.contract;

import com.alnedor.student.beans.StudentNotification;

public interface MessageCenterContract {


    interface Model {
         void getNotification();
    }

    interface View {
        void showDialog();

        void dismissDialog();

        void showNotification(StudentNotification studentNotification);

        void showError(String err);
    }

    interface Presenter {
         void getNotification();

         void getNotificationSuccess(StudentNotification studentNotification);

         void getNotificationFail(String err);

    }
}
