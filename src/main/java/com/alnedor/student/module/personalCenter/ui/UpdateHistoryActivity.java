/*
 * Shows a fixed list of release notes in a vertical RecyclerView, newest release first. getData
 * builds the list in memory each time the activity is created, and initView hands it to the
 * adapter once; nothing reloads it later. The title goes into a separate toolbar_title text view
 * beside a back icon, and the home item closes the screen.
 */
package com.alnedor.student.module.personalCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.module.personalCenter.adapter.UpdateHistoryAdapter;
import com.alnedor.student.module.personalCenter.beans.UpdateHistoryBean;
import com.vondear.rxtools.RxImageUtils;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*** 更新日志 */
@ContentView(R.layout.activity_update_history)
public class UpdateHistoryActivity extends BaseActivity {

    @ViewInject(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView reads the injected recycler_view, so it has to run after super.onCreate.
        initView();
    }

    private void initView(){
        recycler_view.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        // The 5 dp gap is converted to pixels for the screen density, e.g. 10 px at density 2.0.
        recycler_view.addItemDecoration(new RxRecyclerViewDivider(
                RxImageUtils.dp2px(context, 5.0F)));//设置item间距
        UpdateHistoryAdapter adapter = new UpdateHistoryAdapter(getData());
        recycler_view.setAdapter(adapter);
    }

    /**
     * Each entry holds a title, a date string and a body whose numbered points are separated by
     * newline characters. List order is display order, so a new release is added at the top.
     */
    private List<UpdateHistoryBean> getData(){
        List<UpdateHistoryBean> beans = new ArrayList<>();
        beans.add(new UpdateHistoryBean("小绿伞学生端1.0.9更新日志", "2017-12-14", "1.完善后台推送稳定性，确保实时连接"));

        beans.add(new UpdateHistoryBean("小绿伞学生端1.0.8更新日志", "2017-12-8", "1.修改使用记录和时间轴时长对应不上的问题\n2.修复管控bug，提高管控稳定性"));

        beans.add(new UpdateHistoryBean("小绿伞学生端1.0.7更新日志", "2017-12-1", "1.新增亲情号码功能，在管控状态下只能接打白名单号码\n2.新增联系我们功能，包含技术支持QQ群及联系电话\n3.适配三星、oppo、vivo等手机"));

        beans.add(new UpdateHistoryBean("小绿伞学生端1.0.6更新日志", "2017-11-24", "1.新增反馈建议功能，可以反馈问题建议和图片\n2.修复管控bug，提高管控稳定性"));

        beans.add(new UpdateHistoryBean("小绿伞学生端1.0.5更新日志", "2017-11-17", "1.新增管控状态手机静音功能，预防上课等管控时间段手机响铃"));

        return beans;
    }


    @Override
    protected void initToolbar(Toolbar toolbar) {
        // The toolbar's own title is blanked so that only the custom toolbar_title view shows
        // text.
        toolbar.setTitle("");
        ((TextView)findViewById(R.id.toolbar_title)).setText("更新日志");
        toolbar.setNavigationIcon(R.mipmap.back);
    }


    // 设置返回键的功能
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The navigation icon set in initToolbar reports android.R.id.home, so tapping the back
        // arrow finishes the activity; any other item goes to the superclass.
        case android.R.id.home:
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
