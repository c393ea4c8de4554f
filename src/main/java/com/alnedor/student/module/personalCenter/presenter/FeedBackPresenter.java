/*
 * Connects the feedback view to FeedBackModel for two independent requests: photo upload and
 * feedback submission. Each request shows the progress dialog. Each success or failure callback
 * dismisses the dialog before telling the view the outcome, and both failures share
 * view.showError.
 */
package com.alnedor.student.module.personalCenter.presenter;

import com.alnedor.student.module.personalCenter.beans.FeedBackBean;
import com.alnedor.student.module.personalCenter.contract.FeedBackContract;
import com.alnedor.student.module.personalCenter.model.FeedBackModel;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class FeedBackPresenter implements FeedBackContract.Presenter {

    private FeedBackContract.View view;
    private FeedBackContract.Model model;

    public FeedBackPresenter(FeedBackContract.View view) {
        this.view = view;
        this.model = new FeedBackModel(this);
    }

    @Override
    public void sendPhotos(String id, List<String> urls) {
        // urls must be non-null, because toString is called on it here before the model iterates
        // it.
        LogUtil.d(id + ": " + urls.toString());
        view.showDialog();
        model.sendPhotos(id, urls);

    }

    @Override
    public void sendPhotosFail(String err) {
        view.dismissDialog();
        view.showError(err);
    }

    @Override
    public void sendPhotosSuccess() {
        view.dismissDialog();
        view.sendPhotosSuccess();
    }

    @Override
    public void sendFeedBack(FeedBackBean bean) {
        LogUtil.d(bean.toString());
        model.sendFeedBack(bean);
        view.showDialog();
    }

    @Override
    public void sendFeedBackSuccess() {
        view.dismissDialog();
        view.sendFeedBackSuccess();
    }

    @Override
    public void sendFeedBackFail(String message) {
        view.dismissDialog();
        view.showError(message);
    }
}
