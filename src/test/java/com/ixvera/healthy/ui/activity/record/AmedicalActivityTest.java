/*
 * Exercises health-check records from the health-record home: add one with a picked photo that is
 * uploaded, list it, edit its text and delete it. The submit helper answers the photo picker by
 * hand through a result intent carrying a LocalMedia list, then waits for the add screen to
 * finish. Each test checks the saved record and the uploads in backend state, and the list screen
 * is fed results by hand so it reloads.
 */
package com.ixvera.healthy.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.archives.HealthRecordActivity;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Health-check records: add one with a picked photo (uploaded), see it listed, edit it and delete it. */
@RunWith(RobolectricTestRunner.class)
public class AmedicalActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        Ui.ready();
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
        // Grants storage and camera permissions on the application so the permission checks in the
        // add flow pass under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Submits the record screen with the text and (when not null) one picked picture file. */
    static void submit(AddRecordActivity add, String text, File picture) {
        if (picture != null) {
            Ui.click(Ui.laidOut(add, R.id.recyclerView, 1).findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.fiv));
            ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
            assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
            ArrayList<LocalMedia> picked = new ArrayList<>();
            picked.add(new LocalMedia(picture.getPath(), 0));
            shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        }
        ((EditText) add.findViewById(R.id.et_content)).setText(text);
        Ui.click(add.findViewById(R.id.btn_suggest_subit));
        Await.until(add::isFinishing);
    }

    /**
     * Writes a five-byte file named report.jpg into the app's files directory; the upload check
     * only looks for that name.
     */
    static File picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        return file;
    }

    @Test
    public void addsAHealthCheckWithAPhotoThenEditsAndDeletesIt() throws IOException {
        HealthRecordActivity home = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();
        Ui.click(home.findViewById(R.id.llyt_examination));
        Intent toList = shadowOf(home).getNextStartedActivity();
        AmedicalActivity records = Robolectric.buildActivity(AmedicalActivity.class, toList).setup().get();
        Ui.click(((TitleBarLayout) records.findViewById(R.id.title_bar)).ivPrint);
        ShadowActivity.IntentForResult toAdd = shadowOf(records).getNextStartedActivityForResult();
        // The title-bar add button on the health-check list passes source 0.
        assertEquals(0, toAdd.intent.getIntExtra("source", -1));

        AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class, toAdd.intent).setup().get();
        submit(add, "2024年3月1日，市第一人民医院体检", picture());
        State.PhysicalLog log = BACKEND.state.physicalLogs.get(0);
        // A record added from source 0 is stored with type 4.
        assertEquals(4, log.type);
        assertEquals("2024年3月1日，市第一人民医院体检", log.desc);
        // The image URL points under the backend's /uploads/ path, and the uploads map holds a key
        // ending in the picked file's name.
        assertTrue(log.images_url.get(0).startsWith(BACKEND.address() + "/uploads/"));
        assertTrue(BACKEND.uploads.keySet().iterator().next().endsWith("report.jpg"));

        // Even with RESULT_CANCELED the list is expected to show the new record with its one
        // image.
        shadowOf(records).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null);
        RecyclerView list = Ui.laidOut(records, R.id.recycler_view, 1);
        assertEquals("2024年3月1日，市第一人民医院体检",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_medical_mess)).getText().toString());
        assertEquals("体检说明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_medical_title)).getText().toString());
        assertEquals(1, ((RecyclerView) list.getChildAt(0).findViewById(R.id.recycler_img)).getAdapter().getItemCount());

        Ui.click(list.getChildAt(0).findViewById(R.id.iv_medical_edit));
        ShadowActivity.IntentForResult toEdit = shadowOf(records).getNextStartedActivityForResult();
        AddRecordActivity edit = Robolectric.buildActivity(AddRecordActivity.class, toEdit.intent).setup().get();
        // The edit screen opens with the record's current text filled in.
        assertEquals("2024年3月1日，市第一人民医院体检", ((EditText) edit.findViewById(R.id.et_content)).getText().toString());
        submit(edit, "复查：血脂偏高", null);
        // The edit updates the same backend record in place, and because no picture was picked it
        // keeps its one image.
        assertEquals("复查：血脂偏高", log.desc);
        assertEquals(1, log.images_url.size());

        shadowOf(records).receiveResult(toEdit.intent, Activity.RESULT_OK, null);
        RecyclerView edited = Ui.laidOut(records, R.id.recycler_view, 1);
        // Polls because the edited text arrives only after the list reloads.
        Await.until(() -> "复查：血脂偏高".equals(((TextView) edited.getChildAt(0).findViewById(R.id.tv_medical_mess)).getText().toString()));
        Ui.click(edited.getChildAt(0).findViewById(R.id.iv_medical_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Ui.click(confirm.findViewById(R.id.tv_tuichuqueding));
        // Confirming the delete empties both the list and the backend records.
        Await.until(() -> edited.getAdapter().getItemCount() == 0);
        assertTrue(BACKEND.state.physicalLogs.isEmpty());
    }

    @Test
    public void aRecordNeedsItsTextAndAPicture() {
        // Validation checks the text before the picture; neither failed submit saves a record.
        AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class,
                new Intent().putExtra("source", 0)).setup().get();
        Ui.click(add.findViewById(R.id.btn_suggest_subit));
        assertEquals("请填写记录说明", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("体检");
        Ui.click(add.findViewById(R.id.btn_suggest_subit));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertTrue(BACKEND.state.physicalLogs.isEmpty());
    }
}
