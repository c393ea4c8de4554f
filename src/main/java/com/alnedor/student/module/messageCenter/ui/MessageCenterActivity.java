/*
 * Shows the user's notifications in a vertical list. On creation it builds the presenter, starts
 * the fetch only when DataUtil.isBind reports true, and configures the RecyclerView; the presenter
 * later calls back into showDialog, dismissDialog, showNotification or showError. Each successful
 * load replaces the list adapter with a new one built from the items left after upload-completed
 * notifications are dropped.
 */
package com.alnedor.student.module.messageCenter.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.beans.StudentNotification;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.messageCenter.contract.MessageCenterContract;
import com.alnedor.student.module.messageCenter.presenter.MessageCenterPresenter;
import com.alnedor.student.module.personalCenter.adapter.DividerGridItemDecoration;
import com.alnedor.student.module.personalCenter.adapter.MessageCenterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the recycler_view binding are declared through xUtils annotations rather than set
 * up in onCreate.
 */
@ContentView(R.layout.activity_message_center)
public class MessageCenterActivity extends BaseActivity implements MessageCenterContract.View {
    @ViewInject(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Holds the most recent loading dialog; showDialog overwrites it, so only the last dialog
     * shown can be dismissed.
     */
    private Dialog dialog;
    private MessageCenterContract.Presenter  presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses recycler_view and context, so it runs after super.onCreate.
        initView();
    }

    private void initView() {
        presenter=new MessageCenterPresenter(this);
        // When this is false no request is made, the list never gets an adapter and the screen
        // stays empty.
        if(DataUtil.isBind(context)) {
            presenter.getNotification();
        }
        // The fetch result arrives through the presenter after initView has finished, so the list
        // is configured before showNotification sets its adapter.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new DividerGridItemDecoration(this));
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // Clears the built-in title so only the custom toolbar_title text shows; the navigation
        // icon is handled as android.R.id.home below.
        toolbar.setTitle("");
        ((TextView)findViewById(R.id.toolbar_title)).setText("消息中心");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;
        // The back arrow closes the screen; any other item goes to the superclass and its result
        // is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                result=super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void showDialog() {
        // Creates and shows a new vertical loading dialog with the text 加载中... ("loading"),
        // keeping the reference for dismissDialog.
        dialog= DialogUIUtils.showLoadingVertical(context,"加载中...").show();
    }

    @Override
    public void dismissDialog() {
        // The null check covers a dismiss that comes before any showDialog call.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void showNotification(StudentNotification studentNotification) {
        LogUtil.d(studentNotification.toString());
        // getResult and getItems are used without null checks, so the response must carry a result
        // with an item list.
        List<StudentNotification.ResultBean.ItemsBean> items=studentNotification.getResult().getItems();
        List<StudentNotification.ResultBean.ItemsBean> shownItems=new ArrayList<>();
        // Upload-completed notifications are not shown in the message center
        for (StudentNotification.ResultBean.ItemsBean itemsBean:items){
            // Exact string equality on the notification name, which must be non-null; for example
            // three items with one named PackageMod.UploadCompleted give a two-item list.
            if(!itemsBean.getNotification().getNotificationName().equals("PackageMod.UploadCompleted")){
                shownItems.add(itemsBean);
            }
        }
        // A new adapter is created on every load, replacing any earlier list contents.
        MessageCenterAdapter mAdapter = new MessageCenterAdapter(shownItems);
        recycler_view.setAdapter(mAdapter);
        // The listener body is empty, so tapping a row does nothing.
        mAdapter.setOnItemClickListener(new MessageCenterAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }



    @Override
    public void showError(String err) {
        // Errors appear as a long, error-style TastyToast carrying the message passed from the
        // presenter.
        TastyToast.makeText(context,err,TastyToast.LENGTH_LONG,TastyToast.ERROR);
    }

}
