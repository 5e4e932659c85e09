/*
 * Starts MainActivity through MainActivityTest.start with a user logged in to a reset Backend. It
 * reads the Home tab, found as the parent of its refresh layout. The first test seeds 2500 local
 * steps for today, a second user with 4000 backend steps, a 125-gram chicken entry and a message.
 * It then checks the step count, rank, score, unclaimed marker, the advice line with its dialog,
 * and two links. The second test seeds a payable order, checks the unpaid-order line and flag,
 * then taps the banner's first page and expects a web page whose loaded HTML holds the walking
 * text.
 */
package com.ixvera.healthy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.MainActivityTest;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.HealthGoldActivity;
import com.ixvera.healthy.ui.activity.mess.MessageActivity;
import com.ixvera.healthy.ui.web.AboutWebActivity;
import com.ixvera.healthy.widget.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** The Home tab of MainActivity after log-in: figures, messages, the panel lines, the QR pop and the banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFiguresMessagesAndAdvice() {
        // Puts 2500 steps under today's date, written as yyyyMMdd, in the today_step preferences;
        // 2500 is the figure the page later shows as today's steps.
        RuntimeEnvironment.getApplication().getSharedPreferences("today_step", 0).edit()
                .putString("day", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())).putInt("steps", 2500).apply();
        // A second user with 4000 steps today ranks above the logged-in user's 2500, which fits
        // the rank of 2 read later.
        BACKEND.state.createUser("13800002222").steps.put(today(), 4000);
        Map<String, Object> food = new LinkedHashMap<>();
        food.put("foods_name", "鸡胸肉");
        // 125 grams of chicken; the advice later reports an excess of 50 grams, so 125 − 50 = 75
        // is the amount allowed.
        food.put("total_num", "125");
        food.put("date", today());
        BACKEND.state.dietAdded(user).add(food);
        // A type 1 message for this user; its content is expected in the first message line.
        State.Message m = new State.Message();
        m.id = 1;
        m.user = user;
        m.type = 1;
        m.content = "该测量血压了";
        BACKEND.state.messages.add(m);

        MainActivity main = MainActivityTest.start();
        View home = (View) main.findViewById(R.id.refresh_layout).getParent();
        Await.until(() -> text(home, R.id.tv_mess_one).equals("该测量血压了"));
        // The QR pop lives in a dialog, so the wait below looks for iv_qr_code in the newest
        // dialog.
        home.findViewById(R.id.tv_home_top).performClick(); // the QR pop, which also lets the step upload land first
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code) != null);
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoRefresh();
        // A refresh reloads the figures, and the wait ends once today's step count shows.
        Await.until(() -> text(home, R.id.tv_steps_today).equals("2500"));
        assertEquals("2500", text(home, R.id.tv_steps_today));
        assertEquals("2", text(home, R.id.tv_steps_rank_internet));
        // Score 90 and the visible unclaimed marker are what the page shows for these seeds.
        assertEquals("90", text(home, R.id.tv_score));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_is_unclaimed).getVisibility());

        VerticalTextview lines = home.findViewById(R.id.tv_no_pay_order);
        // Waits until the scrolling line view has a current child with non-empty text before
        // reading it.
        Await.until(() -> lines.getChildCount() > 0 && ((TextView) lines.getCurrentView()).getText().length() > 0);
        assertEquals("您有一条运动建议", ((TextView) lines.getCurrentView()).getText().toString());
        // Tapping the advice line opens a dialog with the diet rule and a list of six sports.
        lines.getCurrentView().performClick();
        Dialog advice = ShadowDialog.getLatestDialog();
        assertEquals("禽畜类摄入超标50克", text(advice.getWindow().getDecorView(), R.id.tv_rules_me));
        RecyclerView sports = advice.findViewById(R.id.recycler_view);
        assertEquals(6, sports.getAdapter().getItemCount());

        // The step figure opens HealthGoldActivity and the message bar opens MessageActivity.
        home.findViewById(R.id.llyt_steps_today).performClick();
        assertEquals(HealthGoldActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.relative_mess).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheUnpaidOrderLineAndOpensABanner() {
        // A payable of 12.5 under P100 for the user, with null as the last argument.
        BACKEND.state.payable("P100", user, 12.5, null);
        MainActivity main = MainActivityTest.start();
        View home = (View) main.findViewById(R.id.refresh_layout).getParent();
        VerticalTextview lines = home.findViewById(R.id.tv_no_pay_order);
        Await.until(() -> lines.getChildCount() > 0 && ((TextView) lines.getCurrentView()).getText().length() > 0);
        assertEquals("您有一笔待支付订单", ((TextView) lines.getCurrentView()).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llyt_no_pay).getVisibility());
        // The page also sets MainActivity's static isHaveNoPay flag.
        assertTrue(MainActivity.isHaveNoPay);

        XBanner banner = home.findViewById(R.id.home_banner);
        // The banner is measured exactly at 1000 by 600 and laid out so its first page has a view
        // to click.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1000, 600);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), intent.getComponent().getClassName());
        AboutWebActivity detail = Robolectric.buildActivity(AboutWebActivity.class, intent).setup().get();
        WebView web = detail.findViewById(R.id.web_top_progress);
        // The web page loads its article as data with a base URL, and the wait ends once
        // Robolectric records such a load.
        Await.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("坚持每天步行一万步"));
    }
}
