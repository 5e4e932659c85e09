/*
 * Covers the ECG flow, where the app gets a configuration by QR scan and launches an external ECG
 * app for a result. The measurement is driven by feeding results back through Robolectric's
 * activity shadows. The ECG app's message names an image file and a result text, which the app
 * uploads. The summary, record grid and big-image screen then show, save and delete it.
 * ecgAppRequest holds the shared route from person selection to the ECG app request, and the
 * second test covers an error returned by that app and the case where it cannot be started.
 */
package com.ixvera.healthy.ui.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Ble;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.BigImageActivity;
import com.ixvera.healthy.ui.activity.ECGRecordActivity;
import com.ixvera.healthy.ui.activity.EasyCaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** ECG: measured by the ECG app the code hands over to, uploaded, then shown, saved and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ECGActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        // Only age and weight are set here, and the request and summary below show sex 男 with
        // gender never set.
        user.health.put("age", "60");
        user.health.put("weight", "65");
        Ble.ready();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the ECG screen to the ECG app's request, the QR code scanned. */
    private static ShadowActivity.IntentForResult ecgAppRequest(SelectSurveyorActivity surveyor) {
        RecyclerView persons = surveyor.findViewById(R.id.rcl_person);
        // The person list loads asynchronously, and its single row is the logged-in user.
        Ble.until(() -> persons.getAdapter().getItemCount() == 1);
        Ble.row(persons, 0).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(surveyor).getNextStartedActivityForResult();
        assertEquals(EasyCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Handing the scanner's result back as SCAN_RESULT is what makes the selector launch the
        // ECG app, whose request is then returned.
        shadowOf(surveyor).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "CFG-8"));
        return shadowOf(surveyor).getNextStartedActivityForResult();
    }

    @Test
    public void measuredByTheEcgAppThenShownSavedAndDeleted() throws Exception {
        ECGActivity ecg = Robolectric.buildActivity(ECGActivity.class).setup().get();
        ecg.findViewById(R.id.rell_examine).performClick();
        Intent select = shadowOf(ecg).getNextStartedActivity();
        assertEquals(1, select.getIntExtra("type", 0));
        SelectSurveyorActivity surveyor = Robolectric.buildActivity(SelectSurveyorActivity.class, select).setup().get();
        ShadowActivity.IntentForResult ecgApp = ecgAppRequest(surveyor);
        // The ECG app is started for request code 3 with a JSON text extra built from the person's
        // name, sex and age and the scanned configuration.
        assertEquals(3, ecgApp.requestCode);
        assertEquals("application/json", ecgApp.intent.getType());
        assertEquals("{\"patName\":\"用户1111\",\"patSex\":\"男\",\"patAge\":\"60\",\"patCfg\":\"CFG-8\"}",
                ecgApp.intent.getStringExtra(Intent.EXTRA_TEXT));

        // A real 40x30 JPEG is written to the cache dir so the path in the reply points at a
        // readable image to upload.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ecg.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        String msg = "{\"EcgJpgFile\":\"" + jpg.getPath() + "\",\"EcgResult\":\"窦性心律\"}";
        shadowOf(surveyor).receiveResult(ecgApp.intent, Activity.RESULT_OK, new Intent().putExtra("GZ3RAY_ECG_MSG", msg));
        // The raw message from the ECG app is echoed in the selector's text view before the
        // upload.
        assertEquals(msg, text(surveyor, R.id.tv));
        Ble.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        ECGActivity again = Robolectric.buildActivity(ECGActivity.class).setup().get();
        Ble.until(() -> "窦性心律".equals(text(again, R.id.tv_describe)));
        assertEquals("60岁", text(again, R.id.tv_age));
        assertEquals("男", text(again, R.id.tv_sex));
        again.findViewById(R.id.tv_ecg_record).performClick();
        ECGRecordActivity records = Robolectric.buildActivity(ECGRecordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView grid = records.findViewById(R.id.rcl_ecg);
        Ble.until(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("检测历史记录（1）", text(records, R.id.tv_ecg_record_count));
        Ble.row(grid, 0).performClick();
        Intent big = shadowOf(records).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        // The record opens the big-image screen with a URL under /uploads/, the place where the
        // backend serves the uploaded image.
        assertTrue(big.getStringExtra("url").contains("/uploads/"));

        BigImageActivity image = Robolectric.buildActivity(BigImageActivity.class, big).setup().get();
        image.findViewById(R.id.btn_commit).performClick();
        Ble.until(() -> "图片保存成功,请到相册查找".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        image.findViewById(R.id.btn_delete).performClick();
        // Deleting finishes the image screen and removes the record from the backend archive.
        Ble.until(image::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user.archive.ecg.isEmpty());
    }

    @Test
    public void theEcgAppsErrorOrItsAbsenceIsToldToTheUser() {
        SelectSurveyorActivity surveyor = Robolectric.buildActivity(SelectSurveyorActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ShadowActivity.IntentForResult ecgApp = ecgAppRequest(surveyor);
        // A result code of 0 carrying GZ3RAY_ERROR_MSG is shown as a toast with the EcgClient:
        // prefix.
        shadowOf(surveyor).receiveResult(ecgApp.intent, 0, new Intent().putExtra("GZ3RAY_ERROR_MSG", "电极脱落"));
        assertEquals("EcgClient:电极脱落", ShadowToast.getTextOfLatestToast());

        // Makes Robolectric refuse to start activities that no installed app handles, so the ECG
        // app launch fails and the not-installed toast appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ecgAppRequest(surveyor);
        assertEquals("ECG2030未安装，无法完成测量！", ShadowToast.getTextOfLatestToast());
        assertTrue(user.archive.ecg.isEmpty());
    }
}
