/*
 * Checks the screens that show web pages and images: the user agreement opened from login, a trend
 * page whose script bridge opens other screens, the gallery's start position, and saving a large
 * image. Each test builds the screen from the intent a caller started, or from one made here. It
 * then checks what the WebView was given, which activities were started, or what was written to
 * storage.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.ui.activity.record.UseMedicalRecordActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The web and image screens: the agreement, a trend page and its bridge, the gallery, the large image. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final Backend BACKEND = Backend.start();
    /**
     * The application context used to build intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    /**
     * Clicks and then runs queued main-thread work, so the click's effects are done before the
     * check.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLoginScreensAgreementShowsItsText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_protal opens the agreement screen.
        click(login.findViewById(R.id.tv_protal));
        Intent intent = shadowOf(login).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("健康2030用户协议", ((TitleBarLayout) web.findViewById(R.id.title_bar)).tvTitle.getText().toString());
        WebView page = web.findViewById(R.id.web_top_progress);
        // The agreement is loaded as data with a base URL, which may happen after setup, so the
        // test waits for it.
        Await.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("用户协议与隐私政策"));
    }

    @Test
    public void aTrendPageOpensTheScreensItsScriptAsksFor() throws Exception {
        // A page on the test backend; the URL, token query included, must be exactly what the
        // WebView loads.
        String url = BACKEND.address() + "/h5/sugar.html?token=t";
        BloodWebActivity trend = Robolectric.buildActivity(BloodWebActivity.class,
                new Intent(app, BloodWebActivity.class).putExtra("url", url).putExtra("source", 21)).setup().get();
        // With source 21, the title is expected to be 血糖趋势图.
        assertEquals("血糖趋势图", ((TextView) trend.findViewById(R.id.center_title)).getText().toString());
        WebView web = trend.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The object the page's script reaches as jsObject.
        Object bridge = shadowOf(web).getJavascriptInterface("jsObject");
        String[][] calls = {{"onExerciseDetailAction", TodayExerciseActivity.class.getName()},
                {"onUseMedicineDetailAction", UseMedicalRecordActivity.class.getName()},
                {"onDietDetailAction", HealthRestaurantActivity.class.getName()}};
        for (String[] call : calls) {
            // Each bridge method is found and called by reflection; setAccessible allows the call
            // even if the bridge's class is not public.
            java.lang.reflect.Method m = bridge.getClass().getMethod(call[0]);
            m.setAccessible(true);
            m.invoke(bridge);
            // Each bridge call starts its matching screen.
            assertEquals(call[1], shadowOf(trend).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theGalleryStartsAtTheTappedPicture() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Three images, starting at index 1.
        ShowImageActivity.start(caller, new ArrayList<>(Arrays.asList("/uploads/a.png", "/uploads/b.png", "/uploads/c.png")), 1);
        ShowImageActivity gallery = Robolectric.buildActivity(ShowImageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The counter is one-based: index 1 of 3 reads 2/3.
        assertEquals("2/3", ((TextView) gallery.findViewById(R.id.tv_text)).getText().toString());
        ViewPager pager = gallery.findViewById(R.id.preview_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theLargeImageIsSavedOnce() throws IOException {
        // A small real PNG, so the screen has a decodable image to save.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The backend stores the bytes and returns the URL the screen loads.
        String url = BACKEND.upload("ecg.png", png.toByteArray());
        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class,
                new Intent(app, BigImageActivity.class).putExtra("url", url)).setup().get();
        // Delete is expected to fail here with 删除失败.
        click(big.findViewById(R.id.btn_delete));
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());

        click(big.findViewById(R.id.btn_commit));
        Await.until(() -> "图片保存成功,请到相册查找".equals(ShadowToast.getTextOfLatestToast()));
        // The save goes to a folder on external storage, where exactly one non-empty file must be.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // A second save reports that the image is already downloaded.
        click(big.findViewById(R.id.btn_commit));
        Await.until(() -> "图片已下载".equals(ShadowToast.getTextOfLatestToast()));
    }
}
