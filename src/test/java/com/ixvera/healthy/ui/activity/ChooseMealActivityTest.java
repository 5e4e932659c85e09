/*
 * Tests the meal on a bound plate: ChooseMealActivity shows what was weighed onto the plate and
 * its total, pays it with food stamps through the pay and password screens, or releases the plate.
 * Each test resets the backend, logs in a user with a pay password and 20 in food stamps, and
 * binds plate P0002 to a new plate order. The test then reads that order's status and pay way
 * straight from the backend state.
 */
package com.ixvera.healthy.ui.activity;

import com.ixvera.healthy.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.DietApi;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The meal on a bound plate (as MainActivity opens it after a scan): pay it with food stamps, or release the plate. */
@RunWith(RobolectricTestRunner.class)
public class ChooseMealActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    /**
     * The backend's order for the bound plate; its status and pay way are read directly after each
     * flow.
     */
    private State.PlateOrder order;

    @Before
    public void setUp() {
        BACKEND.reset();
        Ui.ready();
        user = Session.logIn(BACKEND, "13800001111");
        user.payPassword = "123456";
        user.foodStamps = 20;
        order = DietApi.bind(BACKEND, user, "P0002");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, checks it targets the given class, and builds that
     * activity from it.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void paysTheWeighedMealWithFoodStamps() {
        // Two weighings of 200 and 150 add up to the 350 shown as the weight, with a total of
        // 11.00 and one row each.
        DietApi.weigh(BACKEND, "P0002", 101, 200);
        DietApi.weigh(BACKEND, "P0002", 104, 150);
        ChooseMealActivity meal = Robolectric.buildActivity(ChooseMealActivity.class).setup().get();
        Await.until(() -> text(meal, R.id.tv_money).equals("11.00"));
        assertEquals("350", text(meal, R.id.tv_weight));
        RecyclerView rows = meal.findViewById(R.id.rlv_top);
        assertEquals(2, rows.getAdapter().getItemCount());

        meal.findViewById(R.id.btn_pay).performClick();
        PayOnlineActivity pay = next(meal, PayOnlineActivity.class);
        Await.until(() -> text(pay, R.id.tv_money).equals("11.00"));
        // The pay screen shows the user's 20 in food stamps.
        assertEquals("￥20.00", text(pay, R.id.tv_food_no));
        pay.findViewById(R.id.btn_pay).performClick();
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ChangePayPasswordActivity password = next(pay, ChangePayPasswordActivity.class);
        ((EditText) password.findViewById(R.id.passwordEdt)).setText("123456");
        // Typing the password is enough to pay; the pay screen finishes once the payment has gone
        // through.
        Await.until(pay::isFinishing);

        // A paid plate order has status "30" and pay way 4, and the food stamps drop from 20 by
        // 11.00 to 9.
        assertEquals("30", order.status);
        assertEquals(4, order.payWay);
        assertEquals(9.0, user.foodStamps, 1e-9);
        PayResultActivity result = next(pay, PayResultActivity.class);
        assertEquals("支付方式：粮票支付", text(result, R.id.tv_pay_type));
    }

    @Test
    public void releasesThePlate() {
        // The plate number is stored in preferences here because this test does no weighing.
        MyApplication.mPreferenceProvider.setPlateNo("P0002");
        ChooseMealActivity meal = Robolectric.buildActivity(ChooseMealActivity.class).setup().get();
        // With nothing weighed, the empty view is shown, and paying is refused with a toast.
        Await.until(() -> meal.findViewById(R.id.llyt_no_data).isShown());
        meal.findViewById(R.id.btn_pay).performClick();
        assertEquals("还未选餐", ShadowToast.getTextOfLatestToast());
        // Lets posted work finish before the cancel tap.
        shadowOf(Looper.getMainLooper()).idle();

        meal.findViewById(R.id.tv_cancel).performClick();
        // Confirms the cancel in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuichuqueding).performClick();
        Await.until(meal::isFinishing);
        assertEquals("餐盘已取消", ShadowToast.getTextOfLatestToast());
        // Releasing sets the order back to "20", clears the stored plate number to empty and
        // removes the order from the backend's payables.
        assertEquals("20", order.status);
        assertEquals("", MyApplication.mPreferenceProvider.getPlateNo());
        assertFalse(BACKEND.state.payables.containsKey(order.orderNo));
    }

    @Test
    public void refusesAWrongPayPasswordAndAMissingPlate() {
        DietApi.weigh(BACKEND, "P0002", 105, 100);
        // Opens the pay screen directly with the extras ChooseMealActivity would pass; one
        // weighing of 100 gives the 2.50 total.
        Intent intent = new Intent().putExtra("type", 1).putExtra("id", order.orderNo).putExtra("plate_no", "P0002");
        PayOnlineActivity pay = Robolectric.buildActivity(PayOnlineActivity.class, intent).setup().get();
        Await.until(() -> text(pay, R.id.tv_money).equals("2.50"));
        pay.findViewById(R.id.btn_pay).performClick();
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ChangePayPasswordActivity password = next(pay, ChangePayPasswordActivity.class);
        ((EditText) password.findViewById(R.id.passwordEdt)).setText("654321");
        Await.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the order at status "10", yet a result screen still opens,
        // showing failure.
        assertEquals("10", order.status);
        assertEquals("支付失败", text(next(pay, PayResultActivity.class), R.id.tv_pay_result));

        // Putting the order at "20", as after a release, leaves the user with no bound plate, so
        // the meal screen finishes with a toast.
        order.status = "20";
        ChooseMealActivity meal = Robolectric.buildActivity(ChooseMealActivity.class).setup().get();
        Await.until(meal::isFinishing);
        assertTrue(ShadowToast.showedToast("您还没有绑定餐盘"));
    }
}
