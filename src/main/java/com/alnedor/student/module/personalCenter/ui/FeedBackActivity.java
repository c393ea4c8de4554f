/*
 * Sends feedback in two steps through FeedBackContract.Presenter. Confirm checks the text, makes a
 * fresh random id and sends the text. The presenter then calls sendFeedBackSuccess, which finishes
 * at once when no photos were chosen, or else passes the id and photo paths to sendPhotos, whose
 * success finishes the activity. Photos are chosen one at a time with a system picker and copied
 * into the cache folder, so the list holds file paths. The presenter calls showDialog,
 * dismissDialog and showError around each request.
 */
package com.alnedor.student.module.personalCenter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.module.personalCenter.beans.FeedBackBean;
import com.alnedor.student.module.personalCenter.contract.FeedBackContract;
import com.alnedor.student.module.personalCenter.presenter.FeedBackPresenter;
import com.dou361.dialogui.DialogUIUtils;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈: the text is sent with a new file id; when photos were picked they are uploaded under
 * that id once the text is accepted.
 */
@ContentView(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity implements FeedBackContract.View {
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int PICK_PHOTO = 1;

    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.tv_photos)
    private TextView tv_photos;

    /**
     * Created in onCreate with this view, so it cannot be used before then.
     */
    private FeedBackContract.Presenter presenter;
    /**
     * The last loading dialog shown; null until the first request.
     */
    private Dialog dialog;
    /** Paths of the picked photos, copied into the cache folder so they can be sent as files. */
    private List<String> photos = new ArrayList<>();
    /**
     * Set on each confirm tap and read again in sendFeedBackSuccess, so the photos go under the
     * same id as the text.
     */
    private String fileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FeedBackPresenter(this);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("意见反馈");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Event(value = {R.id.btn_add_photo, R.id.btn_confirm}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_photo:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
                break;
            case R.id.btn_confirm:
                String content = et_content.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and nothing
                // is sent.
                if (TextUtils.isEmpty(content)) {
                    TastyToast.makeText(context, "请输入反馈内容", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    return;
                }
                // A new id on every tap, so confirming twice sends two separate feedbacks.
                fileId = UUID.randomUUID().toString();
                presenter.sendFeedBack(new FeedBackBean(fileId, content));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an answer without a URI adds nothing.
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Each pick gets its own file named by the current time in milliseconds, with the .jpg
            // suffix whatever the picked format.
            File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
            try {
                copy(data.getData(), file);
            } catch (IOException e) {
                LogUtil.e(e.toString());
                // On a failed copy the photo is not added, so the count shown stays as before.
                TastyToast.makeText(context, "读取图片失败", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                return;
            }
            photos.add(file.getAbsolutePath());
            // Counts every successful pick, e.g. two picks show 已选择2张图片.
            tv_photos.setText("已选择" + photos.size() + "张图片");
        }
    }

    /**
     * Streams the picked content into file in 8 KB blocks; throws IOException when the resolver
     * gives no stream.
     */
    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no data: " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream and may fill less than the buffer, so only n bytes
            // are written each time.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Closing runs even when a read or write fails.
            in.close();
            out.close();
        }
    }

    @Override
    public void showError(String message) {
        TastyToast.makeText(context, message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    @Override
    public void showDialog() {
        // Each call replaces the stored dialog, so dismissDialog closes only the latest one.
        dialog = DialogUIUtils.showLoadingVertical(context, "提交中...").show();
    }

    @Override
    public void dismissDialog() {
        // Covers a dismiss call that comes before any dialog was shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void sendFeedBackSuccess() {
        // Without photos the text alone completes the feedback, and the same finish path runs.
        if (photos.isEmpty()) {
            sendPhotosSuccess();
        } else {
            // Uses fileId from the last confirm tap, the one the accepted text carried.
            presenter.sendPhotos(fileId, photos);
        }
    }

    @Override
    public void sendPhotosSuccess() {
        TastyToast.makeText(context, "反馈成功，感谢您的建议", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        // Closes the page once every part has been sent.
        finish();
    }
}
