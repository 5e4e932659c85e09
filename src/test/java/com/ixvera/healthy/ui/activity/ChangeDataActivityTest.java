/*
 * Checks the nickname round trip: the person-info screen, built from a bean that holds only a
 * nickname, opens the edit screen with that name, and saving there shows the edited name back on
 * the person-info screen.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.bean.UserInfoBean;
import com.ixvera.healthy.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeDataActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
    }

    @Test
    public void theEditedNicknameGoesBackToThePersonScreen() {
        // Only the nickname field is set in the bean; it is the value passed on as the "name"
        // extra.
        UserInfoBean bean = JSONUtils.jsonString2Bean("{\"nickname\":\"小明\"}", UserInfoBean.class);
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class,
                new Intent().putExtra("bean", bean)).setup().get();
        TextView username = person.findViewById(R.id.tv_permess_username);
        person.findViewById(R.id.llyt_permess_username).performClick();
        Intent opened = shadowOf(person).getNextStartedActivity();
        assertEquals("小明", opened.getStringExtra("name"));

        ChangeDataActivity change = Robolectric.buildActivity(ChangeDataActivity.class, opened).setup().get();
        EditText nick = change.findViewById(R.id.edt_nick_name);
        assertEquals("小明", nick.getText().toString());
        nick.setText("健康达人");
        // The save action is the title bar's right-hand text, not a button in the layout.
        change.mTitleBar.tvRight.performClick();
        assertTrue(change.isFinishing());
        // The username view was looked up before the edit and no activity result is handed back by
        // the test, so this passes only if the new name reaches the person-info screen by itself.
        assertEquals("健康达人", username.getText().toString());
    }
}
