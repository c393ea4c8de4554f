/*
 * Uploads feedback photos and submits feedback text, reporting each outcome to FeedBackPresenter.
 * sendPhotos turns each local path into a multipart body, packing the part name and file name into
 * the map key, then posts the map through a Retrofit instance built here. sendFeedBack posts the
 * bean with the stored token through the shared service. Both requests run asynchronously and call
 * back into the presenter on success or failure.
 */
package com.alnedor.student.module.personalCenter.model;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.ApiService;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.personalCenter.beans.FeedBackBean;
import com.alnedor.student.module.personalCenter.contract.FeedBackContract;
import com.alnedor.student.module.personalCenter.presenter.FeedBackPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.xutils.common.util.LogUtil;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedBackModel implements FeedBackContract.Model {

    private FeedBackPresenter presenter;

    public FeedBackModel(FeedBackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void sendPhotos(String id, List<String> urls) {
        //将照片路径转换为File类型 放入Map集合
        Map<String, RequestBody> params = new HashMap<>();
        for (String url : urls) {
            File file = new File(url);
            // The file name is everything after the last slash, so "/sdcard/a/p1.jpg" gives
            // "p1.jpg". A path with no slash yields the whole string, because lastIndexOf returns
            // -1.
            String filename = url.substring(url.lastIndexOf("/") + 1);

            // The key closes the part name and appends a filename attribute, so a multipart header
            // built from it reads name="photos"; filename="p1.jpg". Two paths with the same file
            // name produce the same key, and the later one replaces the earlier in the map.
            params.put("photos\"; filename=\"" + filename,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        LogUtil.d(params.toString());

        //重新请求服务
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiFactory.HOST)
                .client(ApiFactory.client)
                .build();

        // This service comes from a fresh Retrofit built with the Gson converter, ApiFactory.HOST
        // and ApiFactory.client, not from ApiFactory.getService(). uploadFile receives the id and
        // the part map.
        ApiService service = retrofit.create(ApiService.class);
        service
                .uploadFile(id, params)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        presenter.sendPhotosSuccess();
                    }

                    @Override
                    public void onFail(String err) {
                        LogUtil.e(err);
                        presenter.sendPhotosFail(err);
                    }
                });


    }

    @Override
    public void sendFeedBack(FeedBackBean bean) {
        // Unlike the photo upload, this request goes through the shared service and carries the
        // token from DataUtil.
        ApiFactory.getService()
                .sendFeedBack(DataUtil.getToken(), bean)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        presenter.sendFeedBackSuccess();
                    }

                    @Override
                    public void onFail(String err) {
                        presenter.sendFeedBackFail(err);
                        LogUtil.e(err);
                    }
                });

    }
}
