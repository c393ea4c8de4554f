/*
 * Sends the teacher code together with the stored token through the BindParentToTeacherCode
 * service call and reports the outcome to the presenter. The call is queued with enqueue, so
 * BindStudentToTeacher returns at once and the presenter hears back later through onSuc or onFail.
 */
package com.alnedor.student.module.bindTeachWithParent.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.bindTeachWithParent.bean.TeacherCode;
import com.alnedor.student.module.bindTeachWithParent.contract.BindStudentToTeacherContract;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BindStudentToTeacherModel implements BindStudentToTeacherContract.Model {
    BindStudentToTeacherContract.Presenter presenter;

    public BindStudentToTeacherModel(BindStudentToTeacherContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void BindStudentToTeacher(TeacherCode teacherCode) {
        String token = DataUtil.getToken();
        ApiFactory.getService().BindParentToTeacherCode(token,teacherCode).enqueue(new MyCallBack<ResponseBody>() {
            @Override
            public void onSuc(Response<ResponseBody> response) {
                // The response body is not read; any response MyCallBack passes to onSuc counts as
                // a successful bind.
                presenter.BindStudentToTeacherSucc();
            }

            @Override
            public void onFail(String message) {
                presenter.BindStudentToTeacherError(message);
            }
        });
    }

}
