/*
 * Tests the settings screen reached from the My tab: logging out, cancelling the account, the
 * cache size and clearing, and the version check. open builds the screen from the intent that the
 * My tab recorded. It then waits until the screen's isGetPayPass field is true, which the tests
 * take as the end of startup loading. confirm taps the confirm button of the latest dialog, and
 * assertOpened waits for the next started screen and checks its class.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.fragment.MyFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings from the My tab: log out, cancel the account, the version check and the image cache. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private static final Backend BACKEND = Backend.start();
    /**
     * Each test gets a freshly logged-in user from setUp, after the backend reset.
     */
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    /** SetActivity as the My tab's 设置 opens it. */
    static SetActivity open(State.User user) {
        MainActivity main = MyFragmentTest.myTab(user);
        Ui.click(main.findViewById(R.id.image_set));
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // isGetPayPass is private, so it is read by reflection until it turns true.
        Await.until(() -> ReflectionHelpers.<Boolean>getField(set, "isGetPayPass"));
        return set;
    }

    static void confirm() {
        // The log-out, cancel and clear-cache dialogs all share the confirm button
        // tv_tuichuqueding, so one helper serves all three.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuichuqueding));
    }

    private static void assertOpened(SetActivity set, Class<?> screen) {
        // peek leaves the intent in place, so the getNextStartedActivity call that follows still
        // returns it.
        Await.until(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsOutBackToTheLogInScreen() {
        SetActivity set = open(user);
        Ui.click(set.findViewById(R.id.tv_exit));
        confirm();
        assertOpened(set, LoginActivity.class);
        // Logging out clears both the token and the login flag in the preferences that
        // MyApplication holds.
        assertNull(MyApplication.mPreferenceProvider.getToken());
        assertEquals(false, MyApplication.mPreferenceProvider.getIsLogin());
    }

    @Test
    public void cancelsTheAccount() {
        SetActivity set = open(user);
        Ui.click(set.findViewById(R.id.tv_setting_cancellation));
        confirm();
        assertOpened(set, LoginActivity.class);
        assertEquals("注销成功", Ui.toast());
        // Cancelling removes the user from backend state as well as clearing the local token.
        assertNull(BACKEND.state.userOf("13800001111"));
        assertNull(MyApplication.mPreferenceProvider.getToken());
    }

    @Test
    public void checksTheVersionAndClearsTheCache() throws IOException {
        // 2048 bytes are written into Glide's photo cache before the screen opens, so the row
        // shows 2048 / 1024 = 2.00KB, and 0B after clearing.
        File cache = Glide.getPhotoCacheDir(MyApplication.mContext);
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached"))) {
            out.write(new byte[2048]);
        }
        SetActivity set = open(user);
        View cacheRow = set.findViewById(R.id.tv_setting_cache);
        assertNotNull(Ui.withText(cacheRow, "2.00KB"));
        Ui.click(cacheRow);
        confirm();
        assertNotNull(Ui.withText(cacheRow, "0B"));

        // With the seeded version set to 1, the check reports the app is current; the finally puts
        // it back to 2 even if the wait fails.
        JsonObject version = BACKEND.seed("account").getAsJsonObject("version");
        version.addProperty("version", 1);
        try {
            Ui.click(set.findViewById(R.id.tv_setting_version));
            Await.until(() -> "当前为最新版本！".equals(Ui.toast()));
        } finally {
            version.addProperty("version", 2);
        }
        // At version 2 the check shows an update dialog whose message is the seeded release notes.
        Ui.click(set.findViewById(R.id.tv_setting_version));
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. 健康档案支持更多设备\n2. 修复已知问题", shadowOf(update).getMessage().toString());
    }
}
