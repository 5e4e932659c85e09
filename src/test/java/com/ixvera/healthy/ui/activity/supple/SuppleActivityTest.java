/*
 * Starts the supplement screen with a logged-in user and picks an exercise with minutes and a food
 * type through two choice dialogs. It then queries, and checks the recommended foods with their
 * weight and price. Last, it adds them to the diet and checks that the backend stored all three
 * and marked today as a log day. pick waits until a dialog newer than the previous latest one
 * shows a view holder at the wanted position, taps that row, fills in minutes when given and
 * confirms.
 */
package com.ixvera.healthy.ui.activity.supple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** HealthRestaurantActivity does not compile yet, so the screen is started directly, as its iv_supplement does. */
@RunWith(RobolectricTestRunner.class)
public class SuppleActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    /** Opens a choice dialog, taps the row at position and confirms. */
    private static void pick(SuppleActivity activity, int row, int position, String minutes) {
        // Remembered so that the wait below can tell the newly opened dialog from any earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(row).performClick();
        // Polls until the new dialog's list has bound a row at position; list() is read again each
        // time because the latest dialog can change.
        Await.until(() -> ShadowDialog.getLatestDialog() != before && list() != null
                && list().findViewHolderForAdapterPosition(position) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        // Only the exercise dialog takes minutes; the food pick passes null and skips the field.
        if (minutes != null) {
            ((EditText) dialog.findViewById(R.id.edit_move)).setText(minutes);
        }
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * Always reads from whichever dialog is newest, so it returns null while that dialog has no
     * recycler_view.
     */
    private static RecyclerView list() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendsFoodsForTheExerciseAndAddsThemToTheDiet() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        SuppleActivity activity = Robolectric.buildActivity(SuppleActivity.class).setup().get();
        // Row 1 of the exercise dialog with 30 minutes; the label then reads 跑步 30分钟.
        pick(activity, R.id.tv_supple_motion, 1, "30");
        assertEquals("运动类型：跑步 30分钟", text(activity.getWindow().getDecorView(), R.id.tv_supple_motion));
        pick(activity, R.id.tv_supple_food, 1, null);
        assertEquals("饮食类型：肉蛋", text(activity.getWindow().getDecorView(), R.id.tv_supple_food));

        activity.findViewById(R.id.btn_supple_query).performClick();
        final RecyclerView bottom = activity.findViewById(R.id.recycler_supple_bottom);
        // The query fills the bottom list with three foods, and the wait also needs row 0 bound
        // before its texts are read.
        Await.until(() -> bottom.getAdapter().getItemCount() == 3 && bottom.findViewHolderForAdapterPosition(0) != null);
        View first = bottom.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("鸡胸肉", text(first, R.id.tv_dishes_name));
        assertEquals("75g", text(first, R.id.tv_weight));
        // The price is shown with two decimal places.
        assertEquals("3.00", text(first, R.id.tv_price));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_supple_top)).getAdapter().getItemCount());

        activity.findViewById(R.id.btn_supple_add).performClick();
        // The add button opens a confirm dialog, and confirming it sends the add to the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Await.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // All three recommended foods land in the user's diet, and today's date joins the user's
        // log days.
        assertEquals(3, BACKEND.state.dietAdded(user).size());
        assertTrue(BACKEND.state.logDays.get(user.id)
                .contains(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
    }
}
