/*
 * Shows a fixed list of five emergency service numbers in a vertical list and places a direct call
 * to the tapped entry. onCreateView inflates the layout and calls initView. initView first fills
 * beans through initPhoneNumber and only then builds the adapter over that list, so the adapter
 * and the click handler index the same list.
 */
package com.alnedor.student.module.familyPhone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.student.R;
import com.alnedor.student.module.familyPhone.adapter.PhoneNumberAdapter;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.alnedor.student.module.personalCenter.adapter.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EmergencyNumberFragment extends Fragment {
    private View view;

    private List<PhoneNumberBean.ResultBean.ItemsBean> beans;
    private RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container's layout params are not applied
        // to the root view.
        view = inflater.inflate(R.layout.fragment_emergency_number, null);
        initView();
        return view;
    }

    private void initView() {
        initPhoneNumber();
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        PhoneNumberAdapter mAdapter = new PhoneNumberAdapter(beans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PhoneNumberAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ACTION_CALL dials at once with no confirmation screen; tapping position 1, for
                // example, builds the URI tel:120 from the second entry.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + beans.get(position).getPhoneNumber()));
                startActivity(callIntent);
            }
        });
    }

    private void initPhoneNumber() {
        // Each entry is a label and number pair, and the order in which they are added is the
        // order shown on screen.
        beans = new ArrayList<>();
        beans.add(new PhoneNumberBean.ResultBean.ItemsBean("警匪台", "110"));
        beans.add(new PhoneNumberBean.ResultBean.ItemsBean("医疗急救台", "120"));
        beans.add(new PhoneNumberBean.ResultBean.ItemsBean("火警台", "119"));
        beans.add(new PhoneNumberBean.ResultBean.ItemsBean("查号台", "114"));
        beans.add(new PhoneNumberBean.ResultBean.ItemsBean("交警台", "122"));
    }
}
