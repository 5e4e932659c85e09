package com.ixvera.healthy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.utils.CommonUtil;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Taps and looks-ups on the app's screens for tests. */
public final class Ui {

    private Ui() {
    }

    /** Clears the app's double-tap guards (ButterKnife's and CommonUtil's) that a previous tap may have left set. */
    public static void ready() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClick", 0L);
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickS", 0L);
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickT", 0L);
    }

    /** Taps the view as a user does, a moment after the last tap. */
    public static void click(View view) {
        ready();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list once it holds that many rows, laid out so that its rows are views. */
    public static RecyclerView laidOut(Activity activity, int id, int rows) {
        return laidOut((RecyclerView) activity.findViewById(id), rows);
    }

    public static RecyclerView laidOut(RecyclerView list, int rows) {
        Await.until(() -> list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** Taps the view under root that shows the text (a picker's 确定, a popup's row). */
    public static void clickText(View root, String text) {
        View found = withText(root, text);
        if (found == null) {
            fail("no view shows " + text);
        }
        click(found);
    }

    /** Taps the text in the dialog that shows it, once one does (it may wait for an answer). */
    public static void clickInDialog(String text) {
        View[] found = new View[1];
        Await.until(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && (found[0] = withText(d.getWindow().getDecorView(), text)) != null) {
                    return true;
                }
            }
            return false;
        });
        click(found[0]);
    }

    /** The view under root whose text is that text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
