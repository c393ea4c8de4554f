// Stand-in for the update_app library (com.vector.update_app), which no Maven Central artifact
// serves. checkNewApp fetches the update JSON through the app's HttpManager, parses it with the
// callback's parseJson and compares its new_version with the installed version name: a different
// one goes to hasNewApp, else (or on a failed request or bad JSON) noNewApp. showDialogFragment
// shows the version and its log; "更新" hands the APK address to the system to download.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;

public class UpdateAppManager {
    private static final String TAG = "UpdateAppManager";

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        final Handler main = new Handler(Looper.getMainLooper());
        httpManager.asyncGet(updateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        UpdateAppBean bean;
                        try {
                            bean = callback.parseJson(result);
                        } catch (RuntimeException e) {
                            Log.w(TAG, "bad update JSON", e);
                            bean = null;
                        }
                        // A new version is decided here only by new_version differing from the
                        // installed version name, unlike the library, which calls hasNewApp when
                        // the bean's update flag is "Yes".
                        if (bean != null && !TextUtils.isEmpty(bean.getNewVersion())
                                && !bean.getNewVersion().equals(AppUpdateUtils.getVersionName(activity))) {
                            updateApp = bean;
                            callback.hasNewApp(bean, UpdateAppManager.this);
                        } else {
                            callback.noNewApp();
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.w(TAG, "update check failed: " + error);
                        callback.onAfter();
                        callback.noNewApp();
                    }
                });
            }
        });
    }

    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        if (!TextUtils.isEmpty(updateApp.getTargetSize())) {
            msg.append("新版本大小：").append(updateApp.getTargetSize()).append("\n\n");
        }
        if (!TextUtils.isEmpty(updateApp.getUpdateLog())) {
            msg.append(updateApp.getUpdateLog());
        }
        new AlertDialog.Builder(activity)
                .setTitle("是否升级到 " + updateApp.getNewVersion() + " 版本？")
                .setMessage(msg)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(updateApp.getApkFileUrl())) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(updateApp.getApkFileUrl())));
                        }
                    }
                })
                .show();
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** The download runs outside the app (system download), so there is no progress dialog to hide. */
        public Builder hideDialogOnDownloading(boolean hide) {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
