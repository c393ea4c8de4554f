package com.alnedor.student;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** Screen tests: taps as a user makes them, the texts a row or a view shows, the last toast. */
public abstract class ScreenTestBase extends AppTestBase {

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return allTexts(activity.findViewById(id));
    }

    /** The toast last shown, without the type mark TastyToast puts in front. */
    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.replaceFirst("^[\u2714\u26A0\u2716\u2139?] ", "");
    }

    /** The row view the list's adapter makes and binds for this position. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static String rowText(RecyclerView list, int position) {
        return allTexts(row(list, position));
    }

    /** The texts of a view and its children, shown or not (a row not laid out), joined by single spaces. */
    protected static String allTexts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = allTexts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() > 0 ? " " : "").append(text);
                }
            }
        }
        return all.toString();
    }
}
