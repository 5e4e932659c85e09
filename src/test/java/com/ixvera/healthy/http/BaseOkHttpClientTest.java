/*
 * Sends real requests through BaseOkHttpClient to a local Backend and checks which BaseCallBack
 * method runs and with what. A response with code 1 reaches onSuccess with msg and data, another
 * code reaches onError with its msg, a failed connection reaches onFailure, and a null parameter
 * is sent as an empty value. Each callback also reports whether it ran on the main looper, and
 * every case expects it did.
 */
package com.ixvera.healthy.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.host.Backend;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's HTTP client and callback against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseOkHttpClientTest {

    /**
     * One Backend is started for the whole class and shared; reset() in setUp clears its state
     * between tests.
     */
    private static final Backend BACKEND = Backend.start();

    /**
     * Set by whichever callback runs and read by Await's polling, hence an AtomicReference.
     */
    private final AtomicReference<String> result = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() {
        BACKEND.reset();
        // enqueue takes an Activity, so a set-up activity is built for each test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Encodes the callback that fired as fields joined by "|": its kind, whether it ran on the
     * main looper, then code or msg and data.
     */
    private BaseCallBack<String> recorder() {
        return new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                result.set("success|" + (Looper.myLooper() == Looper.getMainLooper()) + "|" + msg + "|" + data);
            }

            @Override
            public void onError(int code, String msg) {
                result.set("error|" + (Looper.myLooper() == Looper.getMainLooper()) + "|" + code + "|" + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                result.set("failure|" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
    }

    private String send(BaseOkHttpClient.Builder builder) {
        // Clearing first makes Await wait for this request's answer, not the previous one's.
        result.set(null);
        builder.build().enqueue(activity, recorder());
        Await.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void codeOneReachesOnSuccessWithDataOnTheMainThread() {
        send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEND_MESSAGE).addParam("mobile", "13900000001").addParam("event", "1").post());
        // SMS codes are keyed "event:mobile", here event 1 for the code requested just above.
        String code = BACKEND.state.smsCodes.get("1:13900000001");
        String answer = send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOGIN_CODE)
                .addParam("mobile", "13900000001").addParam("code", code).post());
        // Success carries msg 登录成功 and a JSON object as data, whose mobile must echo the one
        // logged in.
        assertTrue(answer, answer.startsWith("success|true|登录成功|{"));
        String data = answer.substring("success|true|登录成功|".length());
        assertEquals("13900000001", JSONUtils.getNoteJson(data, "mobile"));
    }

    @Test
    public void otherCodeReachesOnErrorWithItsMsg() {
        String answer = send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOGIN_PWD)
                .addParam("mobile", "13900000002").addParam("password", "wrong1").post());
        // A wrong password answers code 0, and its msg is passed to onError unchanged.
        assertEquals("error|true|0|账号或密码错误", answer);
    }

    @Test
    public void unreachableServerReachesOnFailure() {
        // Nothing listens on port 1, so the call fails before any response and lands in onFailure,
        // still on the main thread.
        String answer = send(BaseOkHttpClient.newBuilder().url("http://127.0.0.1:1/api/v1/index/index").post());
        assertEquals("failure|true", answer);
    }

    @Test
    public void nullParamIsSentAsEmptyWithoutACrash() {
        String answer = send(BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEND_MESSAGE)
                .addParam("mobile", "13900000003").addParam("event", null).get());
        assertTrue(answer, answer.startsWith("success|true|"));
        // The code is stored under ":13900000003", so the null event went out as an empty value.
        assertNotNull(BACKEND.state.smsCodes.get(":13900000003"));
    }
}
