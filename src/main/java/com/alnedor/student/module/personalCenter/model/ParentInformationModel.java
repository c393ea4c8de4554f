/*
 * Fetches parent device information for a user id and passes it to ParentInformationPresenter. A
 * response that reaches onSuc still counts as a failure when its result part is null; in that case
 * the presenter gets a fixed message instead. Network or server failures pass their error text
 * through the same fail callback, so the presenter handles both cases on one path.
 */
package com.alnedor.student.module.personalCenter.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.appManage.beans.ParentDeviceInfo;
import com.alnedor.student.module.personalCenter.contract.ParentInformationContract;
import com.alnedor.student.module.personalCenter.presenter.ParentInformationPresenter;

import org.xutils.common.util.LogUtil;

import retrofit2.Response;

public class ParentInformationModel implements ParentInformationContract.Model {

    private ParentInformationPresenter presenter;

    public ParentInformationModel(ParentInformationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getParentDeviceInfobyUserId(Id id) {
        ApiFactory.getService()
                .getParentDeviceInfobyUserId(DataUtil.getToken(), id)
                .enqueue(new MyCallBack<ParentDeviceInfo>() {
                    @Override
                    public void onSuc(Response<ParentDeviceInfo> response) {
                        LogUtil.d(response.body().toString());
                        ParentDeviceInfo parentDeviceInfo = response.body();
                        ParentDeviceInfo.ResultBean resultBean = parentDeviceInfo.getResult();
                        // A null result is reported through fail with a fixed message, so the view
                        // shows an error rather than empty fields.
                        if (resultBean != null) {
                            presenter.success(resultBean);
                        } else {
                            presenter.fail("获取家长信息失败");
                        }

                    }

                    @Override
                    public void onFail(String err) {
                        presenter.fail(err);
                        LogUtil.e(err);
                    }
                });
    }
}
