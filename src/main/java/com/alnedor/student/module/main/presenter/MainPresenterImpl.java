/*
 * Connects the main view to a MainModelImpl, which it creates with itself as the callback target
 * so model results come back here. Lookups show a dialog first. The result then decides whether
 * the view offers a student choice or handles an empty list, and parent info is saved whenever it
 * is present.
 */
package com.alnedor.student.module.main.presenter;

import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.account.beans.RegisteredStudent;
import com.alnedor.student.module.account.beans.StudentWithParent;
import com.alnedor.student.module.main.model.IMainModel;
import com.alnedor.student.module.main.model.MainModelImpl;
import com.alnedor.student.module.main.view.IMainView;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class MainPresenterImpl implements IMainPresenter {
    private IMainView mainView;
    private IMainModel mainModel;

    public MainPresenterImpl(IMainView mainView) {
        this.mainView = mainView;
        mainModel = new MainModelImpl(this);
    }

    @Override
    public void getRegisterStudent(String parentCode) {
        mainView.showDialog();
        mainModel.getRegisterStudent(parentCode);
    }

    @Override
    public void getRegisterStudentSuccess(AbpRequestSuccess<StudentWithParent> abpRequestSuccess) {
        LogUtil.d(abpRequestSuccess.toString());
        // Without parentInfo the response counts as a failure even though the request itself
        // succeeded, and nothing is saved in that case.
        if (abpRequestSuccess.result.parentInfo == null) {
            mainView.dismissDialog();
            mainView.showErrorToast("获取家长端失败，请重试");
        } else {
            List<RegisteredStudent> registeredStudents = abpRequestSuccess.result.registeredStudents;
            // A null list is treated like an empty one. Only the empty and missing-parent branches
            // dismiss the dialog in this method; the chooseAccount branch does not.
            if (registeredStudents == null || registeredStudents.isEmpty()) {
                mainView.dismissDialog();
                mainView.registeredStudentsIsEmpty(abpRequestSuccess);
                LogUtil.d("registeredStudentsIsEmpty");
            } else {
                mainView.chooseAccount(abpRequestSuccess);
                LogUtil.d("chooseAccount");
            }
            // Runs after either branch, so the view receives both the navigation call and the
            // parent info to save.
            mainView.saveParentInfo(abpRequestSuccess.result.parentInfo);
        }
    }

    @Override
    public void getRegisterStudentFail(String message) {
        mainView.dismissDialog();
        mainView.showErrorToast(message);
    }

    @Override
    public void bind(Id id) {
        mainModel.bind(id);
    }

    @Override
    public void bindSuccess() {
        mainView.bindSuccess();
    }

    @Override
    public void bindFail(String message) {
        mainView.bindFail(message);
    }
}
