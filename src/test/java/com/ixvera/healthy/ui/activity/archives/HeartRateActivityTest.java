/*
 * Exercises the heart rate screen against band events raised through the manager returned by
 * Fw.getManager(). setUp stores a device name and address, builds the screen through a controller
 * it keeps, reports the band connected, and checks the device label. The tests push stored history
 * and check that it uploads only once, and run a resource upgrade that hands off to the firmware
 * service. They also make the resource download fail three ways, pause and resume the screen, and
 * run a workout fed with live readings. Every test uses one Backend, reset per test, and reads its
 * results back from user.archive.heart.
 */
package com.ixvera.healthy.ui.activity.archives;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixvera.healthy.Ble;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.service.dfc.DfuService;
import com.ixvera.healthy.ui.activity.DSActivity;
import com.ixvera.healthy.ui.activity.MovementActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cn.fizzo.watch.Fw;
import cn.fizzo.watch.entity.HrEntity;
import cn.fizzo.watch.entity.SyncHrDataEntity;
import cn.fizzo.watch.entity.SyncHrDataItemEntity;
import no.nordicsemi.android.dfu.DfuBaseService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** Heart rate with the watch: history synced and uploaded, resources and firmware upgraded, a workout uploaded. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    /**
     * Kept next to the activity so a test can drive lifecycle steps such as pause and resume on
     * this same instance.
     */
    private ActivityController<HeartRateActivity> controller;
    private HeartRateActivity screen;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        Ble.ready();
        // Set before the screen is built, because the label asserted below shows this name. The
        // address reappears as the device address in the DFU error broadcast.
        MyApplication.mPreferenceProvider.setFacilityName("FIZZO-W1");
        MyApplication.mPreferenceProvider.setFacilityAddress("AA:BB:CC:DD:EE:02");
        controller = Robolectric.buildActivity(HeartRateActivity.class, new Intent()
                .putExtra("sex", 0).putExtra("age", "60").putExtra("weight", "65")).setup();
        screen = controller.get();
        // Raised only after setup(), once the screen exists. The until below then confirms that
        // the manager reports connected.
        Fw.getManager().bandConnected("2.0.0");
        Ble.until(() -> Fw.getManager().isConnected());
        assertEquals("当前连接手环设备：FIZZO-W1", ((TextView) screen.findViewById(R.id.tv_facility)).getText().toString());
    }

    @Test
    public void syncsTheWatchHistoryAndUploadsIt() throws InterruptedException {
        // Starts one hour back, in epoch seconds, so both stored sessions lie in the past. Session
        // one starts at start with readings at start and start+60; session two starts at start+600
        // with a single reading.
        long start = System.currentTimeMillis() / 1000 - 3600;
        Fw.getManager().bandStoreHrHistory(new SyncHrDataEntity(start, Arrays.asList(
                new SyncHrDataItemEntity(start, 70), new SyncHrDataItemEntity(start + 60, 90))));
        Fw.getManager().bandStoreHrHistory(new SyncHrDataEntity(start + 600, Arrays.asList(
                new SyncHrDataItemEntity(start + 600, 80))));
        screen.findViewById(R.id.layout_heart_rate_upload).performClick();
        Ble.clickInDialog("确定");
        // Two stored sessions are expected to become two archive entries.
        Ble.until(() -> user.archive.heart.size() == 2);
        assertEquals("同步历史数据成功", ShadowToast.getTextOfLatestToast());
        Intent chart = shadowOf(screen).getNextStartedActivity();
        assertEquals(DSActivity.class.getName(), chart.getComponent().getClassName());
        assertTrue(chart.getStringExtra("url").startsWith("https://") && chart.getStringExtra("url").endsWith("&date=&type=2"));
        // The order of the uploads is not fixed, so the entry whose addtime equals start is
        // picked. Its readings of 70 and 90 average to (70+90)/2 = 80 over 2 samples.
        Map<String, Object> first = user.archive.heart.get(0).get("addtime").equals(start)
                ? user.archive.heart.get(0) : user.archive.heart.get(1);
        assertEquals(80, first.get("avg_hr"));
        assertEquals(2, first.get("samples"));

        // The second sync is asked for the same history. The sleep and looper idle give any upload
        // time to land before the count is checked again, and it must still be 2.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.layout_heart_rate_upload).performClick();
        Ble.clickInDialog("确定");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, user.archive.heart.size());
    }

    @Test
    public void upgradesTheWatchResourcesThenItsFirmware() {
        screen.findViewById(R.id.layout_resources).performClick();
        Ble.clickInDialog("确定");
        // The resource step runs first. A started service signals that it has finished and the
        // firmware step has begun.
        Ble.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        String hex = BACKEND.seed("health").getAsJsonObject("firmware").get("resource_hex").getAsString();
        // Compares the bytes the band received with the seeded hex. A leading 01 byte is put on
        // both sides so BigInteger keeps any leading zero bytes and adds no sign byte; for
        // example, hex "00ff" becomes 01 00 ff on each side.
        assertArrayEquals(new BigInteger("01" + hex, 16).toByteArray(), concat(new byte[]{1}, Fw.getManager().bandResource()));
        Intent dfu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());

        // This is the progress dialog of the firmware step, and an error broadcast for the same
        // device address must close it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Sent through LocalBroadcastManager, which is where the DFU library's service reports its
        // errors.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent(DfuBaseService.BROADCAST_ERROR).putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "AA:BB:CC:DD:EE:02")
                        .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
                        .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_OTHER));
        Ble.until(() -> !progress.isShowing());
    }

    @Test
    public void aRefusedCutOrErrorDownloadClosesTheProgressAndSendsNothing() throws Exception {
        // The backend's version route is swapped for this test only. The original is held in kept
        // and restored in finally, so later tests see the seeded route.
        String path = "/api/v1/VersionHardware/getCurrentVersion";
        Map<String, Backend.Route> routes = ReflectionHelpers.getField(BACKEND, "routes");
        Backend.Route kept = routes.get(path);
        // A server that is started and shut down at once leaves a URL on a closed port, so the
        // first download is refused.
        MockWebServer gone = new MockWebServer();
        gone.start(InetAddress.getByName("127.0.0.1"), 0);
        String[] resource = {gone.url("/fizzo_res.bin").toString()};
        gone.shutdown();
        // This server answers twice: first with 8000 bytes cut off during the body, then with a
        // 404. Each of the two later attempts uses up one response.
        try (MockWebServer cut = new MockWebServer()) {
            cut.enqueue(new MockResponse().setBody(new Buffer().write(new byte[8000]))
                    .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
            cut.enqueue(new MockResponse().setResponseCode(404).setBody("no such file"));
            cut.start(InetAddress.getByName("127.0.0.1"), 0);
            // The route reads resource[0] on every request, so changing that element later
            // redirects the next download without registering the route again.
            BACKEND.route(path, c -> {
                Map<String, Object> data = new HashMap<>();
                data.put("newversion", "2.1.0");
                data.put("downloadurl", resource[0]);
                data.put("resource_suffix", resource[0]);
                data.put("resource_url", "0");
                return data;
            });
            screen.findViewById(R.id.layout_resources).performClick();
            Ble.clickInDialog("确定");
            Dialog progress = ShadowDialog.getLatestDialog();
            // A refused connection must end in the error toast, with the progress dialog closed.
            Ble.until(() -> "文件出错！".equals(ShadowToast.getTextOfLatestToast()) && !progress.isShowing());

            // The toast count is recorded so that the wait below accepts only a new toast, not the
            // one left over from the refused download.
            int toasts = ShadowToast.shownToastCount();
            resource[0] = cut.url("/fizzo_res.bin").toString();
            screen.findViewById(R.id.layout_resources).performClick();
            Ble.clickInDialog("确定");
            Ble.until(() -> ShadowToast.shownToastCount() > toasts && "文件出错！".equals(ShadowToast.getTextOfLatestToast()));
            // An empty band resource shows that the truncated download was not forwarded to the
            // band.
            assertEquals(0, Fw.getManager().bandResource().length);

            // The third attempt gets the 404 response and must end the same way.
            int before = ShadowToast.shownToastCount();
            screen.findViewById(R.id.layout_resources).performClick();
            Ble.clickInDialog("确定");
            Ble.until(() -> ShadowToast.shownToastCount() > before && "文件出错！".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, Fw.getManager().bandResource().length);
        } finally {
            routes.put(path, kept);
        }
    }

    @Test
    public void theWatchIsStillHeardAfterTheScreenIsLeftAndShownAgain() {
        // After a pause and resume, the screen must still hear the band: a disconnect is expected
        // to clear the stored device name.
        controller.pause().resume();
        Fw.getManager().bandDisconnected();
        Ble.until(() -> MyApplication.mPreferenceProvider.getFacilityName().isEmpty());
    }

    /**
     * Returns a new array holding a followed by b. Arrays.copyOf pads the tail with zeros, which
     * arraycopy then overwrites with b.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    @Test
    public void aWorkoutWithLiveHeartRateIsUploaded() {
        screen.findViewById(R.id.iv_go).performClick();
        Intent go = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovementActivity.class.getName(), go.getComponent().getClassName());
        MovementActivity workout = Robolectric.buildActivity(MovementActivity.class, go).setup().get();
        // iv_suspend is pressed once before the readings and once after them; the second press
        // leads to the upload confirmation.
        workout.findViewById(R.id.iv_suspend).performClick();
        // Sends 59 readings of 120 with an increasing sequence value. The workout is expected to
        // show 6.14 kilocalories and 120 as the live rate.
        for (int i = 0; i < 59; i++) {
            Fw.getManager().bandHr(new HrEntity(120, 0, i));
        }
        Ble.until(() -> "6.14".equals(((TextView) workout.findViewById(R.id.tv_kilocalorie)).getText().toString()));
        assertEquals("120", ((TextView) workout.findViewById(R.id.tv_heart_rate)).getText().toString());
        // Runs the queued main-looper work so the screen has caught up with the readings before it
        // is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        workout.findViewById(R.id.iv_suspend).performClick();
        Ble.clickInDialog("确定");
        Ble.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The workout upload is stored with type 1 and a chart URL ending in type=1, whereas the
        // history sync's chart URL ended in type=2.
        assertEquals(1, user.archive.heart.get(0).get("type"));
        assertEquals(59, user.archive.heart.get(0).get("samples"));
        assertTrue(shadowOf(workout).getNextStartedActivity().getStringExtra("url").endsWith("&date=&type=1"));

        // A disconnect after the upload must not add another archive entry.
        Fw.getManager().bandDisconnected();
        Ble.until(() -> MyApplication.mPreferenceProvider.getFacilityName().isEmpty());
        assertEquals(1, user.archive.heart.size());
    }
}
