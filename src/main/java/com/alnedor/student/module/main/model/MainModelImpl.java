/*
 * Sends the parent-code lookup and the bind request through ApiFactory's service without blocking,
 * and hands each outcome to the presenter passed to the constructor. Lookup failures are turned
 * from the server's error JSON into a single readable message. Bind failures are passed on as
 * given.
 */
package com.alnedor.student.module.main.model;

import com.google.gson.Gson;
import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.beans.AbpCommonError;
import com.alnedor.student.beans.AbpCommonRequestError;
import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.account.beans.ParentCode;
import com.alnedor.student.module.account.beans.StudentWithParent;
import com.alnedor.student.module.main.presenter.IMainPresenter;

import okhttp3.ResponseBody;

import org.xutils.common.util.LogUtil;

import retrofit2.Response;

public class MainModelImpl implements IMainModel {
    private IMainPresenter mainPresenter;

    public MainModelImpl(IMainPresenter mainPresenter) {
        this.mainPresenter = mainPresenter;
    }

    @Override
    public void getRegisterStudent(String parentCode) {
        LogUtil.d(parentCode);
        // The raw code is wrapped in a ParentCode body, and the result arrives later in onSuc or
        // onFail, so this method returns immediately.
        ApiFactory.getService().getRegisteredStudent(new ParentCode(parentCode)).enqueue(new MyCallBack<AbpRequestSuccess<StudentWithParent>>() {
            @Override
            public void onSuc(Response<AbpRequestSuccess<StudentWithParent>> response) {
                mainPresenter.getRegisterStudentSuccess(response.body());
            }

            @Override
            public void onFail(String message) {
                LogUtil.d(message);
                // Parses the failure text as an AbpCommonRequestError, and the first validation
                // error takes priority over the general message. Any parse failure or null is
                // caught, so the presenter still receives the raw text.
                try {
                    AbpCommonRequestError abpCommonRequestError = new Gson().fromJson(message, AbpCommonRequestError.class);
                    AbpCommonError error = abpCommonRequestError.error;
                    if (error.validationErrors != null && !error.validationErrors.isEmpty()) {
                        mainPresenter.getRegisterStudentFail(error.validationErrors.get(0).message);
                    } else {
                        mainPresenter.getRegisterStudentFail(error.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainPresenter.getRegisterStudentFail(message);
                }

            }
        });
    }

    @Override
    public void bind(Id id) {
        // The successful response body is ignored, and only success or failure is reported.
        ApiFactory.getService().bindExitStudent(id).enqueue(new MyCallBack<ResponseBody>() {
            @Override
            public void onSuc(Response<ResponseBody> response) {
                mainPresenter.bindSuccess();
            }

            @Override
            public void onFail(String message) {
                LogUtil.e(message);
                mainPresenter.bindFail(message);
            }
        });
    }
}
