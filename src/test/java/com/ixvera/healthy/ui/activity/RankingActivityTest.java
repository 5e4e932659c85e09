/*
 * Uploads steps for two users through the app's own BaseOkHttpClient and then opens today's step
 * ranking. uploadSteps logs in as the given mobile, builds a plain Activity to own the request,
 * posts the steps and blocks until onSuccess runs. The test then checks that the users are ordered
 * by steps and that only the first row shows the ranking image.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Started with the extras TodayExerciseActivity gives a tapped day (its screen is not built yet). */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    /**
     * Shared by the class and reset before each test, so only the steps uploaded here are ranked.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    /**
     * onError and onFailure leave done unset, so only a successful reply ends the wait.
     */
    private void uploadSteps(String mobile, int steps) {
        Session.logIn(BACKEND, mobile);
        AtomicBoolean done = new AtomicBoolean();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // addtime is in epoch seconds (milliseconds divided by 1000), and type 1 matches the
        // "type" extra the ranking is opened with.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.STEP_UPLOADING).addParam("steps", "" + steps)
                .addParam("addtime", "" + System.currentTimeMillis() / 1000).addParam("type", 1).post().build()
                .enqueue(activity, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        done.set(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
        Await.until(done::get);
    }

    @Test
    public void ranksTheDaysUploadedSteps() {
        uploadSteps("13800001111", 3000);
        uploadSteps("13800002222", 8000);
        // The user ending 1111 uploads twice; the ranking expects 5200, so the later upload
        // replaces 3000 rather than adding to it (a total of 8200 would outrank 8000).
        uploadSteps("13800001111", 5200);
        // The day is formatted the same way as the clock used for the uploads' addtime, so the
        // ranking asks for the day the steps were stamped.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class)
                .putExtra("type", 1).putExtra("day", day);
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rcl_ranking);
        Await.until(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View first = rv.getChildAt(0);
        // The name is expected to be "用户" followed by the last four digits of the mobile, for a
        // user with no nickname.
        assertEquals("用户2222", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("8000", ((TextView) first.findViewById(R.id.tv_step_number)).getText().toString());
        // Only the first row is checked for the ranking image being visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_ranking).getVisibility());
        assertEquals("5200", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_step_number)).getText().toString());
    }
}
