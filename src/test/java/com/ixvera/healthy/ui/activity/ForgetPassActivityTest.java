/*
 * Drives the forgot-password flow under Robolectric against one shared in-process Backend. It
 * opens LoginActivity through LoginActivityTest.open and follows the intent that tv_forget starts
 * into ForgetPassActivity. It requests an SMS code, then checks the screen's validation toasts in
 * the order they fire: missing code first, then mismatched passwords, then a valid submit. Once
 * the reset finishes the screen, the same login activity logs in with the new password and must
 * start MainActivity.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 忘记密码 from the log-in screen: a code to the mobile resets the password, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

    /**
     * One Backend for the whole class, started once because the field is static; every test
     * empties it with reset before seeding its own data.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        // The stored password differs from both values typed later, so reading newpass1 back from
        // the backend proves the reset wrote it.
        BACKEND.state.createUser("13800004444").password = "oldpass1";
    }

    @Test
    public void resetsTheLoginPasswordWithAnSmsCode() {
        LoginActivity login = LoginActivityTest.open(false);
        Ui.click(login.findViewById(R.id.tv_forget));
        Intent started = shadowOf(login).getNextStartedActivity();
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, started).setup().get();
        ((EditText) forget.findViewById(R.id.edt_change_phone)).setText("13800004444");
        Ui.click(forget.findViewById(R.id.tv_get_code));
        // Sending goes through the backend, so waiting for the success toast makes sure the code
        // is stored before it is read from smsCodes below.
        Await.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.edt_change_new)).setText("newpass1");
        ((EditText) forget.findViewById(R.id.edt_change_que)).setText("newpass2");
        // Submitting with no code must stop at the code check even though the two passwords also
        // differ, which pins the order of the screen's checks.
        Ui.click(forget.findViewById(R.id.btn_change_subit));
        assertEquals("请输入验证码", Ui.toast());
        ((EditText) forget.findViewById(R.id.edt_change_code)).setText(BACKEND.state.smsCodes.get("4:13800004444"));
        Ui.click(forget.findViewById(R.id.btn_change_subit));
        assertEquals("输入密码与确认密码不同", Ui.toast());
        ((EditText) forget.findViewById(R.id.edt_change_que)).setText("newpass1");
        Ui.click(forget.findViewById(R.id.btn_change_subit));
        // Finishing the screen is the sign that the reset request has come back.
        Await.until(forget::isFinishing);
        assertEquals("newpass1", BACKEND.state.userOf("13800004444").password);

        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800004444");
        ((EditText) login.findViewById(R.id.edt_password)).setText("newpass1");
        // Ticks the agreement box; without it the log-in stops at the agreement toast, as
        // LoginActivityTest shows.
        Ui.click(login.findViewById(R.id.iv_check));
        Ui.click(login.findViewById(R.id.btn_bottom));
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
