/*
 * Logs in, opens the My tab, taps the About Us row, and builds AboutUsActivity from the intent
 * that tap recorded. The WebView is filled asynchronously, so the test waits for
 * loadDataWithBaseURL and then checks that the loaded HTML holds the "about" text from the
 * backend's "mall" seed.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.ui.fragment.MyFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 关于我们, opened from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    @Test
    public void showsTheServersAboutText() {
        MainActivity main = MyFragmentTest.myTab(Session.logIn(BACKEND, "13800001111"));
        Ui.click(main.findViewById(R.id.layout_my_about_us));
        // Robolectric does not start the next activity itself; the recorded intent is used to
        // build it.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = about.findViewById(R.id.web_content);
        Await.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains(BACKEND.seed("mall").get("about").getAsString()));
    }
}
