/*
 * Defines fetching parent device information for a user: the presenter takes a plain int id, the
 * model receives it wrapped in an Id bean, and the returned ResultBean is shown as text by the
 * view.
 */
package com.alnedor.student.module.personalCenter.contract;

import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.appManage.beans.ParentDeviceInfo;

public interface ParentInformationContract {
    interface Model{
         void getParentDeviceInfobyUserId(Id id);
    }

    interface Presenter{
         void getParentDeviceInfobyUserId(int id);

         void success(ParentDeviceInfo.ResultBean result);

         void fail(String message);
    }

    interface View{
        void showText(ParentDeviceInfo.ResultBean result);

        void showDialog();

        void dismissDialog();

        void showError(String message);
    }
}
