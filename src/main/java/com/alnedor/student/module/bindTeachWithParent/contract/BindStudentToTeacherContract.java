/*
 * MVP contract for binding the student with a teacher code: the view starts it through the
 * presenter, the model makes the request, and the presenter forwards success or an error message
 * to the view.
 */
package com.alnedor.student.module.bindTeachWithParent.contract;

import com.alnedor.student.module.bindTeachWithParent.bean.TeacherCode;

public interface BindStudentToTeacherContract {
    interface Model {
        void BindStudentToTeacher(TeacherCode teacherCode);
    }

    interface View {
        void BindStudentToTeacherSucc();

        void BindStudentToTeacherError(String err);
    }

    interface Presenter {
        void BindStudentToTeacher(TeacherCode teacherCode);

        void BindStudentToTeacherSucc();

        void BindStudentToTeacherError(String err);
    }
}
