/*
 * Drives MainActivity's scan flow against the in-process Backend. Each test logs in and opens
 * MainActivity with the step service bound, then taps buttons and feeds back results as the system
 * would. scan plays the capture screen's part by answering request 110 with a SCAN_RESULT extra.
 * Backend state, started screens and services, toasts and socket messages are then checked.
 */
package com.ixvera.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.DietApi;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.ChooseMealActivity;
import com.ixvera.healthy.ui.activity.EasyCaptureActivity;
import com.ixvera.healthy.ui.activity.HealthDietScoreActivity;
import com.ixvera.healthy.ui.activity.HealthRestaurantActivity;
import com.ixvera.healthy.ui.activity.MineOrderActivity;
import com.ixvera.healthy.ui.activity.ScienceDietTipActivity;
import com.ixvera.healthy.websocket.JWebSocketClientService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The scan button checks for unpaid plate orders, scans a plate's code, binds the plate and opens the meal. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityScanTest {

    /**
     * One Backend serves every test in the class, and setUp resets it so orders and users from one
     * test do not carry into the next.
     */
    private static final Backend BACKEND = Backend.start();
    private State.User user;
    private MainActivity main;

    @Before
    public void setUp() {
        BACKEND.reset();
        Ui.ready();
        user = Session.logIn(BACKEND, "13800001111");
        // The system's part: camera granted, a notification sound (the step service's binder: MainActivityTest.start).
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Registers the default notification sound with a 200 ms duration and no preparation
        // delay, so the app's media player can play it under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        main = MainActivityTest.start();
    }

    private static String name(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the scan button and hands back the text of the code, as the capture screen does. */
    private void scan(String text, String toast) {
        main.findViewById(R.id.main_btn_code).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Waits until a start-for-result with request code 110 is recorded; the scan result is
        // delivered back under that code.
        Await.until(() -> shadow.peekNextStartedActivityForResult() != null
                && shadow.peekNextStartedActivityForResult().requestCode == 110);
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        // Taking the same start from the plain started-activity queue checks that the capture
        // screen was opened and leaves the meal screen as the next entry there.
        assertEquals(EasyCaptureActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        Await.until(() -> ShadowToast.showedToast(toast));
    }

    @Test
    public void scansAPlateOpensItsMealAndReleasesIt() {
        scan("P0003", "餐盘绑定成功");
        State.PlateOrder order = BACKEND.state.plateOrders.get(0);
        assertEquals("P0003", order.plateNo);
        assertEquals(user, order.user);
        assertEquals(order.orderNo, MyApplication.mPreferenceProvider.getOrderNo());
        Intent meal = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseMealActivity.class.getName(), meal.getComponent().getClassName());

        // The system starts the websocket service that the app asked for; the bind answer goes over it a second later.
        Intent service;
        // Started services come out in the order they were started, so entries are drained until
        // the websocket service's intent appears.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!JWebSocketClientService.class.getName().equals(name(service)));
        // Robolectric only records the start, so the service is built and created here from the
        // app's own intent.
        Robolectric.buildService(JWebSocketClientService.class, service).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> !BACKEND.socketMessages.isEmpty());
        assertEquals("{\"plate_no\":\"P0003\",\"order_no\":\"" + order.orderNo + "\"}", BACKEND.socketMessages.get(0));

        ChooseMealActivity choose = Robolectric.buildActivity(ChooseMealActivity.class, meal).setup().get();
        Await.until(() -> choose.findViewById(R.id.llyt_no_data).isShown());
        // Cancel opens a confirmation dialog. Its confirm button releases the plate, which moves
        // the order to status 20 and finishes the screen.
        choose.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuichuqueding).performClick();
        Await.until(choose::isFinishing);
        assertEquals("20", order.status);
        Await.until(() -> !BACKEND.sendToApp("closed?"));
    }

    @Test
    public void refusesAnUnknownCodeAndScanningWithAnUnpaidOrder() {
        scan("HELLO", "无效的餐盘码");
        assertTrue(!ChooseMealActivity.class.getName().equals(name(shadowOf(main).getNextStartedActivity())));

        // Binding P0001 straight on the backend leaves this user with an unpaid plate order, so
        // the next tap is refused before any scan.
        DietApi.bind(BACKEND, user, "P0001");
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_btn_code).performClick();
        Await.until(() -> ShadowToast.showedToast("您还有未支付的订单哦"));
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // No capture screen is started: there is either no start-for-result or one under another
        // request code.
        assertTrue(next == null || next.requestCode != 110);
    }

    @Test
    public void homeAndMineOpenTheDietAndOrderScreens() {
        // buttons and screens are paired by index, and each button is expected to open the screen
        // at the same position.
        int[] buttons = {R.id.layout_restaurant, R.id.llyt_diet_score, R.id.tv_tip, R.id.layout_my_order};
        Class<?>[] screens = {HealthRestaurantActivity.class, HealthDietScoreActivity.class,
                ScienceDietTipActivity.class, MineOrderActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The order button, at index 3, sits on the Mine tab, so that tab is selected and the
            // looper run before the button is tapped.
            if (i == 3) {
                main.findViewById(R.id.rb_my).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            main.findViewById(buttons[i]).performClick();
            Intent started;
            // Other starts may come first, so entries are skipped until the expected class or null
            // turns up; null then fails the assertEquals.
            do {
                started = shadowOf(main).getNextStartedActivity();
            } while (started != null && !screens[i].getName().equals(name(started)));
            assertEquals(screens[i].getName(), name(started));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
