/*
 * Fills this frame with one ViewPager that pages through the given layouts. setUpViews inflates
 * every page at once and keeps all of them in a list. The adapter adds a page to the pager when it
 * is needed and removes it when it is not.
 */
package com.alnedor.student.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnedor.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given page layouts side by side in a ViewPager that fills this frame.
 */
public class PageFrameLayout extends FrameLayout {

    public PageFrameLayout(Context context) {
        super(context);
    }

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUpViews(int[] layouts) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Removes any earlier pager, so calling setUpViews again replaces the pages instead of
        // stacking a second pager.
        removeAllViews();
        // Passing the frame with attach set to false gives the pager this frame's layout params
        // without adding it yet.
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.layout_page_frame, this, false);
        final List<View> pages = new ArrayList<>();
        for (int layout : layouts) {
            // Each page is inflated once and reused. Its view state stays for as long as this
            // adapter lives.
            pages.add(inflater.inflate(layout, viewPager, false));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its View, so this identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                // A view can have only one parent. This works because destroyItem takes the page
                // out before the pager asks for it again.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Added after the adapter is set, so the pager has its pages when it first lays out.
        addView(viewPager);
    }
}
