/*
 * Model half of the bind-phone screen. Each method sends one asynchronous request through the
 * shared ApiFactory service and reports the outcome to the presenter given at construction.
 * getMsgCode passes only the result part of the response body on. bindPhoneNumber sends the stored
 * token with the new number and reports either bare success or the failure message. The model
 * keeps no state apart from the presenter reference, so callers get results only through the
 * presenter callbacks.
 */
package com.alnedor.student.module.personalCenter.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.account.beans.MsgCodeBean;
import com.alnedor.student.module.account.beans.PhoneNumber;
import com.alnedor.student.module.personalCenter.beans.PhoneNumberInput;
import com.alnedor.student.module.personalCenter.contract.BindPhoneContract;

import okhttp3.ResponseBody;

import org.xutils.common.util.LogUtil;

import retrofit2.Response;

public class BindPhoneModel implements BindPhoneContract.Model {

    /**
     * Receives every callback. It is set once in the constructor and never null-checked, so a null
     * presenter fails only when a response arrives.
     */
    private BindPhoneContract.Presenter presenter;

    public BindPhoneModel(BindPhoneContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getMsgCode(PhoneNumber phoneNumber) {
        LogUtil.d("getMsgCode");
        ApiFactory.getService()
                .getMsgCode(phoneNumber)
                .enqueue(new MyCallBack<MsgCodeBean>() {
                    @Override
                    public void onSuc(Response<MsgCodeBean> response) {
                        // Unwraps the body to its result part; the presenter keeps this object to
                        // check the code the user types later.
                        MsgCodeBean.ResultBean resultBean = response.body().getResult();

                        presenter.getMsgCodeSuccess(resultBean);
                    }

                    @Override
                    public void onFail(String ex) {
                        LogUtil.d(ex);
                        presenter.getMsgCodeFail(ex);
                    }
                });
    }

    @Override
    public void bindPhoneNumber(PhoneNumberInput phoneNumber) {
        LogUtil.d("bindPhoneNumber");
        // The token from DataUtil travels with the input. The response body is not read, so any
        // call that reaches onSuc counts as a successful bind.
        ApiFactory.getService()
                .changePhoneNumber(DataUtil.getToken(), phoneNumber)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        presenter.bindPhoneSuccess();
                    }

                    @Override
                    public void onFail(String ex) {
                        presenter.bindPhoneFail(ex);
                    }
                });
    }
}
