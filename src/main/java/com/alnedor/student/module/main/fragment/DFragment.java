/*
 * Fragment whose view is the fragment_d layout, inflated by xUtils from @ContentView; it holds no
 * state or logic of its own.
 */
package com.alnedor.student.module.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.student.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.fragment_d)
public class DFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inject reads @ContentView, inflates that layout into container and returns its root.
        return x.view().inject(this, inflater, container);
    }
}
