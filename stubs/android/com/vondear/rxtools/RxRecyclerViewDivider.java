// Stand-in for RxTools (com.vondear.rxtools), which no Maven Central artifact serves:
// a RecyclerView item decoration that leaves a gap of the given pixels below each item.
package com.vondear.rxtools;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RxRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public RxRecyclerViewDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
