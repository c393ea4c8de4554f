/*
 * Watches phone calls and ends those whose number is not allowed. onReceive records the number of
 * an outgoing call from the NEW_OUTGOING_CALL broadcast and, once per receiver instance, registers
 * MyPhoneListener for call state changes. The listener checks the saved outgoing number when the
 * line goes off hook and the caller's number when it rings. When isWhitePhone rejects a number, it
 * shows a toast and hangs up through PhoneUtils.endCall. outPhoneNumber is shared by the broadcast
 * and the listener and is cleared after each off-hook check.
 */
package com.alnedor.student.module.familyPhone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.common.PhoneUtils;
import com.alnedor.student.module.appManage.database.StudentDb;

import org.xutils.common.util.LogUtil;

public class MyPhoneBroadcastReceiver extends BroadcastReceiver {

    private String outPhoneNumber ;
    private Context context;
    private TelephonyManager tm;

    private MyPhoneListener listener;
    private StudentDb db;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        db = new StudentDb();
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //获取拨打的电话号码
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            outPhoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
            LogUtil.d("收到拨打电话广播"+outPhoneNumber);
        }
        //拿到电话管理器来监听电话状态
        if (listener == null){
            listener = new MyPhoneListener();
            tm.listen(listener,PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public boolean isWhitePhone(String number){
        boolean isWhite;
        // Outside the time window reported by isInModeTime, every number is allowed; inside it, a
        // number passes only if the database whitelist or the emergency list contains it.
        if (db.isInModeTime()){
            if (db.isInPhoneWhites(number) || isEmergencyNumber(number)){
                isWhite=true;
            }else {
                isWhite = false;
            }
        }else {
            isWhite = true;
        }
        return isWhite;
    }


    // A null number never counts as an emergency number
    private boolean isEmergencyNumber(String number) {
        boolean isEmergency = false;
        if (number != null) {
            isEmergency = false;
            // Matching is exact string equality, so a number written with a prefix or spaces will
            // not match an entry written without them.
            String[] emergencyNumbers = context.getResources().getStringArray(R.array.emergency_number);
            for (String emergencyNumber : emergencyNumbers) {
                if (emergencyNumber.equals(number)) {
                    isEmergency = true;
                    break;
                }
            }

        }
        return isEmergency;
    }

    private class MyPhoneListener extends PhoneStateListener{
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LogUtil.d("当前状态: "+state+" incomingNumber: "+incomingNumber+" outPhoneNumber："+outPhoneNumber);
            switch (state){
                case TelephonyManager.CALL_STATE_OFFHOOK://摘机
                    // An empty saved number means no outgoing call was recorded, for example when
                    // an incoming call is answered, so no check is made.
                    if (!TextUtils.isEmpty(outPhoneNumber) && !isWhitePhone(outPhoneNumber)) {
                        TastyToast.makeText(context, "电话号码: "+outPhoneNumber+"，不是白名单号码，已被挂断。", TastyToast.LENGTH_LONG, TastyToast.INFO);
                        PhoneUtils.endCall(tm);
                    }
                    // The number is cleared so that a later off-hook, such as answering an
                    // incoming call, is not judged against this dialed number.
                    outPhoneNumber = "";
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电
                    if (!isWhitePhone(incomingNumber)) {
                        TastyToast.makeText(context, "电话号码: "+incomingNumber+"的来电已被拒接。", TastyToast.LENGTH_LONG, TastyToast.INFO);
                        PhoneUtils.endCall(tm);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
