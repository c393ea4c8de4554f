/*
 * Checks a phone verification code for the change-password screen. getMsgCode asks the model for a
 * code, and getMsgCodeSuccess stores the returned result. change then compares the user's code
 * against that stored result and reports through view.showError, either the fixed
 * mismatch-or-expired message or a confirmation. No dialog is shown around these requests.
 */
package com.alnedor.student.module.personalCenter.presenter;

import com.alnedor.student.common.TimeUtils;
import com.alnedor.student.module.account.beans.MsgCodeBean;
import com.alnedor.student.module.account.beans.PhoneNumber;
import com.alnedor.student.module.personalCenter.contract.ChangePasswordContract;
import com.alnedor.student.module.personalCenter.model.ChangePasswordModel;

import org.xutils.common.util.LogUtil;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    private ChangePasswordContract.View view;
    private ChangePasswordModel model;
    /**
     * Null until a code arrives, so change rejects any input before that.
     */
    private MsgCodeBean.ResultBean resultBean;

    public ChangePasswordPresenter(ChangePasswordContract.View view) {
        this.view = view;
        this.model = new ChangePasswordModel(this);
    }

    @Override
    public void getMsgCode(String phone) {
        model.getMsgCode(new PhoneNumber(phone));
    }

    @Override
    public void getMsgCodeSuccess(MsgCodeBean.ResultBean resultBean) {
        LogUtil.d(resultBean.toString());
        this.resultBean = resultBean;
    }

    @Override
    public void getMsgCodeFail(String err) {
        LogUtil.d(err);
        view.showError(err);
    }

    @Override
    public void change(String msgCode) {
        if (!checkMsgCode(msgCode)) {
            view.showError("验证码错误或已过期");
            return;
        }

        view.showError("验证码正确");


    }

    /**
     * Matches only when a result exists, the code equals it and judgeCurrTime accepts its end
     * time. A null msgCode throws on equals.
     */
    private boolean checkMsgCode(String msgCode) {
        if (resultBean != null && msgCode.equals(resultBean.getCode())
                && TimeUtils.judgeCurrTime(resultBean.getEndTime())) {
            return true;
        }
        return false;
    }
}
