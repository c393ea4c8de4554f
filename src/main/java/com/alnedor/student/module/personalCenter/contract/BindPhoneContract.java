/*
 * Defines the phone-binding screen's model, presenter and view. The presenter takes a phone number
 * and message code as strings, the model sends them as a PhoneNumberInput, and success or failure
 * comes back through the presenter to the view as a toast, dialog change or bind confirmation.
 */
package com.alnedor.student.module.personalCenter.contract;

import com.alnedor.student.module.account.beans.MsgCodeBean;
import com.alnedor.student.module.account.beans.PhoneNumber;
import com.alnedor.student.module.personalCenter.beans.PhoneNumberInput;

public interface BindPhoneContract {
    interface Model{
         void bindPhoneNumber(PhoneNumberInput input);
         void getMsgCode(PhoneNumber phoneNumber);
    }

    interface Presenter{
         void bindPhone(String phoneNumber,String msgCode);
         void bindPhoneSuccess();
         void bindPhoneFail(String error);
         void getMsgCode(PhoneNumber phoneNumber);
         /**
          * Receives the result for a sent verification code; the view's matching method takes no
          * data.
          */
         void getMsgCodeSuccess(MsgCodeBean.ResultBean result);
         void getMsgCodeFail(String message);
    }

    interface View{
        void showErrorToast(String message);
        void showDialog();
        void dismissDialog();
        void bindSuccess();
        void getMsgCodeSuccess();

    }
}
