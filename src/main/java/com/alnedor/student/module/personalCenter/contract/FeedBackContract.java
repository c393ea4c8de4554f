/*
 * Defines the feedback screen as two requests: the feedback itself is sent as a FeedBackBean, then
 * photos are sent against an id as a list of strings. Each request has its own success and failure
 * callbacks on the presenter and a success notice on the view.
 */
package com.alnedor.student.module.personalCenter.contract;

import com.alnedor.student.module.personalCenter.beans.FeedBackBean;

import java.util.List;

public interface FeedBackContract {
    interface Model {

         void sendFeedBack(FeedBackBean feedBackBean);

          void sendPhotos(String id,List<String> imageUrl);
    }

    interface View {
        void showError(String message);

        void showDialog();

        void dismissDialog();

        void sendFeedBackSuccess();

        void sendPhotosSuccess();

    }

    interface Presenter {
        void sendFeedBack(FeedBackBean feedBackBean);

        void sendFeedBackSuccess();

        void sendFeedBackFail(String err);

         void sendPhotos(String id,List<String> photos);

        void sendPhotosSuccess();

        void sendPhotosFail(String error);

    }
}
