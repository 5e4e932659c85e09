/*
 * Grants location permissions and puts a last-known network location on the LocationManager before
 * PickActivity is built. The test then waits for three pick-up points and checks the first row's
 * address and opening hours. Tapping the third row must finish the screen with result code 200 and
 * the chosen PickBean.DataBean as the "bean" extra.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.row;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.bean.PickBean;
import com.ixvera.healthy.host.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a pick-up point: the points nearest the phone's location first; the chosen one goes back. */
@RunWith(RobolectricTestRunner.class)
public class PickActivityTest {

    /**
     * Shared by the class; it is reset and logged in again before each test.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
    }

    @After
    public void tearDown() {
        // Runs whatever the activity still has posted on the main looper, so it finishes before
        // the next test resets the backend.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNearestPointsComeFirstAndTheChosenOneGoesBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location is placed before the activity is built, so it is already there when the
        // screen reads the last known position.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.913);
        here.setLongitude(116.37);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        PickActivity pick = Robolectric.buildActivity(PickActivity.class).setup().get();
        RecyclerView points = pick.findViewById(R.id.rcl);
        Await.until(() -> points.getAdapter().getItemCount() == 3);
        // The first row is expected to be the point nearest to 39.913, 116.37.
        assertEquals("北京市北京市西城区康宁街20号", text(row(points, 0), R.id.tv_site));
        assertEquals("10:00-19:00", text(row(points, 0), R.id.tv_time_order));
        row(points, 2).performClick();
        // The screen returns 200 as its result code, not Activity.RESULT_OK, so callers that check
        // for RESULT_OK would not match it.
        assertEquals(200, shadowOf(pick).getResultCode());
        PickBean.DataBean chosen = (PickBean.DataBean) shadowOf(pick).getResultIntent().getSerializableExtra("bean");
        assertEquals("安康里3号自提柜", chosen.getDetail());
    }
}
