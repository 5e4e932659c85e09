package com.ixvera.healthy.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the canteen's tests share: rows of a list, texts, a pause past the screens' double-tap guards, direct calls. */
final class CanteenTests {

    private CanteenTests() {
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content of the pop shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps a view once the main looper has run, so that ButterKnife's guard against double taps is open again. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The text of a view of the pop itself, not of its list's rows (they use the same ids). */
    static String own(View root, int id) {
        if (root.getId() == id) {
            return ((TextView) root).getText().toString();
        }
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String found = own(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits out CommonUtil's fast-tap guards (at most a second). */
    static void pause() {
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call to the stand-in as the user, as the app makes it (form params); answers the envelope's text. */
    static String call(Backend backend, State.User user, String path, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("token", backend.state.logIn(user));
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(backend.address() + "/api/v1/" + path)
                    .post(form.build()).build()).execute().body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts goods in the user's canteen cart and orders them; answers the order number. */
    static String order(Backend backend, State.User user, int... goodsAndNums) {
        String ids = "";
        for (int i = 0; i < goodsAndNums.length; i += 2) {
            call(backend, user, "OrganizationRestaurant/addCart", "goods_id", "" + goodsAndNums[i],
                    "goods_num", "" + goodsAndNums[i + 1]);
            ids += goodsAndNums[i] + ",";
        }
        String answer = call(backend, user, "GoodsOrder/addOrder", "goods_id", ids, "account_id", "", "remarks", "少辣");
        return answer.replaceAll(".*\"order_no\":\"([^\"]+)\".*", "$1");
    }

    /** Pays an order from the user's balance, as the payment screen does. */
    static void paid(Backend backend, State.User user, String orderNo) {
        user.payPassword = "123456";
        user.money += 100;
        call(backend, user, "pay/shop_pay", "type", "3", "order_no", orderNo, "password", "123456");
    }
}
