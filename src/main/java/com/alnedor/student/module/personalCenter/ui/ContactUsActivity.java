/*
 * Shows the 联系我们 layout with a back arrow in the toolbar; it loads nothing and reacts only to that
 * arrow, which closes it.
 */
package com.alnedor.student.module.personalCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * 联系我们: a static page; the contact details come from the layout.
 */
@ContentView(R.layout.activity_contact_us)
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // Empty so the built-in title does not show beside toolbar_title.
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("联系我们");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation icon's tap comes as android.R.id.home; every other item goes to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
