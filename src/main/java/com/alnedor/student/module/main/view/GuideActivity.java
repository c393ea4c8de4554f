/*
 * Presents the introductory guide as four page layouts handed to a PageFrameLayout, which receives
 * them in the given array order.
 */
package com.alnedor.student.module.main.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.alnedor.student.R;
import com.alnedor.student.common.PageFrameLayout;

/**
 * @Describe 引导页
 */
public class GuideActivity extends AppCompatActivity {
    private PageFrameLayout contentFrameLayout;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is set before setContentView, so the window already has it
        // when the layout is attached.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_guide);
        contentFrameLayout = findViewById(R.id.contentFrameLayout);
        contentFrameLayout.setUpViews(new int[]{
                R.layout.page1_tab,
                R.layout.page2_tab,
                R.layout.page3_tab,
                R.layout.page4_tab
        });
    }
}
