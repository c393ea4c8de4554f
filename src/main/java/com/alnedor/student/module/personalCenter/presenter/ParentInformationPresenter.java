/*
 * Requests parent device info for an int user id, wrapping it in Id for the model, and shows the
 * dialog while the request runs. Both callbacks dismiss the dialog first. success passes the
 * result to view.showText, and fail passes the message to view.showError, including the model's
 * fixed message for an empty result.
 */
package com.alnedor.student.module.personalCenter.presenter;

import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.appManage.beans.ParentDeviceInfo;
import com.alnedor.student.module.personalCenter.contract.ParentInformationContract;
import com.alnedor.student.module.personalCenter.model.ParentInformationModel;

public class ParentInformationPresenter implements ParentInformationContract.Presenter {

    private ParentInformationContract.View view;
    private ParentInformationModel model;

    public ParentInformationPresenter(ParentInformationContract.View view) {
        this.view = view;
        this.model = new ParentInformationModel(this);
    }

    @Override
    public void getParentDeviceInfobyUserId(int id) {
        model.getParentDeviceInfobyUserId(new Id(id));
        view.showDialog();
    }

    @Override
    public void success(ParentDeviceInfo.ResultBean resultBean) {
        view.dismissDialog();
        view.showText(resultBean);
    }

    @Override
    public void fail(String err) {
        view.dismissDialog();
        view.showError(err);
    }
}
