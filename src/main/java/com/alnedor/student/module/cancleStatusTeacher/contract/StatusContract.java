/*
 * MVP contract for sending a PhoneStatus for the teacher: the presenter passes it to the model,
 * and the result returns through the presenter to the view as success or an error message.
 */
package com.alnedor.student.module.cancleStatusTeacher.contract;

import com.alnedor.student.module.appManage.beans.PhoneStatus;

public interface StatusContract {
    interface Model {
        void sendStatusForTeacher(PhoneStatus status);
    }

    interface View {
        void sendStatusForTeacherSucc();

        void sendStatusForTeacherError(String err);
    }

    interface Presenter {
        void sendStatusForTeacher(PhoneStatus status);

        void sendStatusForTeacherSucc();

        void sendStatusForTeacherError(String err);
    }
}
