/*
 * Checks the mall's user-center tab. The test logs in a user with a nickname and builds
 * ShopActivity, then switches to rb_user_center and waits for the name. It then clicks the
 * collection and address entries and checks which activity each one starts.
 */
package com.ixvera.healthy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.ui.activity.CollectShopActivity;
import com.ixvera.healthy.ui.activity.ShopActivity;
import com.ixvera.healthy.ui.activity.address.AddressManActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    @Test
    public void theMallsFourthTabShowsTheUserAndOpensCollectionsAndAddresses() {
        // The nickname is set on the backend user before the shop starts, so the user-center tab
        // loads this name.
        Session.logIn(BACKEND, "13800001111").nickname = "健康达人";
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.rb_user_center).performClick();
        // Idling the main looper runs the work that the tab switch posted, so tv_name belongs to
        // the shown tab before the wait.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = shop.findViewById(R.id.tv_name);
        Await.until(() -> "健康达人".contentEquals(name.getText()));

        shop.findViewById(R.id.llyt_collect).performClick();
        assertEquals(CollectShopActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // The main looper is idled again between clicks so that work posted by the first click
        // runs before the second one.
        shadowOf(Looper.getMainLooper()).idle();
        // llyt_explain is the entry that starts AddressManActivity.
        shop.findViewById(R.id.llyt_explain).performClick();
        assertEquals(AddressManActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }
}
