/*
 * Presenter that forwards a BindStudentByParentCodeInput to BindTeachWithParentModel and passes
 * the model's success or failure message straight to the view.
 */
package com.alnedor.student.module.bindTeachWithParent.presenter;

import com.alnedor.student.module.bindTeachWithParent.bean.BindStudentByParentCodeInput;
import com.alnedor.student.module.bindTeachWithParent.contract.BindTeachWithParentContract;
import com.alnedor.student.module.bindTeachWithParent.model.BindTeachWithParentModel;

public class BindTeachWithParentPresenter implements BindTeachWithParentContract.Presenter {
    BindTeachWithParentContract.View mView;
    BindTeachWithParentContract.Model mModel;

    public BindTeachWithParentPresenter(BindTeachWithParentContract.View view) {
        // The model is built before mView is set; this holds because the model constructor only
        // stores the presenter, and no request can start until this constructor has returned.
        mModel = new BindTeachWithParentModel(this);
        mView = view;
    }
    @Override
    public void BindParentByTeacher(BindStudentByParentCodeInput code) {
        mModel.BindParentByTeacher(code);
    }

    @Override
    public void BindParentByTeacherSucc() {
        mView.BindParentByTeacherSucc();
    }

    @Override
    public void BindParentByTeacherFail(String msg) {
        mView.BindParentByTeacherFail(msg);
    }
}
