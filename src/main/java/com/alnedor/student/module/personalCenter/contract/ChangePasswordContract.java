/*
 * Defines the change-password screen's roles: the presenter requests a verification code for a
 * phone number string and submits the change with the received code, while the view only shows
 * errors and a loading dialog.
 */
package com.alnedor.student.module.personalCenter.contract;

import com.alnedor.student.module.account.beans.MsgCodeBean;
import com.alnedor.student.module.account.beans.PhoneNumber;

public interface ChangePasswordContract {
    interface Model {
         void getMsgCode(PhoneNumber phoneNumber);

         void change();
    }

    interface View {
         void showError(String message);

         void showDialog();

         void dismissDialog();
    }

    interface Presenter {
         void getMsgCode(String phoneNumber);

         void getMsgCodeSuccess(MsgCodeBean.ResultBean result);

         void getMsgCodeFail(String message);

         void change(String  msgCode);


    }
}
