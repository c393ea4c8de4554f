/*
 * Shows a student's use plan as three lists: class days, weekends and holidays. On create it reads
 * the stored student id and, if it is non-zero, asks the presenter for the student's modes. The
 * success callback splits the response by mode type and group type into three segment lists and
 * sorts each by start time. changeData then turns them into display rows with free-activity gaps
 * and hands them to three ManageTemplatesAdapter instances, and the label of the mode currently in
 * use is highlighted. Errors are shown as a toast.
 */
package com.alnedor.student.module.usePlan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.TimeUtils;
import com.alnedor.student.module.usePlan.adapter.ManageTemplatesAdapter;
import com.alnedor.student.module.usePlan.bean.GetModeInput;
import com.alnedor.student.module.usePlan.bean.ModeGroup;
import com.alnedor.student.module.usePlan.bean.StudentModes;
import com.alnedor.student.module.usePlan.bean.TimeUpdateBean;
import com.alnedor.student.module.usePlan.contract.UsePlanContract;
import com.alnedor.student.module.usePlan.presenter.UsePlanPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 使用计划
 */
@ContentView(R.layout.activity_use_plan)
public class UsePlanActivity extends BaseActivity implements UsePlanContract.View {
    @ViewInject(R.id.recycler_view_1)
    RecyclerView recycler_view_1;
    @ViewInject(R.id.recycler_view_2)
    RecyclerView recycler_view_2;
    @ViewInject(R.id.recycler_view_3)
    RecyclerView recycler_view_3;
    @ViewInject(R.id.tv_class)
    private TextView tv_class;
    @ViewInject(R.id.tv_holiday)
    private TextView tv_holiday;
    /**
     * Display rows for each recycler view, rebuilt by changeData on every successful load.
     */
    private ArrayList<TimeUpdateBean> classBean;

    private ArrayList<TimeUpdateBean> holidayBean;
    private ArrayList<TimeUpdateBean> weekBean;
    /**
     * Latest loading dialog; dismissDialog closes only this one.
     */
    private Dialog dialog;
    /**
     * Group summaries from the last response; changeData tags each segment row with its group's
     * id.
     */
    ModeGroup.ModeGroupBean weekGroup;
    ModeGroup.ModeGroupBean classGroup;
    ModeGroup.ModeGroupBean holidayGroup;
    private UsePlanContract.Presenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        recycler_view_1.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_1.setHasFixedSize(true);

        recycler_view_2.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_2.setHasFixedSize(true);

        recycler_view_3.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_3.setHasFixedSize(true);

        int studentId = DataUtil.getStudentId(context);
        LogUtil.d("StudentId: "+studentId);
        // A stored id of 0 means no student, so no request is made and the lists never get an
        // adapter.
        if (studentId!=0){
            //获取使用计划
            presenter = new UsePlanPresenter(this);
            presenter.getStudentModes(new GetModeInput(studentId));
        }


    }



    @Override
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("使用计划");
        toolbar.setNavigationIcon(R.mipmap.back);//设置返回键图标
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's navigation icon arrives as android.R.id.home, and it closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDialog() {
        // Each call replaces the stored dialog reference with a new dialog.
        dialog = DialogUIUtils.showLoadingVertical(context, "加载中...").show();
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void getStudentModesSuccess(StudentModes studentModes) {
        //整理数据
        List<StudentModes.ResultBean.ItemsBean> itemsBeen = studentModes.getResult().getItems();
        //周末的数据
        weekTimes = new ArrayList<>();
        //上课的数据
        classTimes = new ArrayList<>();
        //假期的数据
        holidayTimes = new ArrayList<>();
        // Mode type 0 holds the class groups (group type 0) and weekend groups (group type 1);
        // mode type 1 holds the holiday groups. Other types are ignored, and a list whose group
        // never appears stays the empty list created above.
        for (StudentModes.ResultBean.ItemsBean item:itemsBeen) {
            if (item.getModeType()==0){//工作日模式
                //区分其中的上课和周末编辑模式
                List<StudentModes.ResultBean.ItemsBean.ModeGroupsBean> modeGroups = item.getModeGroups();
                for (StudentModes.ResultBean.ItemsBean.ModeGroupsBean modeGroup : modeGroups) {
                    if (modeGroup.getModeGroupType()==0){//上课模式
                        long gameDuration = modeGroup.getGameDuration();//游戏时间
                        long socialDuration = modeGroup.getSocialDuration();//网络社交
                        long internetDuration = modeGroup.getInternetDuration();//上网时间
                        long videoDuration = modeGroup.getVideoDuration();//视频播放
                        // Replaces the list, so if several groups of the same type arrive, the
                        // last one's segments are used.
                        classTimes = modeGroup.getModeDateTimes();//时间轴列表数据
                        classGroup = new ModeGroup.ModeGroupBean(modeGroup.getId(),gameDuration,videoDuration,socialDuration,internetDuration);
                    }else if (modeGroup.getModeGroupType()==1){//周末模式
                        long gameDuration = modeGroup.getGameDuration();//游戏时间
                        long socialDuration = modeGroup.getSocialDuration();//网络社交
                        long internetDuration = modeGroup.getInternetDuration();//上网时间
                        long videoDuration = modeGroup.getVideoDuration();//视频播放
                        weekTimes = modeGroup.getModeDateTimes();//时间轴列表数据
                        weekGroup = new ModeGroup.ModeGroupBean(modeGroup.getId(),gameDuration,videoDuration,socialDuration,internetDuration);
                    }
                }
            }else if (item.getModeType()==1){//假期模式
                List<StudentModes.ResultBean.ItemsBean.ModeGroupsBean> modeGroups = item.getModeGroups();
                for (StudentModes.ResultBean.ItemsBean.ModeGroupsBean modeGroup : modeGroups) {
                    long gameDuration = modeGroup.getGameDuration();//游戏时间
                    long socialDuration = modeGroup.getSocialDuration();//网络社交
                    long internetDuration = modeGroup.getInternetDuration();//上网时间
                    long videoDuration = modeGroup.getVideoDuration();//视频播放
                    // Every group under mode type 1 overwrites holidayTimes and holidayGroup, so
                    // only the last holiday group is shown.
                    holidayTimes = modeGroup.getModeDateTimes();//时间轴列表数据
                    holidayGroup = new ModeGroup.ModeGroupBean(modeGroup.getId(),gameDuration,videoDuration,socialDuration,internetDuration);
                }

            }
        }

        // Sorting must happen before changeData, which builds gaps from neighbouring entries and
        // picks titles by index.
        Collections.sort(weekTimes,new MyCompare());
        Collections.sort(classTimes,new MyCompare());
        Collections.sort(holidayTimes,new MyCompare());
        //更改数据进行添加
        changeData();


    }

    /**
     * Filled by getStudentModesSuccess before changeData reads them; null until the first success.
     */
    List<StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean> weekTimes = null;
    List<StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean> classTimes = null;
    List<StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean> holidayTimes = null;
    /**
     * 按开始时间升序排序
     */
    private class MyCompare implements Comparator<StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean>{
        @Override
        public int compare(StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean o1, StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean o2) {
            return TimeUtils.getHHmmToMms(o1.getStartTime()) > TimeUtils.getHHmmToMms(o2.getStartTime())?1:
                    TimeUtils.getHHmmToMms(o1.getStartTime()) < TimeUtils.getHHmmToMms(o2.getStartTime())?-1:0;

        }
    }

    //更改UI上的数据
    private void changeData() {
        weekBean = new ArrayList<>();
        classBean = new ArrayList<>();
        holidayBean = new ArrayList<>();
        //周末模式
        for (int i = 0; i <weekTimes.size() ; i++) {
            final StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean item = weekTimes.get(i);
            if (i==0){
                //加一个自由活动：从最后一段结束到第一段开始
                final StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean itemLast = weekTimes.get(weekTimes.size()-1);
               weekBean.add(new TimeUpdateBean("自由活动",false,itemLast.getEndTime(),item.getStartTime()));
            }else {
                final StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean itemPrevious = weekTimes.get(i-1);
                weekBean.add(new TimeUpdateBean("自由活动",false,itemPrevious.getEndTime(),item.getStartTime()));
            }
            weekBean.add(new TimeUpdateBean(getWeekAndHolidayTitle(i),true,item.getStartTime(),item.getEndTime(),item.getModeDateTimeType(),item.getId(),weekGroup.getId()));
        }
        //上课模式
        for (int i = 0; i <classTimes.size() ; i++) {
            final StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean item = classTimes.get(i);
            // Titles from getClassTitle follow sorted order, so the earliest segment is labelled 上午上课.
            classBean.add(new TimeUpdateBean(getClassTitle(i),true,item.getStartTime(),item.getEndTime(),item.getModeDateTimeType(),item.getId(),classGroup.getId()));
            // Skips the gap after the last segment, which has no next segment.
            if (i<(classTimes.size()-1)){
                final StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean itemNext = classTimes.get(i+1);
                classBean.add(new TimeUpdateBean("自由活动",false,item.getEndTime(),itemNext.getStartTime()));
            }
        }
        //假期模式
        for (int i = 0; i <holidayTimes.size() ; i++) {
            final StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean item = holidayTimes.get(i);
            if (i==0){
                //加一个自由活动：从最后一段结束到第一段开始
                final StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean itemLast = holidayTimes.get(holidayTimes.size()-1);
                holidayBean.add(new TimeUpdateBean("自由活动",false,itemLast.getEndTime(),item.getStartTime()));
            }else {
                final StudentModes.ResultBean.ItemsBean.ModeGroupsBean.ModeDateTimesBean itemPrevious = holidayTimes.get(i-1);
                holidayBean.add(new TimeUpdateBean("自由活动",false,itemPrevious.getEndTime(),item.getStartTime()));
            }
            holidayBean.add(new TimeUpdateBean(getWeekAndHolidayTitle(i),true,item.getStartTime(),item.getEndTime(),item.getModeDateTimeType(),item.getId(),holidayGroup.getId()));
        }

        setAdapter();
    }
    //添加数据
    private void setAdapter() {
        // recycler_view_1 shows class days, recycler_view_2 weekends and recycler_view_3 holidays;
        // each load replaces any earlier adapter with a new one.
        recycler_view_1.setAdapter(new ManageTemplatesAdapter(classBean));

        recycler_view_2.setAdapter(new ManageTemplatesAdapter(weekBean));

        recycler_view_3.setAdapter(new ManageTemplatesAdapter(holidayBean));

        //设置选中项红色
        String nowModeStr = DataUtil.getNowModeStr(context);
        // Only the class and holiday labels are coloured here; any other mode string leaves both
        // labels unchanged.
        if (nowModeStr.equals("上学模式")){
            tv_class.setTextColor(getResources().getColor(R.color.red));
        }else if (nowModeStr.equals("假期模式")){
            tv_holiday.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * 获取周末和假期模式时间轴对应的标题
     */
    private String getWeekAndHolidayTitle(int i) {
        // Index 0 is the earliest sorted segment and 1 the next; the array holds only these two
        // titles.
        String[] strings = {"学习时间", "睡觉时间"};
        return strings[i];
    }
    /**
     * 获取上学模式时间轴对应的标题
     */
    private String getClassTitle(int i) {
        // Titles follow sorted position, with four in all.
        String[] strings = {"上午上课", "下午上课", "晚自习", "睡觉"};
        return strings[i];
    }


    @Override
    public void getStudentModesError(String message) {
        // Shows the message from the model's failure callback; the presenter has already closed
        // the dialog.
        TastyToast.makeText(context, message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }
}
