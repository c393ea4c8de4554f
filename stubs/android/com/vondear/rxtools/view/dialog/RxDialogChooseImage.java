// Stand-in for RxTools (com.vondear.rxtools), which no Maven Central artifact serves:
// a dialog offering the gallery or the camera; each pick starts its intent for a result
// (RxPhotoUtils: gallery 5002, camera 5001) on the given activity.
package com.vondear.rxtools.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vondear.rxtools.RxPhotoUtils;

public class RxDialogChooseImage {
    /** The one layout the callers ask for: the list under a title. */
    public enum LayoutType {
        TITLE
    }

    private final AlertDialog dialog;

    public RxDialogChooseImage(final Activity activity, LayoutType layoutType) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (which == 0) {
                            RxPhotoUtils.openLocalImage(activity);
                        } else {
                            RxPhotoUtils.openCameraImage(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
