// Stand-in for the DialogUI library (com.dou361.dialogui), which no Maven Central artifact
// serves: a loading dialog (spinner above a text) and a list dialog at the bottom of the screen,
// built from platform widgets.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.bottomsheet.BottomSheetBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {
    /** Nothing to prepare: each dialog is built with the context its call passes. */
    public static void init(Context context) {
    }

    public static BuildBean showLoadingVertical(Context context, CharSequence msg) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return new BuildBean(dialog);
    }

    public static BuildBean showMdBottomSheetVertical(Context context, CharSequence title,
            final List<BottomSheetBean> datas, CharSequence bottomTxt,
            final DialogUIItemListener listener) {
        final String[] items = new String[datas.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = datas.get(i).text;
        }
        // Only each entry's text reaches the list and its icon field is dropped, and the list is a
        // plain AlertDialog moved to the bottom of the screen, whereas the library shows a
        // Material bottom sheet with the icon beside each text.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(items[which], which);
                    }
                });
        if (!TextUtils.isEmpty(bottomTxt)) {
            builder.setNegativeButton(bottomTxt, null);
        }
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return new BuildBean(dialog);
    }
}
