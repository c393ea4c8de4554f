/*
 * Lists the whitelisted family numbers read from StudentDb and calls a number when its row is
 * tapped. The database is read again each time the fragment starts and on each pull-to-refresh, so
 * changes made elsewhere show up without recreating the view. initView must run before setAdapter,
 * because setAdapter uses mRecyclerView and db, which initView creates.
 */
package com.alnedor.student.module.familyPhone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.student.R;
import com.alnedor.student.module.appManage.database.StudentDb;
import com.alnedor.student.module.familyPhone.adapter.PhoneNumberAdapter;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;
import com.alnedor.student.module.personalCenter.adapter.DividerGridItemDecoration;

import java.util.List;

public class FamilyPhoneFragment extends Fragment {
    private View view;

    private List<PhoneNumberBean.ResultBean.ItemsBean> beans;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PhoneNumberAdapter mAdapter;
    private StudentDb db;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_family_phone, null);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        // A new adapter is built on every start and replaces any previous one.
        setAdapter();
        super.onStart();
    }

    private void setAdapter() {
        getPhoneNumber();
        // A null result from the database leaves the list without a new adapter, and mAdapter
        // keeps its earlier value.
        if (beans != null) {
            mAdapter = new PhoneNumberAdapter(beans);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new PhoneNumberAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The beans field is read at click time, and each refresh replaces it, so the
                    // tapped position is looked up in the latest list.
                    PhoneNumberBean.ResultBean.ItemsBean itemsBean = beans.get(position);
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + itemsBean.getPhoneNumber()));
                    startActivity(callIntent);
                }
            });
        }
    }

    private void initView() {
        db = new StudentDb();
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                getPhoneNumber();
                // If no adapter exists yet, for example because the first read returned null, a
                // full setup is done; otherwise the existing adapter is pointed at the new list.
                if (mAdapter == null) {
                    setAdapter();
                } else if (beans != null) {
                    mAdapter.setLists(beans);
                    mAdapter.notifyDataSetChanged();
                }
                // The reload runs synchronously inside this callback, so the spinner is cleared
                // before the callback returns.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getPhoneNumber() {
        beans = db.getPhoneWhites();
    }
}
