/*
 * Shows the installed app version and the server host on an about screen, and sends taps on its
 * rows to contact, feedback and update-history screens, an on-demand update check, or unbinding.
 * xUtils builds the layout, injects the view fields and wires the click handler from the
 * annotations, so the fields are set before onCreate calls initView.
 */
package com.alnedor.student.module.personalCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.CancelBind;
import com.alnedor.student.update.CheckVersionUtil;
import com.vondear.rxtools.RxAppUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity {
    @ViewInject(R.id.tv_version)
    private TextView tv_version;
    @ViewInject(R.id.tv_ip)
    private TextView tv_ip;
    @ViewInject(R.id.iv_red_point)
    private ImageView iv_red_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Reads the version name of the installed package through RxAppUtils, so it always matches
        // the build that is running.
        tv_version.setText(RxAppUtils.getAppVersionName(context));
        // The same ApiFactory.HOST serves the update check below and the avatar URL in
        // AccountManageActivity.
        tv_ip.setText(ApiFactory.HOST);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // The built-in title is blanked so only the custom toolbar_title TextView shows the screen
        // name.
        toolbar.setTitle("");
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("关于我们");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The navigation icon set in initToolbar reports android.R.id.home, so tapping the back
        // arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * ll_b is registered here but has no case in the switch, so tapping it does nothing.
     */
    @Event(value = {R.id.ll_a, R.id.ll_c, R.id.ll_d, R.id.ll_f, R.id.ll_g, R.id.ll_b}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_a:
                // 联系我们

                startActivity(new Intent(AboutActivity.this, ContactUsActivity.class));
                break;
            case R.id.ll_c:
                // 意见反馈
                startActivity(new Intent(AboutActivity.this, FeedBackActivity.class));
                break;
            case R.id.ll_g:
                // 更新历史
                startActivity(new Intent(AboutActivity.this, UpdateHistoryActivity.class));

                break;
            case R.id.ll_d:
                // 检测更新
                checkVersion();
                break;
            case R.id.ll_f:
                // 解除绑定
                CancelBind cancel=new CancelBind(context);
                cancel.cancelBind();
                break;
        }
    }

    private void checkVersion() {
        // The update manifest is read from a fixed path under HOST, and CheckVersionUtil is given
        // this activity to run the check.
        String url= ApiFactory.HOST + "/AppUpdate/json/student.txt";
        CheckVersionUtil checkVersion=new CheckVersionUtil(this,url);
        checkVersion.check(true);
    }
}
