/*
 * Checks that the My tab shows the logged-in user and that each entry on it opens its own screen.
 * The myTab helper starts MainActivity, switches to the tab, waits for the nickname and drains
 * earlier intents; it is public so other tests can reuse it. The test then clicks each entry in
 * turn and matches the next started activity against a parallel array of screens.
 */
package com.ixvera.healthy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.MainActivityTest;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.bean.UserInfoBean;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.AboutUsActivity;
import com.ixvera.healthy.ui.activity.HealthGoldActivity;
import com.ixvera.healthy.ui.activity.MineOrderActivity;
import com.ixvera.healthy.ui.activity.MineWaletActivity;
import com.ixvera.healthy.ui.activity.MyMsgActivity;
import com.ixvera.healthy.ui.activity.PersonInfoActivity;
import com.ixvera.healthy.ui.activity.SetActivity;
import com.ixvera.healthy.ui.activity.SuggestActivity;
import com.ixvera.healthy.ui.activity.family.FamilyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The My tab: the stand-in's user, and an entry to each of its screens. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    /** MainActivity on its My tab, once the user is shown; what its start opened is drained. */
    public static MainActivity myTab(State.User user) {
        MainActivity main = MainActivityTest.start();
        Ui.click(main.findViewById(R.id.rb_my));
        TextView name = main.findViewById(R.id.tv_phone);
        // Seeing the nickname means the user info has loaded from the backend, so the preference
        // values read later are already stored.
        Await.until(() -> user.nickname.contentEquals(name.getText()));
        // Intents started during app start-up are discarded here. Otherwise the first
        // getNextStartedActivity in a caller would return one of those instead of the screen its
        // own click opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    @Test
    public void showsTheUserAndOpensEachEntry() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        user.nickname = "健康达人";
        user.avatar = "/uploads/a.png";
        MainActivity main = myTab(user);
        assertEquals("/uploads/a.png", MyApplication.mPreferenceProvider.getPhoto());
        assertEquals("健康达人", MyApplication.mPreferenceProvider.getUserName());

        // ids and screens are parallel arrays: ids[i] must open screens[i], so an entry must be
        // added to both at the same index.
        int[] ids = {R.id.image_msg, R.id.image_set, R.id.layout_my_money, R.id.layout_my_order, R.id.layout_my_feedback,
                R.id.layout_my_about_us, R.id.layout_my_family, R.id.rcl_gold, R.id.image_user_avatar};
        Class<?>[] screens = {MyMsgActivity.class, SetActivity.class, MineWaletActivity.class, MineOrderActivity.class,
                SuggestActivity.class, AboutUsActivity.class, FamilyActivity.class, HealthGoldActivity.class,
                PersonInfoActivity.class};
        Intent opened = null;
        for (int i = 0; i < ids.length; i++) {
            Ui.click(main.findViewById(ids[i]));
            opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // After the loop, opened holds the last intent, the one from image_user_avatar. It carries
        // the loaded user as a UserInfoBean under "bean".
        assertEquals("13800001111", ((UserInfoBean) opened.getSerializableExtra("bean")).getMobile());
    }
}
