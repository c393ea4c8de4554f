/*
 * Lets a student view and edit profile fields and the avatar. If the student is bound, the
 * presenter fetches the extra info, and showMsg fills the TextViews and stores resultBean and the
 * sex index. Edits made through the dialogs change only the TextViews. Nothing is sent until the
 * back key is pressed, when updateAccount reads the TextViews into an UpdateAccountInput for the
 * presenter. The avatar goes from the chooser dialog to a gallery or camera result, then a square
 * UCrop into the cache, then presenter.uploadIcon, and is shown by uploadIconSuccess.
 */
package com.alnedor.student.module.personalCenter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.dialogui.DialogUIUtils;
import com.sdsmdg.tastytoast.TastyToast;
import com.alnedor.student.R;
import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.common.BaseActivity;
import com.alnedor.student.common.DataUtil;
import com.alnedor.student.module.personalCenter.beans.StudentExtraInfoResult;
import com.alnedor.student.module.personalCenter.beans.UpdateAccountInput;
import com.alnedor.student.module.personalCenter.contract.UpdateIconContract;
import com.alnedor.student.module.personalCenter.presenter.UpdateIconPresenter;
import com.vondear.rxtools.RxImageUtils;
import com.vondear.rxtools.RxKeyboardUtils;
import com.vondear.rxtools.RxPhotoUtils;
import com.vondear.rxtools.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_account_manage)
public class AccountManageActivity extends BaseActivity implements UpdateIconContract.View{
    public static final String ICON = "icon";
    @ViewInject(R.id.iv_icon)
    private ImageView iv_icon;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_grade)
    private TextView tv_grade;
    @ViewInject(R.id.tv_school)
    private TextView tv_school;
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;
    @ViewInject(R.id.tv_age)
    private TextView tv_age;
    /**
     * The order of this array fixes the indices kept in checkedItem, and the server's sex value is
     * matched against these exact strings.
     */
    String[] items = new String[]{"男", "女"};
    /**
     * This is an index into items. It starts at 0 so the first option is preselected, and it
     * becomes -1 when the server's sex matches neither entry.
     */
    private int checkedItem;
    /**
     * Stays null until a UCrop result arrives. It decides whether tapping the avatar opens the
     * picker or enlarges the cropped image.
     */
    private Uri resultUri;
    private UpdateIconContract.Presenter presenter;
    private Dialog dialog;
    /**
     * Stays null until showMsg runs. updateAccount needs its id, so without it no update is sent.
     */
    private StudentExtraInfoResult.ResultBean resultBean;
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        presenter = new UpdateIconPresenter(this);
        LogUtil.d("init");
        //获取学生资料
        if (DataUtil.isBind(context)){
            presenter.getStudentExtraInfo();
        }
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("账户管理");
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Event(value = {R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d, R.id.ll_f, R.id.ll_e, R.id.iv_icon}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                //设置图像
                if (resultUri == null) {
                    initDialogChooseImage();
                } else {
                    RxImageUtils.showBigImageView(context, resultUri);
                }
                break;

            case R.id.ll_a:
                //设置图像
                initDialogChooseImage();
                break;
            case R.id.ll_b:
                // 昵称
                showDialog("修改昵称", tv_name);
                break;
            case R.id.ll_c:
                // 性别
                    showChooseDialog();
                break;
            case R.id.ll_f:
                // 班级
                showDialog("修改班级", tv_grade);
                break;
            case R.id.ll_d:
                //年龄
                showDialog("修改年龄", tv_age);
                break;
            case R.id.ll_e:
                //学校
                showDialog("修改学校", tv_school);
                break;
        }
    }

    private void showChooseDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // A tap in the list updates checkedItem at once, even if the dialog is then cancelled. The
        // next time the dialog opens, that choice is preselected.
        alertBuilder.setSingleChoiceItems(items, checkedItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkedItem = which;
                    }
                });
        alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the server's sex matched no entry and nothing was tapped, confirming leaves
                // the text unchanged.
                if (checkedItem != -1) {
                    tv_sex.setText(items[checkedItem]);
                }
            }
        }).setTitle("性别");
        alertBuilder.setNeutralButton("取消", null);
        AlertDialog alertDialog = alertBuilder.create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Prefills an editor with the TextView's current text, all selected. Confirming copies the new
     * text back into that TextView only; the server sees it only through updateAccount when back
     * is pressed. The keyboard is toggled when the dialog opens and again by each button.
     */
    private void showDialog(String title,  final TextView textView) {
        String text = textView.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(AccountManageActivity.this);
        final EditText editText = new EditText(AccountManageActivity.this);
        RxKeyboardUtils.toggleSoftInput(context, editText);
        editText.setText(text);
        editText.selectAll();
        builder.setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 隐藏软键盘
                        RxKeyboardUtils.toggleSoftInput(context, editText);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        textView.setText(editText.getText());
                        // 隐藏软键盘
                        RxKeyboardUtils.toggleSoftInput(context, editText);
                    }
                })
                .show();
    }

    private void initDialogChooseImage() {
        // The chooser opens only for bound users, so for others both avatar taps do nothing. Its
        // gallery and camera results come back to onActivityResult under RxPhotoUtils request
        // codes.
        if (DataUtil.isBind(context)) {
            RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
            dialogChooseImage.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results both feed initUCrop, and the UCrop result is what gets
        // uploaded.
        switch (requestCode) {
            case RxPhotoUtils.GET_IMAGE_FROM_PHONE://打开图片
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    initUCrop(uri);
                }
                break;
            case RxPhotoUtils.GET_IMAGE_BY_CAMERA://打开照相机

                if (resultCode == Activity.RESULT_OK) {
                    // The camera result is read from the URI that RxPhotoUtils stored, not from
                    // the returned Intent.
                    Uri uri = RxPhotoUtils.imageUriFromCamera;
                    initUCrop(uri);
                }

                break;
            case 5003://普通裁剪后的处理

                // This branch only shows RxPhotoUtils.cropImageUri locally and uploads nothing.
                showIcon(RxPhotoUtils.cropImageUri);
                LogUtil.d(RxPhotoUtils.cropImageUri.toString());
                break;
            case UCrop.REQUEST_CROP://Ucrop裁剪最终调用

                if (resultCode == Activity.RESULT_OK) {
                    // resultUri is set before the upload so uploadIconSuccess can show it. It
                    // stays set whatever the upload outcome, so later avatar taps enlarge it.
                    resultUri = UCrop.getOutput(data);
                    LogUtil.d(resultUri.toString());
                    presenter.uploadIcon(resultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    TastyToast.makeText(context, cropError != null ? cropError.getMessage() : "裁剪错误", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                TastyToast.makeText(context, cropError != null ? cropError.getMessage() : "裁剪错误", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Used both for the server URL in showMsg and for the local crop after upload. default_icon
     * covers the loading, error and null-URI cases, and the circle transform crops every image
     * round.
     */
    private void showIcon(Uri resultUri) {
        Glide.with(context)
                .load(resultUri)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存结果
                .bitmapTransform(new CropCircleTransformation(context))//处理为圆形头像
                .thumbnail(0.5f)//设置缩略图
                .placeholder(R.mipmap.default_icon)//占位图
                .priority(Priority.LOW)//优先级
                .error(R.mipmap.default_icon)//设置错误图片
                .fallback(R.mipmap.default_icon)//设置空url或null情况下的图片
                .dontAnimate()//防止过渡动画
                .into(iv_icon);
    }

    /**
     * Crops a picked image into a new JPEG in the app cache, named by the current time to the
     * second, such as yyyyMMdd_HHmmss.jpeg. Two crops in the same second reuse one file name.
     */
    private void initUCrop(Uri srcImageUri) {
        //设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = df.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));    //设置标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));   //设置状态栏颜色
        options.setMaxScaleMultiplier(5);   //设置最大缩放比例
        options.setImageToCropBoundsAnimDuration(666);  //设置动画时间
        // A 1:1 ratio and a 1000x1000 limit give a square avatar. The result comes back to
        // onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(srcImageUri, destinationUri)   //设置原图uri和目标uri
                .withAspectRatio(1, 1)   //设置比例
                .withMaxResultSize(1000, 1000)   //设置最大结果尺寸
                .withOptions(options)   //设置相关选项
                .start(this);
    }

    @Override
    public void showDialog() {
        // The loading dialog is made non-cancelable, so it stays up until the presenter calls
        // dismissDialog.
        dialog = DialogUIUtils.showLoadingVertical(context, "加载中....").show();
        dialog.setCancelable(false);
    }

    @Override
    public void dismissDialog() {
        // Guards against dismissDialog arriving before any dialog was shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String err) {
        LogUtil.d(err);
        TastyToast.makeText(context, err, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    @Override
    public void showMsg(StudentExtraInfoResult result) {
        LogUtil.d(result.toString());
        StudentExtraInfoResult.ResultBean.UserBean user = result.getResult().getUser();

        resultBean = result.getResult();
        String name = user.getName();
        String age = resultBean.getAge();

         sex = resultBean.getSex();
        String grade = resultBean.getGrade();
        String school = resultBean.getSchool();
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
        if (!(Integer.parseInt(age)==0)) {
            tv_age.setText(age);
        }
        if (!TextUtils.isEmpty(grade)) {
            tv_grade.setText(grade);
        }
        if (!TextUtils.isEmpty(school)) {
            tv_school.setText(school);
        }
        // The stored sex is mapped to its list index, so "女" gives 1. A value matching neither
        // entry leaves checkedItem at -1.
        if (!TextUtils.isEmpty(sex)) {
            tv_sex.setText(sex);
            checkedItem = -1;
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(sex)) {
                    checkedItem = i;
                    break;
                }
            }
        }

        String profilePictureId = user.getProfilePictureId();
        if (!TextUtils.isEmpty(profilePictureId)) {
            // The picture id is added directly to HOST to make the URL, which is also kept through
            // DataUtil.setIcon.
            String url = ApiFactory.HOST + profilePictureId;
            DataUtil.setIcon(context,url);
            showIcon(Uri.parse(url));
        }
    }

    @Override
    public void uploadIconSuccess() {
        TastyToast.makeText(context, "上传成功", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        // Shows the local cropped file rather than fetching the uploaded copy again.
        showIcon(resultUri);
    }

    /**
     * 监听后退键
     */
    @Override
    public void onBackPressed() {
        // super finishes the activity first, so the update request and its toasts run while the
        // screen is closing. The toolbar back arrow calls finish() instead and skips
        // updateAccount, so only the back key saves edits.
        super.onBackPressed();
        updateAccount();
    }

    /**
     * 更新账户信息
     */
    private void updateAccount() {
        String name = tv_name.getText().toString();
        String age;

        // An empty name gives an error toast and no request. A missing resultBean skips the update
        // with no message.
        if (TextUtils.isEmpty(name)) {
            TastyToast.makeText(context, "昵称不能为空，修改失败！", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        } else if (resultBean != null) {
            age =tv_age.getText().toString();
            // An empty or "--" age is sent as "0", the same value showMsg treats as unset.
            if ( TextUtils.isEmpty(age)||TextUtils.equals(age,"--")){
                age="0";
            }
            UpdateAccountInput input=new UpdateAccountInput();
            input.setUser(new UpdateAccountInput.UserBean(name));
            // The constructor takes sex, age, school, grade and then the extra-info id from
            // resultBean.
            input.setStudentExtra(new UpdateAccountInput.StudentExtraBean(tv_sex.getText().toString()
            ,age,
                    tv_school.getText().toString()
                    ,tv_grade.getText().toString()
                    ,resultBean.getId()));
            presenter.updateAccount(input);
        }
    }
}
