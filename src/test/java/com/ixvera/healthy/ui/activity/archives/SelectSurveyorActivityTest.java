/*
 * Checks the list of persons to measure. setUp logs in, gives the user a profile age, and adds one
 * family member through the backend's HTTP route, so the list holds two rows. The test
 * long-presses each row, edits the member in RecomposeActivity, including the refusal of an empty
 * age, and then deletes the member, reading the results back from user.family.
 */
package com.ixvera.healthy.ui.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Ble;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The persons to measure: the default one is kept; another is edited (with its empty-field rule) and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SelectSurveyorActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() throws Exception {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        user.health.put("age", "60");
        Ble.ready();
        // The member is added through the real route so that its stored fields come from the
        // backend. Its age 70 is later read back in the edit form, and its gender 0 is later
        // switched.
        new OkHttpClient().newCall(new Request.Builder().url(BACKEND.address() + "/api/v1/HealthRecords/add_family_user")
                .header("token", MyApplication.mPreferenceProvider.getToken())
                .post(new FormBody.Builder().add("name", "李四").add("gender", "0").add("age", "70")
                        .add("height", "168").add("weight", "60").build()).build()).execute().close();
    }

    /**
     * Robolectric keeps the last PopupWindow shown anywhere in the application, so this returns
     * the menu opened by the most recent long press.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void editsAndDeletesAPersonButNotTheDefaultOne() {
        SelectSurveyorActivity list = Robolectric.buildActivity(SelectSurveyorActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcl_person);
        // Row 0 is the default person and row 1 is the member added in setUp.
        Ble.until(() -> rows.getAdapter().getItemCount() == 2);
        // The default person gets no menu on a long press, only the explanatory toast.
        Ble.row(rows, 0).performLongClick();
        assertEquals("默认测量人不可删除会修改，如需修改，请在健康档案基本信息中修改", ShadowToast.getTextOfLatestToast());

        Ble.row(rows, 1).performLongClick();
        latestPopup().getContentView().findViewById(R.id.tv_amend).performClick();
        Intent amend = shadowOf(list).getNextStartedActivity();
        RecomposeActivity edit = Robolectric.buildActivity(RecomposeActivity.class, amend).setup().get();
        EditText age = edit.findViewById(R.id.et_age);
        assertEquals("70", age.getText().toString());
        // An emptied age must block saving with the age-required toast.
        age.setText("");
        edit.findViewById(R.id.btn_add).performClick();
        assertEquals("年龄不能为空", ShadowToast.getTextOfLatestToast());
        age.setText("71");
        shadowOf(Looper.getMainLooper()).idle();
        // iv_nv changes the gender: the member was added with gender 0 and is expected to be saved
        // as 1.
        edit.findViewById(R.id.iv_nv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.btn_add).performClick();
        // A successful save finishes the edit screen, after which the stored age 71 and gender 1
        // are checked.
        Ble.until(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(71), user.family.get(1).age);
        assertEquals(Integer.valueOf(1), user.family.get(1).gender);

        Ble.row(rows, 1).performLongClick();
        latestPopup().getContentView().findViewById(R.id.tv_del).performClick();
        // Deleting finishes the list screen itself and leaves only the default person in
        // user.family.
        Ble.until(list::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.family.size());
    }
}
