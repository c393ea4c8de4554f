/*
 * Hosts two tabs, the family whitelist and the emergency numbers, in a ViewPager and redirects the
 * back key to a home screen. The layout and the two view fields come from the xUtils ContentView
 * and ViewInject annotations, and initView then wires the pager to the tab bar. Pressing back
 * calls startMain, which opens either the system home intent or MainActivity and then finishes
 * this activity.
 */
package com.alnedor.student.module.familyPhone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.familyPhone.fragment.EmergencyNumberFragment;
import com.alnedor.student.module.familyPhone.fragment.FamilyPhoneFragment;
import com.alnedor.student.module.main.view.MainActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_phone)
public class PhoneActivity extends BaseActivity {
    @ViewInject(R.id.viewpagertab)
    private TabLayout viewPagerTab ;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the injected views, so it runs after super.onCreate.
        initView();
    }

    private void initView() {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("亲情号码", FamilyPhoneFragment.class)
                .add("紧急电话", EmergencyNumberFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        // The tab titles are taken from the page titles given to FragmentPagerItems.
        viewPagerTab.setupWithViewPager(viewPager);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        ((TextView)findViewById(R.id.toolbar_title)).setText("亲情电话");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch ( event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                startMain();
                // Returning true stops the default back handling, so the activity is closed only
                // by the finish call in startMain.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void startMain() {
        // When either DataUtil check holds, the home intent goes to whatever handles
        // CATEGORY_HOME; otherwise MainActivity is opened directly.
        if (DataUtil.isDefaultLauncher(context) || DataUtil.isNotSetLauncher()) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
        } else {
            startActivity(new Intent(PhoneActivity.this, MainActivity.class));
        }
        finish();
    }
}
