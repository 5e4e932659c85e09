/*
 * Drives the doctor-visit screen from the health-record home page against a shared in-process
 * Backend, which setUp resets and logs a user into before each test. addFrom taps the add icon and
 * checks the source extra on the started intent. It then builds the add screen from that intent,
 * submits text and a picture through AmedicalActivityTest.submit, and hands a cancelled result
 * back. The test adds a record on the first tab, switches tabs, adds a second record and checks
 * that each tab lists only its own kind. It ends by opening the stored photo in the image
 * previewer.
 */
package com.ixvera.healthy.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.ui.activity.archives.HealthRecordActivity;

import java.io.IOException;

import net.mikaelzero.mojito.MojitoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Doctor-visit and dispensing records: each tab adds its own kind, lists it and opens its photo. */
@RunWith(RobolectricTestRunner.class)
public class SeeDoctorActivityTest {

    /**
     * Started once for the class and shared by every test; the reset in setUp keeps records from
     * one test out of the next.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        Ui.ready();
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
        // Grants storage and camera permissions to the application before any screen starts, so
        // the picture step of the add flow finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * source is the int extra the list screen is expected to put on the add intent: 2 from the
     * first tab and 3 from the second. The -1 default makes a missing extra fail the assert.
     */
    private static void addFrom(SeeDoctorActivity see, int source, String text) throws IOException {
        Ui.click(see.findViewById(R.id.iv_see_add));
        ShadowActivity.IntentForResult toAdd = shadowOf(see).getNextStartedActivityForResult();
        assertEquals(source, toAdd.intent.getIntExtra("source", -1));
        // The add screen is built from the very intent the list screen started, so it sees the
        // same source extra.
        AmedicalActivityTest.submit(Robolectric.buildActivity(AddRecordActivity.class, toAdd.intent).setup().get(),
                text, AmedicalActivityTest.picture());
        // Sends a cancelled result with null data back to the list screen; the assertions that
        // follow expect the new record anyway, so they do not rely on returned data.
        shadowOf(see).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null);
    }

    /**
     * Reads a TextView in the first child row, so the list must already have been laid out, as
     * Ui.laidOut does, or getChildAt(0) is null.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void visitsAndDispensingAreKeptApart() throws IOException {
        HealthRecordActivity home = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();
        // The record entry on the home page starts SeeDoctorActivity; Robolectric only records
        // that intent, so it is replayed into a built activity.
        Ui.click(home.findViewById(R.id.llyt_record));
        SeeDoctorActivity see = Robolectric.buildActivity(SeeDoctorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        addFrom(see, 2, "2024年3月5日，市中医院心血管科复诊");
        RecyclerView list = Ui.laidOut(see, R.id.recycler_see, 1);
        assertEquals("就诊说明", text(list, R.id.tv_medical_title));
        assertEquals("2024年3月5日，市中医院心血管科复诊", text(list, R.id.tv_medical_mess));

        ((TabLayout) see.findViewById(R.id.tab_see)).getTabAt(1).select();
        Await.until(() -> list.getAdapter().getItemCount() == 0);
        addFrom(see, 3, "2024年3月6日，社区药店购药");
        RecyclerView dispensing = Ui.laidOut(see, R.id.recycler_see, 1);
        assertEquals("配药购药说明", text(dispensing, R.id.tv_medical_title));
        // The stored type is not the source extra: source 2 was saved as type 1 and source 3 as
        // type 2, in the order they were added.
        assertEquals(1, BACKEND.state.physicalLogs.get(0).type);
        assertEquals(2, BACKEND.state.physicalLogs.get(1).type);

        // The photo strip is a RecyclerView nested in the first row; it is measured and laid out
        // by hand at 1000 by 500 so position 0 has a view holder to click.
        RecyclerView photos = dispensing.getChildAt(0).findViewById(R.id.recycler_img);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 500);
        Ui.click(photos.findViewHolderForAdapterPosition(0).itemView);
        Intent preview = shadowOf(see).getNextStartedActivity();
        assertEquals(MojitoActivity.class.getName(), preview.getComponent().getClassName());
        // The stored image URL starts with the test backend's own address, so the picture was
        // uploaded there.
        assertTrue(BACKEND.state.physicalLogs.get(1).images_url.get(0).startsWith(BACKEND.address()));
    }
}
