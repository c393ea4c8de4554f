/*
 * MVP contract for the BindParentByTeacher request: the presenter hands a
 * BindStudentByParentCodeInput to the model, and the model's outcome returns through the presenter
 * to the view as success or a failure message.
 */
package com.alnedor.student.module.bindTeachWithParent.contract;

import com.alnedor.student.module.bindTeachWithParent.bean.BindStudentByParentCodeInput;

public interface BindTeachWithParentContract {
    public interface Model {
        void BindParentByTeacher(BindStudentByParentCodeInput code);
    }

    public interface View {
        void BindParentByTeacherSucc();

        void BindParentByTeacherFail(String msg);
    }

    public interface Presenter {
        void BindParentByTeacher(BindStudentByParentCodeInput code);

        void BindParentByTeacherSucc();

        void BindParentByTeacherFail(String msg);
    }
}
