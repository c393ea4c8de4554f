/*
 * Model for the change-password screen that requests a verification code for a phone number. It
 * hands the result part of the response to ChangePasswordPresenter, or the failure text to
 * getMsgCodeFail. It holds the concrete presenter type rather than the contract interface, and
 * results arrive only through those callbacks because the request is enqueued asynchronously.
 */
package com.alnedor.student.module.personalCenter.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.module.account.beans.MsgCodeBean;
import com.alnedor.student.module.account.beans.PhoneNumber;
import com.alnedor.student.module.personalCenter.contract.ChangePasswordContract;
import com.alnedor.student.module.personalCenter.presenter.ChangePasswordPresenter;

import org.xutils.common.util.LogUtil;

import retrofit2.Response;

public class ChangePasswordModel implements ChangePasswordContract.Model {

    private ChangePasswordPresenter presenter;

    public ChangePasswordModel(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getMsgCode(PhoneNumber phoneNumber) {
        ApiFactory.getService()
                .getMsgCode(phoneNumber)
                .enqueue(new MyCallBack<MsgCodeBean>() {
                    @Override
                    public void onSuc(Response<MsgCodeBean> response) {
                        // Only the result part of the body is passed on; the presenter stores it
                        // to validate the code the user enters.
                        MsgCodeBean.ResultBean resultBean = response.body().getResult();
                        presenter.getMsgCodeSuccess(resultBean);
                    }

                    @Override
                    public void onFail(String err) {
                        LogUtil.d(err);
                        presenter.getMsgCodeFail(err);
                    }
                });
    }

    @Override
    public void change() {

    }
}
