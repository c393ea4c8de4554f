/*
 * Stores the student device's app control rules in a local xUtils SQLite database and decides
 * whether an app may be opened and how much time it has left. isAppCanOpen and getAppCanUseTime
 * check in the same order: the global blacklist table, an active free special mode, an active
 * quiet special mode, a per-app ControlApp rule, today's ModeDay time windows, and finally daily
 * category budgets marked as used up in ControlSetting. Both store the checked package and app
 * name in instance fields, and the error messages built later read those fields. The setters
 * replace or merge whole tables with the lists passed in. Results are reported through a
 * StudentDbCallBack whose default does nothing.
 */
package com.alnedor.student.module.appManage.database;

import com.alnedor.student.R;
import com.alnedor.student.beans.mode.ControlApp;
import com.alnedor.student.beans.mode.ControlSetting;
import com.alnedor.student.beans.mode.ModeDay;
import com.alnedor.student.beans.mode.ModeSpecial;
import com.alnedor.student.beans.mode.PackageSort;
import com.alnedor.student.common.AppUtil;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.common.TimeUtils;
import com.alnedor.student.module.appManage.beans.AppUseInfo;
import com.alnedor.student.module.appManage.beans.BlackApps;
import com.alnedor.student.module.appManage.beans.ErrorToast;
import com.alnedor.student.module.appManage.beans.TimeLine;
import com.alnedor.student.module.familyPhone.bean.PhoneNumberBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Using 黑名单:逐个应用管理->自定义分类管理(部分应用)->课表管理(部分应用)->特殊模式(全部应用)
 */
public class StudentDb {
    /**
     * The upgrade listener clears PackageSort whenever newVersion equals this value, so raising it
     * also wipes every stored package category on devices that upgrade.
     */
    private static final int db_version = 10;
    /**
     * Written by isAppCanOpen and getAppCanUseTime and read by the limit helpers' error texts; if
     * a helper is called directly, it uses whatever the last check stored, which is null before
     * any check.
     */
    private String packageName;
    private String appName;

    /**
     * Never null after the no-arg constructor, which installs empty handlers.
     */
    private StudentDbCallBack callBack;
    /**
     * In this class showError gets code 1 for blacklist and exhausted-budget messages and code 2
     * for time-window and quiet-mode messages; spacialModeStart fires on every check that finds an
     * active special mode, not just once.
     */
    public interface StudentDbCallBack{
        void showError(ErrorToast errorToast);
        void spacialModeStart(String mode);
        void spacialModeEnd();
    }

    private DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
        .setDbName("StudentDb.db")
        .setDbVersion(db_version)
        .setAllowTransaction(true)
        .setDbOpenListener(new DbManager.DbOpenListener() {
            // Write-ahead logging lets reads run while a write is in progress.
            @Override
            public void onDbOpened(DbManager db) {
                // 开启WAL
                db.getDatabase().enableWriteAheadLogging();
            }
        })
        .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                LogUtil.d("xutils db onUpgrade");
                // 升级到该版本时清空包分类表
                if(newVersion==db_version){
                    try {
                        db.delete(PackageSort.class);
                    } catch (DbException e) {
                        // A failed delete is only printed; the upgrade goes on with the old
                        // category rows still in place.
                        e.printStackTrace();
                    }
                }
            }
        });
    private DbManager dbManager;

    /**
     * Uses empty callback handlers so every callBack call in the checks can run without a null
     * test.
     */
    public StudentDb(){
        try {
            this.dbManager = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
        callBack = new StudentDbCallBack() {
            @Override
            public void showError(ErrorToast errorToast) {}

            @Override
            public void spacialModeStart(String mode) {}

            @Override
            public void spacialModeEnd() {}
        };
    }
    public StudentDb(StudentDbCallBack callBack){
        try {
            this.dbManager = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
        this.callBack = callBack;
    }

    /**
     * Drops the whole database file's tables, including special modes, usage records and phone
     * whitelists, not just the rule tables.
     */
    public void clearTable(){
        try {
            dbManager.dropDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 判断应用是否可用
     *
     * @param packageName 需要判断的应用包名
     * @return true-可用  false-不可用
     * @throws DbException db异常情况
     */
    public boolean isAppCanOpen(String packageName) throws DbException {
        // Stored before any branch so that every error message below, and those built by the limit
        // helpers, names this app.
        appName = AppUtil.getAppName(x.app(),packageName);
        this.packageName = packageName;
        LogUtil.d("appName: "+appName+" packageName: "+packageName);
        // The global blacklist comes before everything else, including free mode and the system
        // whitelist.
        if(isBlackApp(packageName)){
            callBack.showError(new ErrorToast(1,appName+"当前为黑名单应用,已被禁止使用。",packageName));
            return false;
        }
        // Both lookups run before either result is tested, so each may fire its start or end
        // callback and delete its expired row even when free mode then decides the result.
        long freeTime = getFreeModeCanUseTime();
        long quiteTime = getQuiteModeCanUseTime();
        // Free mode wins when both special modes are active.
        if(freeTime!=-1){//自由模式
            return true;
        }
        if(quiteTime!=-1){//静修模式
            // During quiet mode only packages listed in the app_white resource array may open.
            if(!isSystemApp(packageName)){
                callBack.showError(new ErrorToast(2,"当前处于静修模式,不允许使用任何应用,"+ TimeUtils.formatTime(quiteTime)+"之后解除控制。",packageName));
                return false;
            }
            return true;
        }
        // Only the first ControlApp row for the package is used.
        ControlApp controlApp = dbManager.selector(ControlApp.class).where("packageName","=",packageName).findFirst();
        // dayOfWeek is expected in 1..7, because WEEK is indexed with dayOfWeek - 1.
        int dayOfWeek = TimeUtils.dayOfWeek();
        LogUtil.d("今天是: "+TimeUtils.WEEK[dayOfWeek - 1]+" "+dayOfWeek);
        List<ModeDay> modeDays;
        if(controlApp!=null){//逐个应用管理
            switch (controlApp.getModeType()){
                case 0://自定义分类
                    // Mode 0 checks the custom category's exhausted flag; the ControlSetting key
                    // is the category id, in the same column that holds the numeric sort keys "1"
                    // to "4".
                    return  isAppCanOpenByType(controlApp.getId());
                case 1://黑名单
                    // Mode 1 blocks the app unless it is in the system whitelist.
                    if(!isSystemApp(packageName)){
                        callBack.showError(new ErrorToast(1,appName+"当前为黑名单应用,已被禁止使用。",packageName));
                        return false;
                    }else {
                        return true;
                    }
                case 2://单少休自由
                    // Mode 2 exempts the app from the general schedule below; only today's type 1
                    // windows can restrict it.
                    modeDays = dbManager.selector(ModeDay.class).where("modeDay","=",dayOfWeek).findAll();
                    if(modeDays!=null)for(ModeDay modeDay:modeDays){
                        int modeDateTimeType = modeDay.getModeDateTimeType();
                        String startTime = modeDay.getStartTime();
                        String endTime = modeDay.getEndTime();
                        if(modeDateTimeType==1){//少休模式
                            if(TimeUtils.isInDay(startTime,endTime)){
                                // Inside a type 1 window only system apps pass, and no error is
                                // shown.
                                return isSystemApp(packageName);
                            }
                        }
                    }
                    LogUtil.d(appName+" 处于管控白名单,不在任何管控时间段内");
                    return true;
                // Any other mode value falls through to the general schedule.
                default:break;
            }
        }
        // Queried again here because the ControlApp branch may not have run.
        modeDays = dbManager.selector(ModeDay.class).where("modeDay","=",dayOfWeek).findAll();
        // With no windows today the app is allowed, and category budgets are not checked either.
        if((modeDays==null||modeDays.isEmpty())){//未设置按天模式
            return true;
        }
        int appSort = getAppSort(packageName);
        LogUtil.d(appName+" 类型:"+appSort);
        // The first window that contains the current time decides the result. A type 2 (evening
        // study) window lets night-class apps and category 5 through.
        for(ModeDay modeDay:modeDays){
            String startTime = modeDay.getStartTime();
            String endTime = modeDay.getEndTime();
            if(TimeUtils.isInDay(startTime,endTime)){
                if(modeDay.getModeDateTimeType()==2 && (isNightApp(packageName)||appSort==5)){//在晚自习时间内
                    LogUtil.d("晚自习时间");
                    return true;
                }
                // Any other active window blocks everything outside the system whitelist.
                if(!isSystemApp(packageName)){
                    callBack.showError(new ErrorToast(2,"当前处于: "+startTime+"~"+endTime+" 时间段内,禁止使用任何应用。",packageName));
                    return false;
                }else {
                    return true;
                }
            }
        }
        // Outside every window the category's exhausted flag decides; an uncategorised app is
        // looked up under "0".
        return isAppCanOpenByType(String.valueOf(appSort));
    }

    /**
     * 判断app模式是否可用
     * @param type 类型
     * @return true-可用  false-不可用
     */
    public boolean isAppCanOpenByType(String type){
        ControlSetting controlSetting;
        try {
            // A row marks this type as out of time for the day stored in createTime.
            controlSetting = dbManager.selector(ControlSetting.class).where("packageModType","=",type).findFirst();
            if(controlSetting != null){
                String currentDay = TimeUtils.getCurrentDay();
                String createTime = controlSetting.getCreateTime();
                // A row from today blocks the app. An older row is deleted on the first check of a
                // new day, which is how the daily block resets.
                if(createTime.equals(currentDay)){
                    callBack.showError(new ErrorToast(1,appName+",当天可用时长已用完。",packageName));
                    return false;
                }else {
                    dbManager.delete(controlSetting);
                    return true;
                }
            }
        }catch (DbException dbEx){
            dbEx.printStackTrace();
        }
        // No row, or a database error, means the app is allowed.
        return true;
    }
    /**
     * 获取应用可用时长
     *
     * @param packageName 需要判断的应用包名
     * @return -1：不限制时长 0：禁用 其他:剩余可用时长
     * @throws DbException db异常情况
     */
    public long getAppCanUseTime(String packageName) throws DbException {
        // When DataUtil.isNotSetLauncher() is true, the result is unlimited (-1) before even the
        // blacklist is checked.
        if(DataUtil.isNotSetLauncher())return -1;
        appName = AppUtil.getAppName(x.app(),packageName);
        this.packageName = packageName;
        LogUtil.d("appName: "+appName+" packageName: "+packageName);
        if(isBlackApp(packageName)){
            callBack.showError(new ErrorToast(1,appName+"当前为黑名单应用,已被禁止使用。",packageName));
            // Return codes here: 0 blocked, -1 unlimited, any other value is the time left.
            return 0;
        }
        long freeTime = getFreeModeCanUseTime();
        long quiteTime = getQuiteModeCanUseTime();
        if(freeTime!=-1){//自由模式
            LogUtil.d(freeTime+"");
            // In free mode the time left in the free window is returned instead of -1, so the
            // caller's limit ends with the mode.
            return freeTime;
        }
        if(quiteTime!=-1){//静修模式
            LogUtil.d(quiteTime+"");
            if(!isSystemApp(packageName)){
                callBack.showError(new ErrorToast(2,"当前处于静修模式,不允许使用任何app,"+ TimeUtils.formatTime(quiteTime)+"之后解除控制。",packageName));
                return 0;
            }
            // System apps run without limit during quiet mode.
            return -1;
        }
        ControlApp controlApp = dbManager.selector(ControlApp.class).where("packageName","=",packageName).findFirst();
        int dayOfWeek = TimeUtils.dayOfWeek();
        LogUtil.d("今天是: "+TimeUtils.WEEK[dayOfWeek - 1]+" "+dayOfWeek);
        List<ModeDay> modeDays;
        if(controlApp!=null){//逐个应用管理
            switch (controlApp.getModeType()){
                case 0://自定义分类
                    // A nowMode of 0 (school) uses the normal duration; any other value uses the
                    // holiday duration.
                    int nowMode = DataUtil.getNowMode(x.app());
                    long duration;
                    if(nowMode==0){
                        LogUtil.d(appName+" 处于自定义分类上学模式");
                        duration = controlApp.getNormalDuration();
                    }else{
                        LogUtil.d(appName+" 处于自定义分类假期模式");
                        duration = controlApp.getHolidayDuration();
                    }
                    String id = controlApp.getId();
                    // The budget is shared by every ControlApp row that has this id.
                    return getCanUseTimeByCustom(id,duration);
                case 1://黑名单
                    if(!isSystemApp(packageName)){
                        callBack.showError(new ErrorToast(1,appName+"当前为黑名单应用,已被禁止使用。",packageName));
                        return 0;
                    }
                    return -1;
                case 2://单少休自由
                    modeDays = dbManager.selector(ModeDay.class).where("modeDay","=",dayOfWeek).findAll();
                    if(modeDays!=null)for(ModeDay modeDay:modeDays){
                        int modeDateTimeType = modeDay.getModeDateTimeType();
                        String startTime = modeDay.getStartTime();
                        String endTime = modeDay.getEndTime();
                        if(modeDateTimeType==1){//少休模式
                            if(TimeUtils.isInDay(startTime,endTime)){
                                if(!isSystemApp(packageName)){
                                    // Inside a type 1 window non-system apps get 0 here without a
                                    // showError call.
                                    return 0;
                                }else {
                                    return -1;
                                }
                            }
                        }
                    }
                    LogUtil.d(appName+" 处于管控白名单,不在任何管控时间段内");
                    return -1;
                default:
                    break;
            }
        }
        modeDays = dbManager.selector(ModeDay.class).where("modeDay","=",dayOfWeek).findAll();
        if((modeDays==null||modeDays.isEmpty())){//未设置按天模式
            return -1;
        }
        // Category durations come from the first ModeDay row for today, even when the day has
        // several rows.
        ModeDay firstDay=modeDays.get(0);
        int appSort = getAppSort(packageName);
        for(ModeDay modeDay:modeDays){
            String startTime = modeDay.getStartTime();
            String endTime = modeDay.getEndTime();
            if(TimeUtils.isInDay(startTime,endTime)){
                // In an evening study window every app except category 1 (games) is unlimited
                // here, while isAppCanOpen uses the night list and category 5 instead.
                if(modeDay.getModeDateTimeType()==2 && appSort!=1){//在晚自习时间内
                    LogUtil.d("晚自习时间");
                    return -1;
                }
                if(!isSystemApp(packageName)){
                    callBack.showError(new ErrorToast(2,"当前处于: "+startTime+"~"+endTime+" 时间段内,禁止使用任何应用。",packageName));
                    return 0;
                }else {
                    return -1;
                }
            }
        }
        // Example: category 3 with a video duration of 3600000 and 1200000 already used returns
        // 2400000.
        return getUseTimeByNormal(appSort,getTimeBySort(appSort,firstDay));
    }
    private long getTimeBySort(int appSort,ModeDay modeDay){
        // Categories 1 to 4 map to their duration fields. Any other category returns 0, which
        // getUseTimeByNormal reads as unlimited.
        long time = 0;
        switch (appSort){
            case 1:
                time = modeDay.getGameDuration();
                LogUtil.d(appName+" 类型: 游戏 可用时长: "+TimeUtils.formatTime(time));
                break;
            case 2:
                time = modeDay.getInternetDuration();
                LogUtil.d(appName+" 类型: 上网 可用时长: "+TimeUtils.formatTime(time));
                break;
            case 3:
                time = modeDay.getVideoDuration();
                LogUtil.d(appName+" 类型: 视频 可用时长: "+TimeUtils.formatTime(time));
                break;
            case 4:
                time = modeDay.getSocialDuration();
                LogUtil.d(appName+" 类型: 社交 可用时长: "+TimeUtils.formatTime(time));
                break;
            default:
                LogUtil.d(appName+" 类型: 系统应用"+",学习"+",其他分类(不限制时长)");
                break;
        }
        return time;
    }
    /**
     * 获取应用分类，未找到时为0
     * @param packageName 包名
     * @return 应用分类
     */
    public int getAppSort(String packageName){
        // 0 means the package has no category row or the lookup failed.
        int appSort = 0;
        try {
            PackageSort packageSort = dbManager.selector(PackageSort.class).where("packageName","=",packageName).findFirst();
            if(packageSort!=null){
                appSort = packageSort.getPackageModType();//游戏 类型:1 上网 类型:2 短视频 类型:3 社交 类型:4
                LogUtil.d(appName+" 应用类型: "+appSort);
            }
        }catch (DbException db){
            db.printStackTrace();
        }
        return appSort;
    }
    /**
     * 根据自定义分类,获取自定义分类可用时长
     * @param id 分类id
     * @param duration 总时长
     * @return 0：已超限或出错 其他:剩余可用时长
     */
    private long getCanUseTimeByCustom(String id,long duration){
        // Adds up AppUtil.getAppUseTime for every ControlApp row that shares the custom id.
        long haveUsedTime = 0;
        try {
            List<ControlApp> controlApps = dbManager.selector(ControlApp.class).where("id", "=", id).findAll();
            for(ControlApp controlApp:controlApps){
                long useTime = AppUtil.getAppUseTime(controlApp.getPackageName());
                haveUsedTime += useTime;
            }
            LogUtil.d("自定义分类时长已用: "+haveUsedTime+" 总时长: "+duration);
            // The comparison is strict: with a duration of 100, using 100 returns 0 without
            // recording a block, while using 101 records the block and returns 0.
            if(haveUsedTime>duration){
                // Records the block under the custom id, so isAppCanOpenByType refuses the
                // category for the rest of the day.
                setControlByType(id);
                callBack.showError(new ErrorToast(1, "自定义分类时长已用: "+ TimeUtils.formatTime(haveUsedTime) +" 总时长: "+ TimeUtils.formatTime(duration),packageName));
                return 0;
            }
            return duration-haveUsedTime;
        }catch (DbException ex){
            ex.printStackTrace();
        }
        // A database error gives 0, the same as a used-up budget.
        return 0;
    }

    private boolean isSystemApp(String packageName){
        // A null package counts as whitelisted. The resource array is loaded on every call and
        // matched exactly.
        if(packageName == null)return true;
        for(String systemApp: x.app().getResources().getStringArray(R.array.app_white)){
            if(systemApp.equals(packageName))return true;
        }
        return false;
    }
    private boolean isNightApp(String packageName){
        // Same matching as isSystemApp, against the app_night_classes array.
        if(packageName == null)return true;
        for(String nightApp: x.app().getResources().getStringArray(R.array.app_night_classes)){
            if(nightApp.equals(packageName))return true;
        }
        return false;
    }
    /**
     * 根据上学模式来  获取可用时长(通过应用分类->获取APP使用时长，超过总时长则无可用时长)
     * @param sort 应用分类
     * @param duration 总时长
     * @return 剩余时长
     */
    private long getUseTimeByNormal(int sort,long duration){
        // A duration of 0 means no budget is set, so the category is unlimited rather than
        // blocked.
        if(duration==0)return -1;
        long haveUsedTime = getAppUseTimeBySort(sort);
        LogUtil.d("上学模式时长已用: "+ TimeUtils.formatTime(haveUsedTime) +" 总时长: "+ TimeUtils.formatTime(duration));
        // Example: duration 500 with 620 used records "3" for category 3 and returns 0; with 200
        // used it returns 300.
        if(haveUsedTime>duration){
            setControlByType(String.valueOf(sort));
            callBack.showError(new ErrorToast(1, appName+",当天可用时长已用完。", packageName));
            return 0;
        }
        return duration-haveUsedTime;
    }
    /**
     * 设置类的超限
     * @param appType 应用分类(游戏 上网 短视频 社交 逐个应用)
     */
    public void setControlByType(String appType){
        // Keeps one row per type. An older row is moved to today, a row already dated today is
        // left as it is, and a new row is saved only when none exists.
        String currentDay = TimeUtils.getCurrentDay();
        ControlSetting controlSetting = new ControlSetting(appType,currentDay);
        LogUtil.d(controlSetting.toString());
        ControlSetting existing;
        try {
            existing = dbManager.selector(ControlSetting.class).where("packageModType","=",appType).findFirst();
            if(existing!=null){//不为空
                String createTime = existing.getCreateTime();
                if(!createTime.equals(currentDay)){//超过一天
                    existing.setCreateTime(currentDay);
                    dbManager.update(existing);
                }
            }else {
                dbManager.save(controlSetting);
            }
        }catch (DbException dbEx){
            dbEx.printStackTrace();
        }
    }
    /**
     * 设置APP的超限
     * @param pkg 应用包名
     */
    public void setControlByPkg(String pkg){
        // An uncategorised package is recorded under "0".
        int appSort = getAppSort(pkg);
        setControlByType(String.valueOf(appSort));
    }
    /**
     * 设置逐个应用管理表
     * @param controlApps 服务器传回的逐个应用集合
     * @return 是否设置完成
     */
    public boolean setControlApp(List<ControlApp> controlApps){
        // All old rows are deleted before the new list is saved; on failure the method returns
        // false.
        try {
            dbManager.delete(ControlApp.class);
            dbManager.save(controlApps);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 设置模式课表
     * @param modeDays 服务器传回的模式课表
     * @return 是否设置完成
     */
    public boolean setModeDay(List<ModeDay> modeDays){
        try {
            dbManager.delete(ModeDay.class);
            // Exhausted flags are also cleared, so a new schedule starts with every category's
            // budget open.
            dbManager.delete(ControlSetting.class);
            dbManager.save(modeDays);
            return true;
        }catch (DbException dbEx){
            dbEx.printStackTrace();
            return false;
        }
    }
    /**
     * 设置包分类
     * @param packageSorts 服务器传回的包分类
     * @return 是否设置完成
     */
    public boolean setAppSort(List<PackageSort> packageSorts){
        // The list size is read before the try block, so the list must not be null.
        LogUtil.d("app分类个数： "+packageSorts.size()+packageSorts.toString());
        try {
            // saveOrUpdate merges, so categories missing from the list keep their old rows.
            dbManager.saveOrUpdate(packageSorts);
            return true;
        }catch (DbException dbEx){
            dbEx.printStackTrace();
            return false;
        }
    }

    /**
     * 設置安装的app分类
     * @param packageSort 包分类
     * @return 是否设置完成
     */
    public boolean setInstallAppSort(PackageSort packageSort){
        try {
            // Adds or updates the category of a single package.
            dbManager.saveOrUpdate(packageSort);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取某分类app使用时长
     * @param sort 游戏 类型:1 上网 类型:2 短视频 类型:3 社交 类型:4
     * @return 某分类app使用时长
     */
    public long getAppUseTimeBySort(int sort){
        // For each package in the category, adds every matching usage entry. Example: category
        // packages A and B with usage A 30, B 45 and C 10 give 75.
        List<AppUseInfo> allAppUsage = AppUtil.getAllAppUsage();
        long useTime = 0;
        List<PackageSort> packageSorts = getAppBySort(sort);
        LogUtil.d("分类个数： "+packageSorts.size());
        for(PackageSort packageSort:packageSorts){
            for(AppUseInfo appUseInfo:allAppUsage){
                if(packageSort.getPackageName().equals(appUseInfo.getPackageName())){
                    LogUtil.d("pkgName: "+appUseInfo.getPackageName()+" useTime: "+appUseInfo.getUseTime());
                    useTime += appUseInfo.getUseTime();
                }
            }
        }
        return useTime;
    }
    /**
     * 获取某类app的集合
     * @param sort 类型
     * @return 集合
     */
    public List<PackageSort> getAppBySort(int sort){
        try {
            // Returns null on a database error.
            return dbManager.selector(PackageSort.class).where("packageModType","=",sort).findAll();
        }catch (DbException dbEx){
            dbEx.printStackTrace();
        }
        return null;
    }

    /**
     * 获取数据库内所有模式时间表
     * @return 模式时间表列表
     */
    public List<ModeDay> getAllModeDay(){
        List<ModeDay> modeDays = null;
        try {
            // Null on a database error.
            modeDays = dbManager.findAll(ModeDay.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return modeDays;
    }
    public List<ControlApp> getAllControlApp(){
        List<ControlApp> controlApps = null;
        try {
            controlApps = dbManager.findAll(ControlApp.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return controlApps;
    }

    /**
     * 设置特殊模式
     * @param modeSpecial 模式
     */
    public void setSpecialMode(ModeSpecial modeSpecial){
        try {
            // Deletes special modes of every type first, so at most one special mode row exists
            // after a save.
            dbManager.delete(ModeSpecial.class);
            dbManager.save(modeSpecial);
        } catch (DbException e) {
            e.printStackTrace();
            LogUtil.d(e.toString());
        }

    }
    /**
     * 获取自由模式可用时长
     * @return -1-不限制时长  >0-剩余可用时间
     */
    private long getFreeModeCanUseTime(){
        try {
            // Type 3 is free mode. TimeUtils.getCanUseTime returns -1 once the mode's duration has
            // run out; the row is then deleted and the end callback fires.
            ModeSpecial modeSpecial = dbManager.selector(ModeSpecial.class).where("modeType", "=", 3).findFirst();
            if(modeSpecial!=null){//设置过自由模式
                long canUseTime = TimeUtils.getCanUseTime(modeSpecial.getChangeTime(), modeSpecial.getDuration());
                if(canUseTime!=-1){
                    callBack.spacialModeStart("自由模式");
                }else {
                    dbManager.delete(modeSpecial);
                    callBack.spacialModeEnd();
                }
                return canUseTime;
            }
        }catch (DbException db){
            db.printStackTrace();
        }
        // -1 here means no active free mode, which is how the callers read it.
        return -1;
    }
    /**
     * 获取静修模式可用时长
     * @return -1-不限制时长  >0-剩余可用时间
     */
    private long getQuiteModeCanUseTime(){
        long time = -1;
        try {
            // Type 2 is quiet mode. The end callback fires before the expired row is deleted.
            ModeSpecial modeSpecial = dbManager.selector(ModeSpecial.class).where("modeType","=",2).findFirst();
            if(modeSpecial!=null){//设置过静修模式
                time = TimeUtils.getCanUseTime(modeSpecial.getChangeTime(), modeSpecial.getDuration());
                if(time!=-1){
                    callBack.spacialModeStart("静修模式");
                }else {
                    callBack.spacialModeEnd();
                    dbManager.delete(modeSpecial);
                }
            }
        }catch (DbException db){
            db.printStackTrace();
            LogUtil.d(db.toString());
        }
        // Stays -1 when there is no row or the query fails, which the callers read as quiet mode
        // not active.
        return time;
    }
    /**
     * 删除特殊模式
     */
    public void deleteSpacial(){
        try {
            // Removes all special modes of any type.
            dbManager.delete(ModeSpecial.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public void setTimeLine(List<TimeLine.TimeLinesBean> timeLineBean){
        try {
            // Merges by key; time lines missing from the list stay stored.
            dbManager.saveOrUpdate(timeLineBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<TimeLine.TimeLinesBean> getTimeLine(){
        try {
            return dbManager.findAll(TimeLine.TimeLinesBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteTimeLine(){
        try {
            dbManager.delete(TimeLine.TimeLinesBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void savePhoneWhites(List<PhoneNumberBean.ResultBean.ItemsBean> result) {
        try {
            // Replaces the whole phone whitelist with the list passed in.
            dbManager.delete(PhoneNumberBean.ResultBean.ItemsBean.class);
            dbManager.save(result);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public boolean isInPhoneWhites(String phoneNumber){
        PhoneNumberBean.ResultBean.ItemsBean items = null;
        try {
            // The number must match the stored phoneNumber string exactly; a query failure gives
            // false.
            items = dbManager.selector(PhoneNumberBean.ResultBean.ItemsBean.class).where("phoneNumber", "=", phoneNumber).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return items!=null;
    }

    /**
     * 判断当前模式
     * @return true-在可用时段(允许拨打的时间段内或者 我正在上课)。 false-在禁用时段
     */
    public boolean isInModeTime(){
        boolean isWhite = false;
        try {
            // When DataUtil reports the free mode label, the result is false.
            if(DataUtil.getNowModeStr(x.app()).equals("自由模式")){
                isWhite = false;
            }else {
                int dayOfWeek = TimeUtils.dayOfWeek();
                List<ModeDay> modeDays = dbManager.selector(ModeDay.class).where("modeDay","=",dayOfWeek).findAll();
                // No windows today means false.
                if(modeDays==null||modeDays.isEmpty()){
                    return false;
                }//今天未设置过按天模式
                // The loop does not stop at the first match; the result is true if any of today's
                // windows contains the current time.
                for(ModeDay modeDay:modeDays){
                    if(TimeUtils.isInDay(modeDay.getStartTime(),modeDay.getEndTime())){
                        isWhite = true;
                    }
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        LogUtil.d(String.valueOf(isWhite));
        return isWhite;
    }
    public List<PhoneNumberBean.ResultBean.ItemsBean> getPhoneWhites(){
        try {
            // Null on a database error.
            return dbManager.findAll(PhoneNumberBean.ResultBean.ItemsBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置黑名单列表
     * @param result result
     */
    public void setBlackApps(List<BlackApps.ResultBean.ItemsBean> result) {
        LogUtil.d(result.toString());
        try {
            // Replaces the whole global blacklist, which isAppCanOpen and getAppCanUseTime check
            // first.
            dbManager.delete(BlackApps.ResultBean.ItemsBean.class);
            dbManager.save(result);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断此包名  是不是目前 黑名单
     * @param packageName 包名
     * @return true-是黑名单 false-不是
     */
    public boolean isBlackApp(String packageName) {
        boolean have =false;
        try {
            // Lookup by exact package name; a query failure means not blacklisted.
            BlackApps.ResultBean.ItemsBean itemsBean = dbManager.selector(BlackApps.ResultBean.ItemsBean.class).where("packageName", "=", packageName).findFirst();
            if(itemsBean!=null){
                have=true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return have;
    }

    /**
     * 设置app使用时间
     * @param info info
     */
    public void setAppUseInfo(AppUseInfo info) {
        try {
            // Accumulates usage: an existing row takes the new start time and adds the new use
            // time, for example 600 + 120 = 720. Otherwise the row passed in is saved as given.
            AppUseInfo appUseInfo = isExistAppUseInfo(info);
            if(appUseInfo!=null){
                appUseInfo.setStartTime(info.getStartTime());
                long time=appUseInfo.getUseTime();
                time+=info.getUseTime();
                appUseInfo.setUseTime(time);
                dbManager.update(appUseInfo);
            }else {
                dbManager.save(info);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断数据库是否含有此数据
     * @param info info
     * @return nullable
     */
    public AppUseInfo isExistAppUseInfo(AppUseInfo info){
        AppUseInfo appUseInfo = null;
        try {
            // Only the first row for the package name is returned; null if none or on error.
            appUseInfo=dbManager.selector(AppUseInfo.class).where("packageName", "=", info.getPackageName()).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return appUseInfo;
    }
    public List<AppUseInfo> getAppUseInfo(){
        List<AppUseInfo> appUseInfos = null;
        try {
            // Null on a database error.
            appUseInfos = dbManager.findAll(AppUseInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return appUseInfos;
    }
    public void clearAppUseInfo(){
        try {
            // Deletes all stored usage rows.
            dbManager.delete(AppUseInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
