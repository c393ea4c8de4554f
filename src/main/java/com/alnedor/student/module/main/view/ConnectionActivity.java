/*
 * Collects a parent code, either typed into a six-cell password field or read from a scanned QR
 * code, and returns it upper-cased to the calling activity under the extra "str" before finishing.
 * A help button opens WebActivity on a page of ApiFactory.HOST, and the toolbar back arrow closes
 * the screen.
 */
package com.alnedor.student.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.acker.simplezxing.activity.CaptureActivity;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.common.BaseActivity;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_connection)
public class ConnectionActivity extends BaseActivity {
    @ViewInject(R.id.mPswEditText1)
    private MNPasswordEditText mPswEditText1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * xUtils routes clicks on the scan and help views here through the Event annotation.
     */
    @Event({R.id.tv_scan, R.id.tv_Help})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan:
                startCaptureActivityForResult();
                break;
            case R.id.tv_Help:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("URL", ApiFactory.HOST + "/vuepage/Document/getBindCode");
                startActivity(intent);
                break;
        }
    }

    private void init() {
        mPswEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submits as soon as exactly six characters are present, with no separate confirm
                // step, and fewer characters do nothing.
                if (s.length() == 6) {
                    resultToMain(s.toString());
                }
            }
        });
    }


    /**
     * Configures the scanner through a settings bundle: sound and vibration on, exposure off, a
     * full-screen scan area and hint text shown. The flashlight and orientation bytes are passed
     * as given.
     */
    private void startCaptureActivityForResult() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        // 打开声音
        bundle.putBoolean("NEED_BEEP", true);
        // 打开振动
        bundle.putBoolean("NEED_VIBRATION", true);
        bundle.putBoolean("NEED_EXPOSURE", false);
        bundle.putByte("FLASHLIGHT_MODE", (byte) 0);
        bundle.putByte("ORIENTATION_MODE", (byte) 2);
        bundle.putBoolean("SCAN_AREA_FULL_SCREEN", true);
        bundle.putBoolean("KEY_NEED_SCAN_HINT_TEXT", true);
        intent.putExtra("SETTING_BUNDLE", bundle);
        // onActivityResult matches this request code, 0xf0f0, to recognise the scan result.
        startActivityForResult(intent, 0xf0f0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0xf0f0:
                // Only RESULT_OK is handled, so a cancelled scan leaves the screen open without a
                // message.
                switch (resultCode) {
                    case RESULT_OK:
                        String result = data.getStringExtra("SCAN_RESULT");
                        String prefix = "parentCode=";
                        if (result.contains(prefix)) {
                            // The limit of -1 keeps a trailing empty piece, so index 1 exists
                            // whenever the prefix is found. For "a?parentCode=ab12cd" this passes
                            // "ab12cd", which resultToMain turns into "AB12CD".
                            resultToMain(result.split(prefix, -1)[1]);
                        } else {
                            TastyToast.makeText(this, "二维码扫描失败", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                        LogUtil.d("二维码: " + result);
                        break;
                }
                break;
        }
    }

    private void resultToMain(String result) {
        // Upper-casing makes typed and scanned codes arrive in one form, however they were
        // entered.
        String upper = result.toUpperCase();
        Intent intent = new Intent();
        intent.putExtra("str", upper);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initToolbar(Toolbar mToolbar) {
        mToolbar.setTitle("");
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("绑定家长手机");
        mToolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
