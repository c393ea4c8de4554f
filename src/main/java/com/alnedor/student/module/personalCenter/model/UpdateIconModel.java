/*
 * Handles the avatar and account-detail requests for the profile screen, reporting to
 * UpdateIconPresenter. Changing the icon is a two-step chain. First, uploadIcon posts the picked
 * image as a multipart part through a Retrofit instance built here. Its success hands the returned
 * result string to updateData, which saves it against the student id with the stored token. Only
 * that second success reaches presenter.uploadSuccess, while a failure at either step goes to
 * presenter.error.
 */
package com.alnedor.student.module.personalCenter.model;

import android.net.Uri;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.ApiService;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.personalCenter.beans.IconInput;
import com.alnedor.student.module.personalCenter.beans.StudentExtraInfoResult;
import com.alnedor.student.module.personalCenter.beans.UpdateAccountInput;
import com.alnedor.student.module.personalCenter.beans.UploadIconResult;
import com.alnedor.student.module.personalCenter.contract.UpdateIconContract;
import com.alnedor.student.module.personalCenter.presenter.UpdateIconPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateIconModel implements UpdateIconContract.Model {

    private UpdateIconPresenter presenter;

    public UpdateIconModel(UpdateIconPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void uploadIcon(Uri uri) {
        //1.将uri转为String
        List<String> paths = new ArrayList<>();
        // Only the path part of the Uri is used, and the File below is built from it. The Uri's
        // path must therefore name a local file, and the list always holds this single entry.
        paths.add(uri.getPath());

        //将照片路径转换为File类型 放入Map集合
        Map<String, RequestBody> params = new HashMap<>();
        for (String url : paths) {
            File file = new File(url);
            // Same naming as the feedback upload: the text after the last slash, so
            // "/storage/pic/icon.png" gives "icon.png".
            String filename = url.substring(url.lastIndexOf("/") + 1);

            // Part name and filename are packed into one key, so a header built from it reads
            // name="photos"; filename="icon.png".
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

        // A fresh Retrofit with the Gson converter, ApiFactory.HOST and ApiFactory.client supplies
        // this service instead of ApiFactory.getService().
        ApiService service = retrofit.create(ApiService.class);
        service
                .uploadIcon(params)
                .enqueue(new MyCallBack<UploadIconResult>() {
                    @Override
                    public void onSuc(Response<UploadIconResult> response) {
                        UploadIconResult uploadIconResult = response.body();
                        // The upload response's result string is passed on as the URL to save. The
                        // presenter is therefore told of success only after this second request
                        // finishes.
                        updateData(uploadIconResult.getResult());

                    }

                    @Override
                    public void onFail(String err) {
                        LogUtil.e(err);
                        presenter.error(err);
                    }
                });
    }

    @Override
    public void updateData(String url) {
        // The saved record pairs the student id, read through DataUtil with the application
        // context from x.app(), with the uploaded URL. It is sent with the stored token.
        IconInput iconInput = new IconInput(DataUtil.getStudentId(x.app()), url);
        LogUtil.d("updateIconData: " + iconInput.toString());
        ApiFactory.getService()
                .updateIconData(DataUtil.getToken(), iconInput)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        presenter.uploadSuccess();
                    }

                    @Override
                    public void onFail(String err) {
                        presenter.error(err);
                    }
                });
    }

    @Override
    public void getStudentExtraInfo() {
        LogUtil.d("getStudentExtraInfo");
        ApiFactory.getService()
                .getStudentExtraInfo(DataUtil.getToken())
                .enqueue(new MyCallBack<StudentExtraInfoResult>() {
                    @Override
                    public void onSuc(Response<StudentExtraInfoResult> response) {
                        // The whole body, not just a result part, goes to the presenter.
                        presenter.getStudentExtraInfoSuccess(response.body());
                    }

                    @Override
                    public void onFail(String err) {
                        presenter.error(err);

                    }
                });
    }

    @Override
    public void updateAccount(UpdateAccountInput updateAccountInput) {
        ApiFactory.getService()
                .updateStudentExtraInfo(DataUtil.getToken(), updateAccountInput)
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFail(String err) {
                        presenter.error(err);
                        LogUtil.d(err);
                    }
                });
    }
}
