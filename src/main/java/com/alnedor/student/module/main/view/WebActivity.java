/*
 * Hosts one WebView filled from the launching intent. web_view comes from @ViewInject, so initView
 * is called only after super.onCreate.
 */
package com.alnedor.student.module.main.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows the page given in the intent extra "URL"; links open in the same view and the toolbar
 * shows the page's title.
 */
@ContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity {

    @ViewInject(R.id.web_view)
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        web_view.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        // The page title replaces the toolbar text, which initToolbar leaves empty.
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((TextView) findViewById(R.id.toolbar_title)).setText(title);
            }
        });
        // The address is read from the extra named URL, so callers must put it there.
        web_view.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // Blank so that only the toolbar_title view shows a title.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow comes as android.R.id.home and closes the page rather than going back in
        // web history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
