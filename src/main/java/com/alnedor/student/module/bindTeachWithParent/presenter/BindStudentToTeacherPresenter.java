/*
 * Presenter that forwards a teacher code to BindStudentToTeacherModel and relays its success or
 * error text to the view unchanged. It creates its model in the constructor, handing over itself,
 * so the model's callbacks return to this object.
 */
package com.alnedor.student.module.bindTeachWithParent.presenter;

import com.alnedor.student.module.bindTeachWithParent.bean.TeacherCode;
import com.alnedor.student.module.bindTeachWithParent.contract.BindStudentToTeacherContract;
import com.alnedor.student.module.bindTeachWithParent.model.BindStudentToTeacherModel;

public class BindStudentToTeacherPresenter implements BindStudentToTeacherContract.Presenter {
    BindStudentToTeacherContract.View view;
    BindStudentToTeacherContract.Model model;

    public BindStudentToTeacherPresenter(BindStudentToTeacherContract.View view) {
        this.view = view;
        // The view is assigned before the model is created, so it is set before any callback can
        // arrive.
        model = new BindStudentToTeacherModel(this);
    }


    @Override
    public void BindStudentToTeacher(TeacherCode teacherCode) {
        model.BindStudentToTeacher(teacherCode);
    }

    @Override
    public void BindStudentToTeacherSucc() {
        view.BindStudentToTeacherSucc();
    }

    @Override
    public void BindStudentToTeacherError(String err) {
        view.BindStudentToTeacherError(err);

    }
}
