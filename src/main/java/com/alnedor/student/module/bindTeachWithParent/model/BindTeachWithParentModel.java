/*
 * Submits a BindStudentByParentCodeInput with the stored token through the bindStudentByTeacher
 * service call and reports the outcome to the presenter. The token is read when the request is
 * built, and the call is queued, so the result reaches the presenter later through onSuc or
 * onFail.
 */
package com.alnedor.student.module.bindTeachWithParent.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.bindTeachWithParent.bean.BindStudentByParentCodeInput;
import com.alnedor.student.module.bindTeachWithParent.contract.BindTeachWithParentContract;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BindTeachWithParentModel implements BindTeachWithParentContract.Model {
    BindTeachWithParentContract.Presenter presenter;

    public BindTeachWithParentModel(BindTeachWithParentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void BindParentByTeacher(BindStudentByParentCodeInput code) {
        ApiFactory.getService().bindStudentByTeacher(DataUtil.getToken(),code).enqueue(new MyCallBack<ResponseBody>() {
            @Override
            public void onSuc(Response<ResponseBody> response) {
                // Only the arrival of onSuc matters here; the response body is ignored.
                presenter.BindParentByTeacherSucc();
            }

            @Override
            public void onFail(String message) {
                presenter.BindParentByTeacherFail(message);
            }

        });
    }
}
