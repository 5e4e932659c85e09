/*
 * Opens the profile from the My tab's avatar. It edits the nickname on ChangeDataActivity and the
 * photo by feeding a picker result. It sets the region and birthday by confirming each dialog's
 * defaults, then saves with the title bar's right text. It asserts what the user record then
 * holds, what was uploaded, and that the tab's name view shows the new nickname.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.fragment.MyFragmentTest;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** Editing the personal profile from the My tab's avatar; the stand-in keeps it and the tab shows it again. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    /**
     * Shared by the class and reset before the test, so the user and the uploads start empty.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    /**
     * Clicks whichever view reads "确定" inside the latest dialog; this fails if no dialog has been
     * shown yet.
     */
    private static void confirmLatestDialog() {
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void editsNicknamePhotoRegionAndBirthday() throws IOException {
        State.User user = Session.logIn(BACKEND, "13800001111");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = MyFragmentTest.myTab(user);
        Ui.click(main.findViewById(R.id.image_user_avatar));
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The phone number is shown masked, with its middle four digits replaced.
        assertEquals("138****1111", Ui.text(person.findViewById(R.id.tv_permess_phone)));

        Ui.click(person.findViewById(R.id.llyt_permess_username));
        ChangeDataActivity change = Robolectric.buildActivity(ChangeDataActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.edt_nick_name)).setText("健康达人");
        Ui.click(change.mTitleBar.tvRight);

        Ui.click(person.findViewById(R.id.llyt_perdon_photo));
        // The for-result intent is taken from the queue here, because receiveResult below has to
        // be given that exact intent.
        ShadowActivity.IntentForResult picker = shadowOf(person).getNextStartedActivityForResult();
        File photo = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four bytes are written, and the assertion on the uploaded length further down
            // expects exactly this count.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 0));
        shadowOf(person).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));

        // Reads the private mCityPicker field by reflection and waits until it is set, so that
        // tapping the region row has a picker to show.
        Await.until(() -> ReflectionHelpers.getField(person, "mCityPicker") != null);
        Ui.click(person.findViewById(R.id.llyt_permess_area));
        // Confirming without moving the wheels keeps the default choice, which the save is
        // expected to turn into "北京市-北京市-东城区".
        confirmLatestDialog();
        Ui.click(person.findViewById(R.id.llyt_permess_birthday));
        confirmLatestDialog();
        // The birthday dialog defaults to the current day, so today is formatted in the same
        // yyyy-MM-dd form to compare against it.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, Ui.text(person.findViewById(R.id.tv_permess_birthday)));

        Ui.click(person.mTitleBar.tvRight);
        Await.until(person::isFinishing);
        assertEquals("健康达人", user.nickname);
        assertEquals("北京市-北京市-东城区", user.region);
        assertEquals(today, user.birthday);
        // The avatar URL is expected to be the backend address plus "/uploads/1_" plus the temp
        // file's name, and the upload under that key is expected to hold the 4 bytes.
        assertEquals(BACKEND.address() + "/uploads/1_" + photo.getName(), user.avatar);
        assertEquals(4, BACKEND.uploads.get("1_" + photo.getName()).length);

        TextView name = main.findViewById(R.id.tv_phone);
        // The tab built before the edit now shows the nickname, so the new value reached the My
        // tab without rebuilding MainActivity.
        assertEquals("健康达人", name.getText().toString());
    }
}
