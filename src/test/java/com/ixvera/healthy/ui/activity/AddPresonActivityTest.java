/*
 * Adds a person from the surveyor list and checks that the list shows them on return. The list
 * screen, started with type 2, opens AddPresonActivity from its add row. The form is filled, a
 * gender is picked and saved, and once the list is paused and resumed its adapter must hold the
 * new person with the entered values.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.bean.PersonBean;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.ui.activity.archives.SelectSurveyorActivity;
import com.ixvera.healthy.ui.adapter.PresonAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddPresonActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        // Each test logs a user in after reset, so the list and add requests run as that user.
        Session.logIn(BACKEND, "13800001111");
    }

    @Test
    public void addedPersonIsListedOnReturn() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectSurveyorActivity.class).putExtra("type", 2);
        ActivityController<SelectSurveyorActivity> list = Robolectric.buildActivity(SelectSurveyorActivity.class, start).setup();
        list.get().findViewById(R.id.llyt_add).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddPresonActivity.class.getName(), intent.getComponent().getClassName());

        // Pausing the list here and resuming it below mimics leaving for the add screen and coming
        // back, which must bring the new row in.
        list.pause();
        AddPresonActivity add = Robolectric.buildActivity(AddPresonActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_age)).setText("60");
        ((EditText) add.findViewById(R.id.et_cm)).setText("170");
        ((EditText) add.findViewById(R.id.et_kg)).setText("65.5");
        // Tapping iv_nv before saving is what gives the stored gender 1 checked at the end.
        add.findViewById(R.id.iv_nv).performClick();
        add.findViewById(R.id.btn_add).performClick();
        // Saving is asynchronous; the toast is read only after the add screen has finished.
        Await.until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        list.resume();
        RecyclerView rv = list.get().findViewById(R.id.rcl_person);
        // Waits for the one row the resumed list loads, the added person.
        Await.until(() -> rv.getAdapter().getItemCount() == 1);
        PersonBean person = ((PresonAdapter) rv.getAdapter()).getData().get(0);
        assertEquals("张三", person.getName());
        assertEquals(Integer.valueOf(1), person.getGender());
        // Height comes back as the Integer 170, while weight keeps its decimal text "65.5".
        assertEquals(Integer.valueOf(170), person.getHeight());
        assertEquals("65.5", person.getWeight());
    }
}
