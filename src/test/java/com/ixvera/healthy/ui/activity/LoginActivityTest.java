/*
 * Tests LoginActivity's first-run prompt, log-in by SMS code and log-in by password against a
 * shared Backend. open sets the isFirst preference before building the activity, so the prompt
 * shows only when firstRun is true; ForgetPassActivityTest reuses it. The password test walks the
 * screen's local checks in the order they fire: empty phone, short phone, short password and
 * unticked agreement. Only then do a wrong password and a right one reach the backend.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.widget.EasySP;
import com.ixvera.healthy.widget.PromptDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app's first screen: the first-run prompt, SMS-code and password log-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    static LoginActivity open(boolean firstRun) {
        // isFirst is stored as the opposite of firstRun, and false is what makes the activity show
        // the prompt.
        EasySP.init(MyApplication.mContext).putBoolean("isFirst", !firstRun);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void firstRunPromptInitialisesPushOnAcceptAndClosesOnDecline() {
        LoginActivity login = open(true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog && prompt.isShowing());
        // Accepting closes the prompt, logs an init entry under tag JPush and ticks the agreement
        // box.
        Ui.withText(prompt.getWindow().getDecorView(), "同意").performClick();
        assertFalse(prompt.isShowing());
        assertTrue(ShadowLog.getLogsForTag("JPush").get(0).msg.startsWith("init"));
        // getCreatedFromResId tells which drawable resource the check image was set from.
        assertEquals(R.mipmap.icon_choose_ok, shadowOf(((android.widget.ImageView) login.findViewById(R.id.iv_check))
                .getDrawable()).getCreatedFromResId());

        // A fresh first-run screen, where declining must finish the activity.
        LoginActivity again = open(true);
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(again.isFinishing());
        open(false);
        // After open(false) no prompt may be showing; the null check covers the case where no
        // dialog is recorded.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() instanceof PromptDialog);
    }

    @Test
    public void registersWithAnSmsCodeAndOpensTheMainScreen() {
        LoginActivity login = open(false);
        // Switches to code log-in, which hides the password row.
        Ui.click(login.findViewById(R.id.tv_login_or_code));
        assertEquals(View.GONE, login.findViewById(R.id.llyt_password).getVisibility());
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800002222");
        // With only a phone filled in, the button has the backend send a code and then opens
        // CodeInputActivity with the phone as an extra.
        Ui.click(login.findViewById(R.id.btn_bottom));
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals("13800002222", started.getStringExtra("phone"));

        CodeInputActivity input = Robolectric.buildActivity(CodeInputActivity.class, started).setup().get();
        assertEquals("已发送手机号：13800002222", ((TextView) input.findViewById(R.id.tv_phone)).getText().toString());
        ((EditText) input.findViewById(R.id.edt_code)).setText("000000".equals(code("13800002222")) ? "111111" : "000000");
        Await.until(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) input.findViewById(R.id.edt_code)).setText(code("13800002222"));
        Await.until(() -> shadowOf(input).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
        // The mobile had no user before this test, so the user found here was created by the code
        // log-in.
        State.User user = BACKEND.state.userOf("13800002222");
        assertNotNull(user);
        // The token kept in preferences must map to this user in the backend's sessions.
        assertEquals(user, BACKEND.state.sessions.get(MyApplication.mPreferenceProvider.getToken()));
        assertTrue(login.isFinishing() && input.isFinishing());
    }

    private static String code(String mobile) {
        // Reads the code the backend stored for this screen's sends, under the mobile prefixed
        // with "1:".
        return BACKEND.state.smsCodes.get("1:" + mobile);
    }

    @Test
    public void logsInWithThePasswordAfterTheScreensOwnChecks() {
        BACKEND.state.createUser("13800003333").password = "secret12";
        LoginActivity login = open(false);
        EditText phone = login.findViewById(R.id.edt_phone);
        EditText password = login.findViewById(R.id.edt_password);
        View button = login.findViewById(R.id.btn_bottom);
        // Each tap hits the next local check in turn, and no request goes out until all of them
        // pass.
        Ui.click(button);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        Ui.click(button);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800003333");
        password.setText("12345");
        Ui.click(button);
        assertEquals("密码为6~12位", ShadowToast.getTextOfLatestToast());
        password.setText("wrong123");
        Ui.click(button);
        assertEquals("请同意健康2030用户协议", ShadowToast.getTextOfLatestToast());
        // With the agreement ticked the request goes out; the wrong password fails at the backend,
        // so that toast is awaited rather than read at once.
        Ui.click(login.findViewById(R.id.iv_check));
        Ui.click(button);
        Await.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed log-in starts no screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        password.setText("secret12");
        Ui.click(button);
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful log-in stores the mobile and the logged-in flag in preferences.
        assertEquals("13800003333", MyApplication.mPreferenceProvider.getMobile());
        assertTrue(MyApplication.mPreferenceProvider.getIsLogin());
    }
}
