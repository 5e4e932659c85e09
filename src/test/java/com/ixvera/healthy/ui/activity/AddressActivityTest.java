/*
 * Follows a canteen order to AddressActivity and back. The order's address row opens the address
 * screen, a new address is added with a region confirmed in a dialog, and saving finishes the
 * screen with result code 100. The test checks the address stored on the backend, then hands the
 * result to the order screen and expects its address line to combine region and street.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
    }

    @Test
    public void theSavedAddressGoesBackToTheCanteenOrder() {
        // The order screen gets its id as the string "1".
        CateNotarizeOrderActivity order = Robolectric.buildActivity(CateNotarizeOrderActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        order.findViewById(R.id.rel_select_site).performClick();
        Intent opened = shadowOf(order).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), opened.getComponent().getClassName());

        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, opened).setup().get();
        address.findViewById(R.id.llyt_add_site).performClick();
        // The region dialog is confirmed without changing its choice, and the address saved below
        // ends up in 东城区.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) address.findViewById(R.id.et_address)).setText("健康路1号");
        ((EditText) address.findViewById(R.id.et_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_number)).setText("13800001111");
        // Runs the main-looper work left by the dialog and the typing before the commit tap.
        shadowOf(Looper.getMainLooper()).idle();
        address.findViewById(R.id.btn_commit).performClick();
        Await.until(address::isFinishing);
        // 100 is the result code that is handed back to the order screen below.
        assertEquals(100, shadowOf(address).getResultCode());
        State.Address saved = BACKEND.state.addresses.get(0);
        assertEquals("张三", saved.name);
        assertEquals("东城区", saved.region_name);

        // Robolectric does not route results between activities, so the address screen's result
        // intent is delivered to the order screen by hand.
        shadowOf(order).receiveResult(opened, 100, shadowOf(address).getResultIntent());
        // Province, city, region and street are joined with no separators: 北京市 + 北京市 + 东城区 +
        // 健康路1号.
        assertEquals("北京市北京市东城区健康路1号", ((TextView) order.findViewById(R.id.tv_site)).getText().toString());
    }

    /**
     * Depth-first search of a view tree for the first TextView whose text equals text, which it
     * clicks. A match whose performClick returns false does not stop the search, which goes on to
     * later views; the answer is false if no match took the click.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
