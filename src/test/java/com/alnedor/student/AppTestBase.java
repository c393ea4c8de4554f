package com.alnedor.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screens on top of the server stand-in: launching, the texts shown, dialogs, started screens. */
public abstract class AppTestBase extends ServerTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static long lastClick;

    /** A tap as a user makes it: xUtils drops an @Event click that comes within 300 ms (real time) of the last one. */
    protected static void click(View view) {
        long wait = lastClick + 310 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("click on " + view, view.performClick());
        lastClick = System.currentTimeMillis(); // after xUtils stamped its own time
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of an AlertDialog; its handler runs on the main looper. */
    protected static void press(android.app.AlertDialog dialog, int which) {
        assertTrue(dialog.getButton(which).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views under root, in screen order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The last dialog still showing that shows this text. */
    @SuppressWarnings("unchecked")
    protected <T extends Dialog> T dialog(String text) {
        awaitTrue("a dialog with " + text, () -> findDialog(text) != null);
        return (T) findDialog(text);
    }

    private static Dialog findDialog(String text) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                found = d;
            }
        }
        return found;
    }

    protected static long dialogsWith(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> texts(d.getWindow().getDecorView()).contains(text)).count();
    }

    protected static <T extends Fragment> View page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected void awaitToast(String text) {
        awaitTrue("toast " + text, () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().endsWith(text));
    }

    /** The next screen started, checked to be of this class. */
    protected Intent started(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
