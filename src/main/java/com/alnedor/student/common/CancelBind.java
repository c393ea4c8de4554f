/*
 * Runs the unbind flow after the user confirms it in a dialog. Two server calls run in a chain:
 * cancelBind with the student id, then, only on its success, cancelBindSure with the saved token.
 * Only when both succeed does clearBind remove local state. A failure at either step shows a toast
 * and leaves all local data as it was.
 */
package com.alnedor.student.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.api.MyCallBack;
import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.appManage.database.StudentDb;
import com.alnedor.student.module.appManage.service.ProtectService;
import com.sdsmdg.tastytoast.TastyToast;

import okhttp3.ResponseBody;

import org.xutils.common.util.LogUtil;

import retrofit2.Response;

/**
 * Unbinds this phone from the parent after the user confirms: the server is asked to cancel the
 * bind and then to confirm it; after that every local account value, permission flag and synced
 * rule is removed, the protect service stops and "cancel_bind" is broadcast.
 */
public class CancelBind {

    /**
     * Used for the dialog, the preferences, the service and the broadcast, so it must be an
     * Activity context for the dialog to show.
     */
    private Context context;

    public CancelBind(Context context) {
        this.context = context;
    }

    public void cancelBind() {
        // The positive button is labelled 取消 and only closes the dialog; the unbind starts from
        // the negative button, labelled 确定.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("解除绑定")
                .setMessage("确定要解除与家长端的绑定吗？")
                .setPositiveButton("取消", null)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestCancelBind();
                    }
                })
                .show();
    }

    private void requestCancelBind() {
        // Sends the student id from account_settings, which is 0 if no id was ever saved.
        ApiFactory.getService().cancelBind(new Id(DataUtil.getStudentId(context)))
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        cancelBindSure();
                    }

                    @Override
                    public void onFail(String err) {
                        // The account stays bound here, so the user can retry from the dialog.
                        LogUtil.e(err);
                        TastyToast.makeText(context, "解除绑定失败: " + err, TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                });
    }

    private void cancelBindSure() {
        // Runs after cancelBind succeeds, because that is the only place it is called.
        ApiFactory.getService().cancelBindSure(DataUtil.getToken())
                .enqueue(new MyCallBack<ResponseBody>() {
                    @Override
                    public void onSuc(Response<ResponseBody> response) {
                        clearBind();
                    }

                    @Override
                    public void onFail(String err) {
                        LogUtil.e(err);
                        TastyToast.makeText(context, "解除绑定失败: " + err, TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                });
    }

    private void clearBind() {
        // commit writes to disk before returning, so the broadcast receivers see the cleared
        // account, with isBind false.
        context.getSharedPreferences("account_settings", Context.MODE_PRIVATE).edit().clear().commit();
        StringUtil.ClearAuthority(context);
        new StudentDb().clearTable();
        // Stopped after the rules are cleared, so a restarted service finds no rules to enforce.
        context.stopService(new Intent(context, ProtectService.class));
        // Sent last, so receivers act only after all local state is gone.
        context.sendBroadcast(new Intent("cancel_bind"));
    }
}
