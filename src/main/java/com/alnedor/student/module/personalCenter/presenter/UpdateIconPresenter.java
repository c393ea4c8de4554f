/*
 * Mediates the profile screen's icon upload, extra-info fetch and account update; each request
 * method shows the dialog before calling the model. uploadSuccess fires only after the model's
 * upload-then-save chain completes. getStudentExtraInfoSuccess passes the full result to
 * view.showMsg. error is the shared failure path for every request, dismissing the dialog before
 * showing the message.
 */
package com.alnedor.student.module.personalCenter.presenter;

import android.net.Uri;

import com.alnedor.student.module.personalCenter.beans.StudentExtraInfoResult;
import com.alnedor.student.module.personalCenter.beans.UpdateAccountInput;
import com.alnedor.student.module.personalCenter.contract.UpdateIconContract;
import com.alnedor.student.module.personalCenter.model.UpdateIconModel;

public class UpdateIconPresenter implements UpdateIconContract.Presenter{


    private UpdateIconContract.View view;
    private UpdateIconContract.Model model;

    public UpdateIconPresenter(UpdateIconContract.View view) {
        this.view = view;
        this.model = new UpdateIconModel(this);
    }

    @Override
    public void uploadIcon(Uri uri) {
        view.showDialog();
        model.uploadIcon(uri);
    }

    @Override
    public void uploadSuccess() {
        view.uploadIconSuccess();
        view.dismissDialog();
    }

    @Override
    public void error(String msg) {
        view.dismissDialog();
        view.showError(msg);
    }

    @Override
    public void getStudentExtraInfo() {
        view.showDialog();
        model.getStudentExtraInfo();
    }

    @Override
    public void getStudentExtraInfoSuccess(StudentExtraInfoResult result) {
        view.showMsg(result);
        view.dismissDialog();
    }

    @Override
    public void updateAccount(UpdateAccountInput updateAccountInput) {
        view.showDialog();
        model.updateAccount(updateAccountInput);
    }
}
