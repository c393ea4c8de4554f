/*
 * Checks a remote URL for a newer app version through the update library, fetching with
 * OkGoUpdateHttpUtil and parsing the reply into UpdateAppBean with Gson. The update dialog appears
 * only when the server's version name differs from the installed one. When isShow is true, a
 * loading dialog covers the request and a "no new version" toast reports a negative result. The
 * constructor initializes DialogUIUtils with the activity before any check can show a dialog.
 */
package com.alnedor.student.update;

import android.app.Activity;
import android.app.Dialog;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;

public class CheckVersionUtil {

    private Activity activity;
    private String url;
    /**
     * Holds the loading dialog opened in onBefore so that onAfter can dismiss it; it stays null if
     * no check has run with isShow true.
     */
    private Dialog dialog;

    public CheckVersionUtil(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        DialogUIUtils.init(activity);
    }

    /**
     * isShow true gives visible feedback for a manual check; false stays silent unless an update
     * is found.
     */
    public void check(final boolean isShow) {
        new UpdateAppManager
                .Builder()
                .setActivity(activity)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(url)
                .hideDialogOnDownloading(false)
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        return new Gson().fromJson(json,UpdateAppBean.class);
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        最新版本
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // This is a plain string inequality, not an ordering, so a server "1.0.9"
                        // against an installed "1.1.0" still counts as new and shows the dialog.
                        if (!updateApp.getNewVersion().equals(AppUpdateUtils.getVersionName(activity))){
                            updateAppManager.showDialogFragment();
                        } else {
                            if (isShow) {
                                TastyToast.makeText(activity, "没有新版本", TastyToast.LENGTH_LONG, TastyToast.CONFUSING);
                            }
                        }
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                        if (isShow) {
                            dialog = DialogUIUtils.showLoadingVertical(activity, "加载中...").show();
                        }
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                        // The null check covers silent checks, where onBefore never created the
                        // dialog.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp() {
                        if (isShow) {
                            TastyToast.makeText(activity, "没有新版本", TastyToast.LENGTH_LONG, TastyToast.CONFUSING);
                        }
                    }
                });
    }
}
