/*
 * Shows a static help layout with a titled toolbar whose back arrow closes the screen. initView is
 * called from onCreate but does nothing.
 */
package com.alnedor.student.module.main.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_help)
public class HelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

    }

    @Override
    protected void initToolbar(Toolbar mToolbar) {
        // The built-in title is blanked, so the heading comes only from the toolbar_title text
        // view.
        mToolbar.setTitle("");
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("帮助");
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
