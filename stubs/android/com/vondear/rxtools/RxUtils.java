// Stand-in for RxTools (com.vondear.rxtools), which no Maven Central artifact serves:
// a send-code button countdown: disabled with the seconds left, then the hint text again.
package com.vondear.rxtools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class RxUtils {
    public static void countDown(final TextView textView, long waitTime, long interval, final String hint) {
        textView.setEnabled(false);
        new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText("剩下 " + (millisUntilFinished / 1000) + " S");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(hint);
            }
        }.start();
    }
}
