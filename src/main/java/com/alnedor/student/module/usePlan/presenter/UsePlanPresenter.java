/*
 * Sits between the use plan view and UsePlanModel, which it creates with itself as the callback
 * target. A request opens the loading dialog first. Either outcome closes the dialog before the
 * view receives the data or the error message.
 */
package com.alnedor.student.module.usePlan.presenter;

import com.alnedor.student.module.usePlan.bean.GetModeInput;
import com.alnedor.student.module.usePlan.bean.StudentModes;
import com.alnedor.student.module.usePlan.contract.UsePlanContract;
import com.alnedor.student.module.usePlan.model.UsePlanModel;

public class UsePlanPresenter implements UsePlanContract.Presenter {
    private UsePlanContract.View view;
    private UsePlanContract.Model model;
    public UsePlanPresenter(UsePlanContract.View view) {
        this.view = view;
        model = new UsePlanModel(this);
    }

    @Override
    public void getStudentModes(GetModeInput input) {
        view.showDialog();
        model.getStudentModes(input);
    }

    @Override
    public void getStudentModesSuccess(StudentModes studentModes) {
        view.dismissDialog();
        view.getStudentModesSuccess(studentModes);
    }

    @Override
    public void getStudentModesError(String message) {
        view.dismissDialog();
        view.getStudentModesError(message);
    }
}
