/*
 * Defines the profile-icon screen: the presenter uploads an image Uri, updates account data, and
 * loads the student's extra information for display. The view learns of upload success, errors and
 * the loaded information, and shows a loading dialog around requests.
 */
package com.alnedor.student.module.personalCenter.contract;

import android.net.Uri;

import com.alnedor.student.module.personalCenter.beans.StudentExtraInfoResult;
import com.alnedor.student.module.personalCenter.beans.UpdateAccountInput;

public interface UpdateIconContract {
    interface Model {
         void uploadIcon(Uri uri);

         void updateAccount(UpdateAccountInput input);

        /**
         * Takes a url string; the presenter declares no matching method.
         */
        void updateData(String url);

        void getStudentExtraInfo();

    }

    interface View {
        void uploadIconSuccess();

        void showError(String message);

        void showDialog();

        void dismissDialog();

        void showMsg(StudentExtraInfoResult studentExtraInfo);
    }

    interface Presenter {
         void uploadIcon(Uri uri);

         void uploadSuccess();

         void updateAccount(UpdateAccountInput input);

         void error(String message);

        void getStudentExtraInfo();

        void getStudentExtraInfoSuccess(StudentExtraInfoResult result);


    }
}
