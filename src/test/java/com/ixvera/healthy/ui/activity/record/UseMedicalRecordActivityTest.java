/*
 * Checks the medication log screen against 21 seeded days of doses in the shared Backend. The
 * first page shows 20 days, newest first, and loading more brings in the 21st. The test then walks
 * the add-dose dialog through each validation toast in turn (name, known drug, quantity, time,
 * spec), picking the drug from the search suggestions and the unit from a popup, and checks the
 * stored dose. Last, it filters the log to today through the date picker and checks that day's
 * single dose and the user's recorded log day.
 */
package com.ixvera.healthy.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.archives.HealthRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The medication-taking log: pages of days, a dose added through the dialog, and one day's doses. */
@RunWith(RobolectricTestRunner.class)
public class UseMedicalRecordActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        Ui.ready();
        BACKEND.reset();
        // The returned user is kept so that taken can stamp each seeded dose with its id.
        user = Session.logIn(BACKEND, "13800001111");
    }

    private void taken(String day) {
        State.MedicineTaken m = new State.MedicineTaken();
        // Ids start at 100 and grow with the list size, so the 21 seeded doses get ids 100 to 120
        // with no repeats.
        m.id = BACKEND.state.medicinesTaken.size() + 100;
        m.user_id = user.id;
        m.drug_id = "3";
        m.drug_name = "硝苯地平缓释片";
        m.nums = 1;
        // Every seeded dose is timed 08:00 on its day, while the date field holds the day alone.
        m.m_time = day + " 08:00";
        m.date = day;
        BACKEND.state.medicinesTaken.add(m);
    }

    /**
     * Taps confirm and reads the newest toast, which is how the dialog names the first field still
     * missing or wrong.
     */
    private static void tapOk(Dialog dialog, String toast) {
        Ui.click(dialog.findViewById(R.id.tv_ok));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesThroughTheDaysAndAddsADoseFoundBySearch() {
        // One dose a day from 2024-01-01 to 2024-01-21; %02d pads day 1 to 01.
        for (int day = 1; day <= 21; day++) {
            taken(String.format(Locale.US, "2024-01-%02d", day));
        }
        HealthRecordActivity home = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();
        Ui.click(home.findViewById(R.id.llyt_medical_records));
        UseMedicalRecordActivity log = Robolectric.buildActivity(UseMedicalRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Twenty of the 21 days fill the first page, and 2024-01-21 on top shows that days run
        // newest first.
        RecyclerView days = Ui.laidOut(log, R.id.rv_use_medical, 20);
        assertEquals("2024-01-21", Ui.text(days.getChildAt(0), R.id.tv_use_time));
        ((SmartRefreshLayout) log.findViewById(R.id.srl_refresh)).autoLoadMore();
        Ui.laidOut(days, 21);

        Ui.click(log.findViewById(R.id.tv_add_medical));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapOk(dialog, "请输入药品名称");
        AutoCompleteTextView name = dialog.findViewById(R.id.ed_name);
        // A partial name is refused, even though it begins the seeded drug's name, until a
        // suggestion is chosen.
        name.setText("硝苯");
        tapOk(dialog, "未找到输入的药品");
        // The dropdown click is driven by hand: a throwaway ListView holding the field's adapter
        // stands in for the popup list, and row 0 is chosen.
        ListView suggestions = new ListView(log);
        suggestions.setAdapter(name.getAdapter());
        name.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        assertEquals("硝苯地平缓释片", name.getText().toString());
        tapOk(dialog, "请输入药品数量");
        ((EditText) dialog.findViewById(R.id.ed_num)).setText("2");
        tapOk(dialog, "请选择时间");
        Ui.click(dialog.findViewById(R.id.rl_time));
        // Confirms the time picker with its default value; the stored date is checked against
        // today below.
        Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tapOk(dialog, "请输入药品规格");
        ((EditText) dialog.findViewById(R.id.ed_spec)).setText("30");
        Ui.click(dialog.findViewById(R.id.tv_medicine_num_unit));
        View units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Taps the third of the three unit rows; its label is expected to be 片.
        Ui.click(Ui.laidOut((RecyclerView) units.findViewById(R.id.rv_unit), 3).findViewHolderForAdapterPosition(2).itemView);
        assertEquals("片", Ui.text(dialog.getWindow().getDecorView(), R.id.tv_medicine_num_unit));
        Ui.click(dialog.findViewById(R.id.tv_ok));
        com.ixvera.healthy.Await.until(() -> !dialog.isShowing());
        assertEquals("记录成功", ShadowToast.getTextOfLatestToast());
        // Index 21 is the first entry after the 21 seeded doses. The picked drug's id 3 is saved,
        // not the typed text.
        State.MedicineTaken dose = BACKEND.state.medicinesTaken.get(21);
        assertEquals("3", dose.drug_id);
        assertEquals(2, dose.nums);
        assertEquals("30", dose.drug_spec);
        // Locale.CHINA with yyyy-MM-dd matches the day format that the seeded doses use.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, dose.date);

        // Confirming the date picker with its default filters the log to today, leaving one day
        // row.
        Ui.click(log.findViewById(R.id.tv_select_time));
        Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(today, Ui.text(log.getWindow().getDecorView(), R.id.tv_select_time));
        RecyclerView oneDay = Ui.laidOut(days, 1);
        assertEquals(today, Ui.text(oneDay.getChildAt(0), R.id.tv_use_time));
        // Each day row holds its own nested list of that day's doses.
        RecyclerView doses = Ui.laidOut((RecyclerView) oneDay.getChildAt(0).findViewById(R.id.rv_use_medical), 1);
        assertEquals("硝苯地平缓释片", Ui.text(doses.getChildAt(0), R.id.tv_medicine_content));
        assertEquals("用药数量：2", Ui.text(doses.getChildAt(0), R.id.tv_medicine_num));
        // Adding the dose also recorded at least one log day for this user in the backend.
        assertFalse(BACKEND.state.logDays.get(user.id).isEmpty());
    }
}
