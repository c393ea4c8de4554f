/*
 * Drives the bind-phone screen, showing a progress dialog before each model request and dismissing
 * it in every success and failure callback. The code result returned for getMsgCode is kept in
 * resultBean. bindPhone sends a request only when the typed number is non-empty and the typed code
 * matches that stored code before its end time. The model is created here with this presenter, so
 * each request's callback comes back to this instance.
 */
package com.alnedor.student.module.personalCenter.presenter;

import com.alnedor.student.common.TimeUtils;
import com.alnedor.student.module.account.beans.MsgCodeBean;
import com.alnedor.student.module.account.beans.PhoneNumber;
import com.alnedor.student.module.personalCenter.beans.PhoneNumberInput;
import com.alnedor.student.module.personalCenter.contract.BindPhoneContract;
import com.alnedor.student.module.personalCenter.model.BindPhoneModel;

import org.xutils.common.util.LogUtil;

public class BindPhonePresenter implements BindPhoneContract.Presenter {

    private BindPhoneContract.Model model;
    private BindPhoneContract.View view;
    /**
     * Last verification result received. It stays null until getMsgCodeSuccess runs, so every code
     * check fails before a code has been requested.
     */
    private MsgCodeBean.ResultBean resultBean;

    public BindPhonePresenter(BindPhoneContract.View view) {
        this.view = view;
        model = new BindPhoneModel(this);
    }

    @Override
    public void getMsgCode(PhoneNumber phoneNumber) {
        view.showDialog();
        model.getMsgCode(phoneNumber);
    }

    @Override
    public void bindPhone(String phoneNumber, String msg) {
        // Checks run in order: a null or empty number is rejected first, then the code. Only when
        // both pass is the dialog shown and the request sent.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            view.showErrorToast("电话号码不能为空");
        } else if (!checkMsgCode(msg)) {
            view.showErrorToast("验证码错误或已过期");
        } else {
            view.showDialog();
            model.bindPhoneNumber(new PhoneNumberInput(phoneNumber));
        }


    }

    @Override
    public void bindPhoneSuccess() {
        view.bindSuccess();
        view.dismissDialog();
    }

    /**
     * True only when a code has been received, the typed code equals it exactly, and
     * TimeUtils.judgeCurrTime accepts its end time. msgCode must be non-null, since equals is
     * called on it.
     */
    private boolean checkMsgCode(String msgCode) {


        if (resultBean != null && msgCode.equals(resultBean.getCode())
                && TimeUtils.judgeCurrTime(resultBean.getEndTime())) {
            return true;
        }
        return false;
    }

    @Override
    public void bindPhoneFail(String ex) {
        view.showErrorToast(ex);
        view.dismissDialog();
    }

    @Override
    public void getMsgCodeSuccess(MsgCodeBean.ResultBean resultBean) {
        LogUtil.d(resultBean.toString());
        this.resultBean = resultBean;

        view.getMsgCodeSuccess();
        view.dismissDialog();
    }

    @Override
    public void getMsgCodeFail(String ex) {
        view.showErrorToast(ex);
        view.dismissDialog();
    }
}
