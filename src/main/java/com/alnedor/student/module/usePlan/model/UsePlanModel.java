/*
 * Fetches the student's modes over Retrofit and reports the outcome back to the presenter given at
 * construction.
 */
package com.alnedor.student.module.usePlan.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.usePlan.bean.GetModeInput;
import com.alnedor.student.module.usePlan.bean.StudentModes;
import com.alnedor.student.module.usePlan.contract.UsePlanContract;

import org.xutils.common.util.LogUtil;

import retrofit2.Response;

public class UsePlanModel implements UsePlanContract.Model {
    private UsePlanContract.Presenter presenter;
    public UsePlanModel(UsePlanContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void getStudentModes(GetModeInput input) {
        // The request carries the stored token from DataUtil plus the input body; enqueue runs it
        // asynchronously, so this method returns before either callback fires.
        ApiFactory.getService().getStudentModes(DataUtil.getToken(),input).enqueue(new MyCallBack<StudentModes>() {
            @Override
            public void onSuc(Response<StudentModes> response) {
                presenter.getStudentModesSuccess(response.body());
            }

            @Override
            public void onFail(String message) {
                // Logs the failure message before passing the same text to the presenter.
                LogUtil.e(message);
                presenter.getStudentModesError(message);
            }
        });

    }
}
