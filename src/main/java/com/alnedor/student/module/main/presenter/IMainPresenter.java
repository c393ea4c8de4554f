/*
 * Presenter contract in both directions: the view calls getRegisterStudent and bind, and the model
 * reports back through the matching Success and Fail callbacks.
 */
package com.alnedor.student.module.main.presenter;

import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.account.beans.StudentWithParent;

public interface IMainPresenter {
    void getRegisterStudent(String parentCode);

    void getRegisterStudentSuccess(AbpRequestSuccess<StudentWithParent> abpRequestResult);

    void getRegisterStudentFail(String message);

    void bind(Id id);

    void bindSuccess();
    void bindFail(String message);
}
