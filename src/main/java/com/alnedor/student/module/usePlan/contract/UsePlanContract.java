/*
 * Groups the three roles of the use plan screen's MVP flow. A View asks its Presenter for the
 * student's modes, and the Presenter shows the loading dialog and asks the Model. The Model
 * answers asynchronously through the Presenter's success or error method, which closes the dialog
 * and passes the result or message on to the View.
 */
package com.alnedor.student.module.usePlan.contract;

import com.alnedor.student.module.usePlan.bean.GetModeInput;
import com.alnedor.student.module.usePlan.bean.StudentModes;

public interface UsePlanContract {
    interface View {
        /**
         * 加载对话
         */
        void showDialog();

        /**
         * 关闭对话框
         */
        void dismissDialog();

        /**
         * 获取时间轴成功
         * @param studentModes
         */
        void getStudentModesSuccess(StudentModes studentModes);


        /**
         * 获取失败
         */
        void getStudentModesError(String message);
    }


    interface Presenter {
        /**
         * 获取时间轴数据
         */
        void getStudentModes(GetModeInput input);

        /**
         * 获取成功的回掉
         * @param studentModes
         */
        void getStudentModesSuccess(StudentModes studentModes);

        /**
         * 获取失败的回掉
         * @param message
         */
        void getStudentModesError(String message);

    }

    interface Model {
        /**
         * 获取时间轴数据
         */
        void getStudentModes(GetModeInput input);

    }
}
