/*
 * Checks MyPhoneBroadcastReceiver's call filtering through the shadow TelephonyManager. While a
 * mode period covers the current time, a ringing call from a number outside the family white list
 * and the emergency numbers is ended with a toast, and an outgoing call to such a number is hung
 * up once it goes off-hook. Outside periods nothing is ended. Ended calls are counted by the
 * custom TelecomManager shadow registered through @Config, and each test writes its own one-period
 * ModeDay row straight into StudentDb.
 */
package com.alnedor.student.module.familyPhone.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.alnedor.student.ServerTestBase;
import com.alnedor.student.beans.mode.ModeDay;
import com.alnedor.student.module.appManage.database.StudentDb;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = MyPhoneBroadcastReceiverTest.EndCallTelecomManager.class)
public class MyPhoneBroadcastReceiverTest extends ServerTestBase {

    /** Counts the calls PhoneUtils.endCall ends (the stock shadow only answers false). */
    @Implements(TelecomManager.class)
    public static class EndCallTelecomManager extends ShadowTelecomManager {
        /**
         * The count is static so tests can read it without reaching the shadow instance; setUp
         * resets it because a static outlives each test.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            // Returning true tells the caller the call was ended.
            ended++;
            return true;
        }
    }

    private Application app;
    private StudentDb db;
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new StudentDb();
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        EndCallTelecomManager.ended = 0;
        // This is the only white-listed number, and it serves as the family caller below.
        db.savePhoneWhites(Collections.singletonList(new PhoneNumberBean.ResultBean.ItemsBean("妈妈", "13800000001")));
    }

    /** Today's one period from..to minutes around now. */
    private void period(int from, int to) {
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so the row always
        // applies to today. Gson's lenient parsing accepts the unquoted keys and single quotes.
        // For example, period(-60, 60) makes a window from one hour ago to one hour ahead.
        String json = "[{modeDay:" + LocalDate.now().getDayOfWeek().getValue() + ",modeDateTimeType:0,startTime:'"
                + hm.format(new Date(System.currentTimeMillis() + from * 60000L)) + "',endTime:'"
                + hm.format(new Date(System.currentTimeMillis() + to * 60000L)) + "'}]";
        db.setModeDay(Arrays.asList(new Gson().fromJson(json, ModeDay[].class)));
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Idling runs the receiver's onReceive on the main looper before the test moves on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ring(String number) {
        // Each ring is a whole call, ringing with the number and then idle, so the next ring
        // starts from a fresh state.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
    }

    @Test
    public void inAModePeriodOnlyFamilyAndEmergencyNumbersGetThrough() {
        period(-60, 60);
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ring("13912345678");
        // Only the stranger's call is ended: the count stays at 1 after the family number and 110
        // ring.
        assertEquals(1, EndCallTelecomManager.ended);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("电话号码: 13912345678的来电已被拒接。"));
        ring("13800000001");
        ring("110");
        assertEquals(1, EndCallTelecomManager.ended);

        // The dialled number arrives through the outgoing-call broadcast, but the hang-up only
        // comes when the state goes off-hook, raising the count to 2.
        broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13700000000"));
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertEquals(2, EndCallTelecomManager.ended);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("电话号码: 13700000000，不是白名单号码，已被挂断。"));
    }

    @Test
    public void outsideModePeriodsEveryCallGetsThrough() {
        // Today's only period lies two to three hours ahead, so nothing covers the current time.
        period(120, 180);
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ring("13912345678");
        broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13700000000"));
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals(0, EndCallTelecomManager.ended);
        assertEquals(0, ShadowToast.shownToastCount());

        period(-60, 60); // a family call answered later is not judged by the earlier dialled number
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000001");
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertEquals(0, EndCallTelecomManager.ended);
    }
}
