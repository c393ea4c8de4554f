package com.alnedor.student.module.main.view;

import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.module.account.beans.ParentInfo;
import com.alnedor.student.module.account.beans.StudentWithParent;

/**
 * Screen callbacks driven by MainPresenterImpl; saveParentInfo follows either chooseAccount or
 * registeredStudentsIsEmpty.
 */
public interface IMainView {
    void chooseAccount(AbpRequestSuccess<StudentWithParent> abpRequestSuccess);

    void registeredStudentsIsEmpty(AbpRequestSuccess<StudentWithParent> abpRequestSuccess);

    void showErrorToast(String message);

    void saveParentInfo(ParentInfo parentInfo);

    /**
     * Shown before each student lookup.
     */
    void showDialog();

    void dismissDialog();

    void bindSuccess();
    void bindFail(String message);
}
