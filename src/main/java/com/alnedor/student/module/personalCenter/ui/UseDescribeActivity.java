/*
 * Static help screen: the layout carries all the content, and the code only sets the toolbar title
 * and back icon and closes the screen on the navigation item.
 */
package com.alnedor.student.module.personalCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_use_describe)
public class UseDescribeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // Clearing the native title keeps it from showing next to the custom title view.
        toolbar.setTitle("");
        ((TextView)findViewById(R.id.toolbar_title)).setText("使用说明");
        toolbar.setNavigationIcon(R.mipmap.back);
    }


    // 设置返回键的功能
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Returning true marks the back-arrow event as handled.
        case android.R.id.home:
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
