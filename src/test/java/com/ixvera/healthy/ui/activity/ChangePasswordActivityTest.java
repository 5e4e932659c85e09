/*
 * Tests the settings screen's login-password and bound-mobile flows end to end against a reset
 * in-process backend, with one logged-in user per test. Both start from SetActivityTest.open and
 * build each next screen from the intent the previous one started. Results are checked on the
 * backend's user record and, for the mobile, on a fresh login with the new number.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login password and the bound mobile, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    /**
     * Sets the text of the EditText with the given id found under a root view; the tests pass the
     * window's decor view.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Taps the password row on the settings screen and builds the screen it started; the intent is
     * consumed, so each call needs a new tap.
     */
    private static ChangePasswordActivity passwordScreen(SetActivity set) {
        Ui.click(set.findViewById(R.id.tv_change_pass));
        Intent opened = shadowOf(set).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePasswordActivity.class, opened).setup().get();
    }

    @Test
    public void setsThenChangesTheLoginPassword() {
        SetActivity set = SetActivityTest.open(user);
        // The row label is filled in asynchronously; "设置密码" shows that the user has no login
        // password yet.
        Await.until(() -> Ui.withText(set.findViewById(R.id.tv_change_pass), "设置密码") != null);
        ChangePasswordActivity first = passwordScreen(set);
        assertEquals("设置密码", first.mTitleBar.tvTitle.getText().toString());
        // For a first password the top block is hidden; once a password exists it is visible, and
        // the second screen fills edt_change_old in it.
        assertEquals(View.GONE, first.findViewById(R.id.llyt_top).getVisibility());
        View root = first.getWindow().getDecorView();
        type(root, R.id.edt_change_new, "abc123");
        type(root, R.id.edt_change_new_again, "abc124");
        Ui.click(first.findViewById(R.id.btn_change_subit));
        // abc123 against abc124 is rejected at once with a toast, with no wait, so this check runs
        // before any request.
        assertEquals("密码前后不一致", Ui.toast());
        type(root, R.id.edt_change_new_again, "abc123");
        Ui.click(first.findViewById(R.id.btn_change_subit));
        Await.until(first::isFinishing);
        // The backend user record now holds the new password.
        assertEquals("abc123", user.password);

        ChangePasswordActivity change = passwordScreen(set);
        assertEquals(View.VISIBLE, change.findViewById(R.id.llyt_top).getVisibility());
        root = change.getWindow().getDecorView();
        type(root, R.id.edt_change_old, "abc999");
        type(root, R.id.edt_change_new, "xyz789");
        type(root, R.id.edt_change_new_again, "xyz789");
        Ui.click(change.findViewById(R.id.btn_change_subit));
        // A wrong old password is refused after a round trip, so the toast is awaited rather than
        // read at once.
        Await.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(root, R.id.edt_change_old, "abc123");
        Ui.click(change.findViewById(R.id.btn_change_subit));
        Await.until(change::isFinishing);
        assertEquals("xyz789", user.password);
    }

    @Test
    public void changesTheBoundMobileThenLogsInWithIt() {
        SetActivity set = SetActivityTest.open(user);
        Ui.click(set.findViewById(R.id.tv_setting_change_phone));
        ChangeMobileActivity mobile = Robolectric.buildActivity(ChangeMobileActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        View root = mobile.getWindow().getDecorView();
        Ui.click(mobile.findViewById(R.id.tv_get_code));
        // Asking for a code with no old mobile typed is refused at once with a toast.
        assertEquals("请输入旧手机号", Ui.toast());
        type(root, R.id.edt_change_old, "13800001111");
        Ui.click(mobile.findViewById(R.id.tv_get_code));
        Await.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend keeps sent codes keyed by a prefix and the mobile; the code for this request
        // is read from it.
        type(root, R.id.edt_change_code, BACKEND.state.smsCodes.get("3:13800001111"));
        type(root, R.id.edt_change_new, "139000");
        Ui.click(mobile.findViewById(R.id.btn_change_subit));
        // A six-digit new number fails the format check before the change is sent.
        assertEquals("输入的新手机号格式有误", Ui.toast());
        type(root, R.id.edt_change_new, "13900009999");
        Ui.click(mobile.findViewById(R.id.btn_change_subit));
        Await.until(mobile::isFinishing);
        assertEquals("13900009999", user.mobile);
        // After the change, the old mobile no longer maps to any user.
        assertNull(BACKEND.state.userOf("13800001111"));
        // A successful change leads back to the login screen.
        Intent login = shadowOf(mobile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Ui.click(again.findViewById(R.id.tv_login_or_code));
        type(again.getWindow().getDecorView(), R.id.edt_phone, "13900009999");
        Ui.click(again.findViewById(R.id.btn_bottom));
        Await.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        CodeInputActivity input = Robolectric.buildActivity(CodeInputActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        // No button is pressed after the code is typed; the code screen sends it by itself, and
        // the wait is for the screen it starts next.
        type(input.getWindow().getDecorView(), R.id.edt_code, BACKEND.state.smsCodes.get("1:13900009999"));
        Await.until(() -> shadowOf(input).peekNextStartedActivity() != null);
        // The token saved in preferences after the login maps, in the backend's sessions, to the
        // same user.
        assertEquals(user, BACKEND.state.sessions.get(com.ixvera.healthy.application.MyApplication.mPreferenceProvider.getToken()));
    }
}
