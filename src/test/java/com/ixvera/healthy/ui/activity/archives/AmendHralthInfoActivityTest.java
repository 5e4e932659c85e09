/*
 * Drives the health-profile edit screen under Robolectric against a shared Backend whose user
 * record the test reads directly. The test opens the screen from the person screen and saves too
 * early to get the age prompt. It then confirms each measurement wheel, picks the woman option,
 * types an allergy and saves, checking both the stored record and the person screen once it
 * resumes. A second open and save checks that the stored weight comes back prefilled and stays
 * unchanged. The helpers open and save hold the two steps that both passes repeat.
 */
package com.ixvera.healthy.ui.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.AmendHralthInfoActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The health profile: 修改 on the basic-information screen, picks on the wheels, kept and shown again. */
@RunWith(RobolectricTestRunner.class)
public class AmendHralthInfoActivityTest {

    /**
     * Started once for the class and shared by every test, so setUp must reset it to keep one
     * test's saved profile out of the next.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    /**
     * Clicks the person screen's right-hand text and turns the intent it started into a live edit
     * screen. It waits until the age label ends with 岁, which only happens after the profile load
     * fills the form, so reads made before that could race the load.
     */
    private static AmendHralthInfoActivity open(HealthPersonActivity person) {
        Ui.click(person.findViewById(R.id.tv_right_text));
        AmendHralthInfoActivity amend = Robolectric.buildActivity(AmendHralthInfoActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        Await.until(() -> Ui.text(amend.findViewById(R.id.tv_age)).endsWith("岁"));
        return amend;
    }

    /**
     * Saving is triggered from the title bar's right-hand text view, not from a button in the
     * form.
     */
    private static void save(AmendHralthInfoActivity amend) {
        Ui.click(((TitleBarLayout) amend.findViewById(R.id.title_bar)).tvRight);
    }

    @Test
    public void picksTheMeasuresAndTheBasicInformationShowsThem() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        ActivityController<HealthPersonActivity> controller = Robolectric.buildActivity(HealthPersonActivity.class).setup();
        HealthPersonActivity person = controller.get();
        AmendHralthInfoActivity amend = open(person);
        save(amend);
        // A save with nothing picked must be refused with the age prompt, so the empty-form path
        // is checked before any input.
        assertEquals("请选择年龄", Ui.toast());

        // Each row opens a wheel dialog, and confirming without scrolling keeps the wheel's
        // default. Those defaults produce the values asserted below: age 40, height 160 and weight
        // 60.0.
        int[] rows = {R.id.llyt_permess_age, R.id.llyt_permess_height, R.id.llyt_permess_weight, R.id.llyt_permess_waistline,
                R.id.llyt_permess_hipline, R.id.llyt_permess_biceps_circumference, R.id.llyt_permess_thigh};
        for (int row : rows) {
            Ui.click(amend.findViewById(row));
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_select_ok));
        }
        // Tapping this image selects the woman option, which is stored as gender "1" and shown as
        // 女 on the person screen.
        Ui.click(amend.findViewById(R.id.iv_nv));
        ((EditText) amend.findViewById(R.id.et_allergic)).setText("青霉素");
        save(amend);
        // The edit screen finishing is the sign that the save completed, so the health map is only
        // read after it.
        Await.until(amend::isFinishing);
        assertEquals("60.0", user.health.get("weight"));
        assertEquals("40", user.health.get("age"));
        assertEquals("1", user.health.get("gender"));

        // Pausing and resuming the person screen makes it load the profile again, and the wait
        // covers that asynchronous refresh.
        controller.pause().resume();
        Await.until(() -> "60.0kg".equals(Ui.text(person.findViewById(R.id.tv_weight))));
        assertEquals("女", Ui.text(person.findViewById(R.id.tv_sex)));
        assertEquals("160cm", Ui.text(person.findViewById(R.id.tv_height)));
        assertEquals("青霉素", Ui.text(person.findViewById(R.id.tv_allergy)));

        // The second open must show the saved weight in the form, and saving it unchanged must
        // leave "60.0" stored.
        AmendHralthInfoActivity again = open(person);
        assertEquals("60.0kg", Ui.text(again.findViewById(R.id.tv_weight)));
        save(again);
        Await.until(again::isFinishing);
        assertEquals("60.0", user.health.get("weight"));
    }
}
