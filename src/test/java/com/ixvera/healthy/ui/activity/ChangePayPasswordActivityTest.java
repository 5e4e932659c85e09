/*
 * Tests the pay-password flows reached from the settings screen against a reset in-process
 * backend, in one sequence: set a first password, change it by entering the old one, then reset it
 * with an SMS code. Each screen is built from the intent the previous one started, and every step
 * is checked on the backend's user record.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.money.ChangeCodeActivity;
import com.ixvera.healthy.ui.activity.money.ChangeSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay password from the settings screen: set, change with the old one, reset with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ChangePayPasswordActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    /**
     * Builds the password screen from the intent that opened it.
     */
    private static ChangePayPasswordActivity payScreen(Intent opened) {
        return Robolectric.buildActivity(ChangePayPasswordActivity.class, opened).setup().get();
    }

    /**
     * Types each password in turn into the same field; each full entry is taken by the screen, so
     * two values give an entry and its confirmation.
     */
    private static void enter(ChangePayPasswordActivity screen, String... passwords) {
        for (String password : passwords) {
            ((EditText) screen.findViewById(R.id.passwordEdt)).setText(password);
        }
    }

    @Test
    public void setsChangesAndResetsThePayPassword() {
        SetActivity set = SetActivityTest.open(user);
        Ui.click(set.findViewById(R.id.tv_setting_change_pay_password));
        ChangePayPasswordActivity first = payScreen(shadowOf(set).getNextStartedActivity());
        assertEquals("设置支付密码", first.mTitleBar.tvTitle.getText().toString());
        // 123456 then 123457 is a mismatch and is refused with a toast.
        enter(first, "123456", "123457");
        assertEquals("支付密码输入前后不一致", Ui.toast());
        enter(first, "123456", "123456");
        Await.until(first::isFinishing);
        assertEquals("123456", user.payPassword);

        // Once a pay password exists, the same settings row opens ChangeSetActivity with the
        // change and reset choices instead of the password screen.
        Ui.click(set.findViewById(R.id.tv_setting_change_pay_password));
        ChangeSetActivity hub = Robolectric.buildActivity(ChangeSetActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        Ui.click(hub.findViewById(R.id.tv_change_old));
        ChangePayPasswordActivity change = payScreen(shadowOf(hub).getNextStartedActivity());
        enter(change, "654321");
        // A wrong old password is refused after a round trip to the backend, so the toast is
        // awaited.
        Await.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        enter(change, "123456");
        // After the right old password the same screen asks for the new one, and the next two
        // entries set it.
        Await.until(() -> "请设置新的支付密码".equals(Ui.text(change.findViewById(R.id.tv_text_show))));
        enter(change, "222222", "222222");
        Await.until(change::isFinishing);
        assertEquals("222222", user.payPassword);

        Ui.click(hub.findViewById(R.id.tv_change_phone));
        ChangeCodeActivity code = Robolectric.buildActivity(ChangeCodeActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The mobile is shown masked: 13800001111 shows as 138****1111, keeping the first three
        // and last four digits.
        assertEquals("138****1111", Ui.text(code.findViewById(R.id.tv_text_phone)));
        // The code is sent when the screen opens, with no tap, so the test waits until the backend
        // has stored it.
        Await.until(() -> BACKEND.state.smsCodes.containsKey("5:13800001111"));
        ((EditText) code.findViewById(R.id.passwordEdt)).setText(BACKEND.state.smsCodes.get("5:13800001111"));
        Ui.click(code.findViewById(R.id.btn_bottom));
        Await.until(code::isFinishing);
        // After the code is accepted, the code screen finishes and starts the pay-password screen,
        // which takes the new password without the old one.
        ChangePayPasswordActivity reset = payScreen(shadowOf(code).getNextStartedActivity());
        enter(reset, "333333", "333333");
        Await.until(reset::isFinishing);
        assertEquals("333333", user.payPassword);
    }
}
