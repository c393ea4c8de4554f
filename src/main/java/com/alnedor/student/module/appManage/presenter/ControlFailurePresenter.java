/*
 * Presenter that passes a ControlFailureInput to a ControlFailureModel and relays the model's
 * result or error text to the view unchanged. The model is built in the constructor with this
 * presenter, so its outcome comes back through controlFailureSuccess or controlFailureFail.
 */
package com.alnedor.student.module.appManage.presenter;

import com.alnedor.student.module.appManage.beans.ControlFailureInput;
import com.alnedor.student.module.appManage.beans.ControlFailureResult;
import com.alnedor.student.module.appManage.contract.ControlFailureContract;
import com.alnedor.student.module.appManage.model.ControlFailureModel;

public class ControlFailurePresenter implements ControlFailureContract.Presenter {
    ControlFailureContract.View view;
    ControlFailureContract.Model model;

    public ControlFailurePresenter(ControlFailureContract.View view) {
        this.view = view;
        // The view is assigned first, so it is already set when the model later reports back
        // through this presenter.
        model = new ControlFailureModel(this);
    }


    @Override
    public void controlFailure(ControlFailureInput input) {
        model.controlFailure(input);
    }

    @Override
    public void controlFailureSuccess(ControlFailureResult result) {
        view.controlFailureSuccess(result);
    }

    @Override
    public void controlFailureFail(String err) {
        view.controlFailureFail(err);

    }
}
