/*
 * Drives the buy-now flow against a shared backend whose state the tests read directly. buyNow
 * goes from a goods' detail screen to the order screen, each test fills in delivery and extras,
 * and placed submits the order and returns the id handed to the payment screen. Child screens such
 * as the address and pick-up screens are built on their own with Robolectric, so their results are
 * passed back by hand with receiveResult. The stored order, coins and payable are then checked on
 * the backend's state.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ShopViews.opened;
import static com.ixvera.healthy.ShopViews.row;
import static com.ixvera.healthy.ShopViews.tap;
import static com.ixvera.healthy.ShopViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.ShopViews;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying now: the quote, a new shipping address or a pick-up point, health coins, the remark, and the placed order. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderSubmitActivityTest {

    /**
     * Started once for the class and shared by both tests; setUp resets it before each test.
     */
    private static final Backend BACKEND = Backend.start();
    /**
     * The logged-in buyer; the test sets coins on it and expects the server's changes, such as
     * spent coins, to show up in this same object.
     */
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    /** The order screen that "buy now" on a goods' detail opens. */
    static ShopOrderSubmitActivity buyNow(String goodsId) {
        // Builds the detail screen with the goods id in the goods_id extra.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        // Waits for the inventory label to read "库存 ...", the sign that the details arrived,
        // before buy is tapped.
        Await.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_inventory).startsWith("库存 "));
        tap(detail.findViewById(R.id.tv_buy));
        // The order screen may be started after the tap returns, so wait until Robolectric has
        // recorded it.
        Await.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent quote = opened(detail, ShopOrderSubmitActivity.class);
        // Buy now is expected to send orderType 2.
        assertEquals(2, quote.getIntExtra("orderType", 0));
        // The returned screen is built from the very intent the detail screen sent, so it gets the
        // same extras.
        return Robolectric.buildActivity(ShopOrderSubmitActivity.class, quote).setup().get();
    }

    /**
     * Submits from the order screen and returns the id extra given to the payment screen, which
     * the tests compare with the stored order number.
     */
    static String placed(Activity submit) {
        // On this screen tv_cancel is the submit button.
        tap(submit.findViewById(R.id.tv_cancel));
        Await.until(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent pay = opened(submit, CatePayOnlineActivity.class);
        // pay_type 2 is what the order screen is expected to send on to payment.
        assertEquals(2, pay.getIntExtra("pay_type", 0));
        return pay.getStringExtra("id");
    }

    @Test
    public void anOrderGetsANewAddressHealthCoinsAndARemark() {
        // 100 coins to start; the order uses 30 of them, leaving the 70 checked at the end.
        user.coins = 100;
        ShopOrderSubmitActivity submit = buyNow("3");
        View screen = submit.getWindow().getDecorView();
        // Goods 3 costs ￥39.00 before any coins.
        assertEquals("￥39.00", text(screen, R.id.tv_money));
        // Submitting with no address is refused with a toast.
        tap(submit.findViewById(R.id.tv_cancel));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        tap(submit.findViewById(R.id.llyt_add_site));
        // The address screen is started for a result with request code 1001.
        ShadowActivity.IntentForResult started = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        opened(submit, ShopAddressActivity.class);
        // Built separately from the same intent; Robolectric does not link it to the order screen,
        // so its result is delivered by hand below.
        ShopAddressActivity address = Robolectric.buildActivity(ShopAddressActivity.class, started.intent).setup().get();
        tap(address.findViewById(R.id.btn_commit));
        // Committing before a province, city and district are chosen is refused.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // The tap is repeated inside the wait until the region dialog exists, since one tap may
        // not yet open it.
        Await.until(() -> {
            tap(address.findViewById(R.id.llyt_add_site));
            return ShadowDialog.getLatestDialog() != null;
        });
        // Accepting the dialog as shown yields the region 北京市北京市东城区 that the city line shows
        // below.
        ShopViews.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) address.findViewById(R.id.et_address)).setText("健康路1号");
        ((EditText) address.findViewById(R.id.et_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_number)).setText("13800001111");
        tap(address.findViewById(R.id.btn_commit));
        // Waits for the address screen to finish so that its result code and intent are final.
        Await.until(address::isFinishing);
        // Hands the address screen's result to the order screen as if it had returned.
        shadowOf(submit).receiveResult(started.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // Once an address is set, the edit control appears.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.amend_site).getVisibility());
        assertEquals("北京市北京市东城区健康路1号", text(screen, R.id.tv_city));
        tap(submit.findViewById(R.id.amend_site));
        started = shadowOf(submit).getNextStartedActivityForResult();
        opened(submit, ShopAddressActivity.class);
        // The edit screen is expected to come prefilled: only the street line is changed here, yet
        // the order's name is still 张三.
        ShopAddressActivity edit = Robolectric.buildActivity(ShopAddressActivity.class, started.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_address)).setText("健康路2号");
        tap(edit.findViewById(R.id.btn_commit));
        Await.until(edit::isFinishing);
        shadowOf(submit).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("北京市北京市东城区健康路2号", text(screen, R.id.tv_city));
        // The address was stored on the server, with the province kept as its own field.
        assertEquals("北京市", BACKEND.state.addresses.get(0).province_name);

        // Opens the health-coin popup.
        tap(submit.findViewById(R.id.rel_coupon));
        View pop = ShopViews.popup();
        RecyclerView coins = pop.findViewById(R.id.rcl);
        // One coin row, since the user has coins to spend.
        Await.until(() -> coins.getAdapter().getItemCount() == 1);
        tap(row(coins, 0).findViewById(R.id.cb_select));
        // Selecting the row shows a ￥3.0 deduction: 30 coins for 3 yuan, so 10 coins a yuan, as
        // the checks below confirm.
        Await.until(() -> text(pop, R.id.tv_money).endsWith("￥3.0"));
        // tv_cancel closes the popup and keeps the choice.
        tap(pop.findViewById(R.id.tv_cancel));
        assertEquals("健康币可抵扣3.0元", text(screen, R.id.tv_coupon));
        // 39.00 − 3.00 = 36.00.
        assertEquals("￥36.00", text(screen, R.id.tv_money));
        ((EditText) submit.findViewById(R.id.et_remark)).setText("请尽快发货");

        // The returned id must match the stored order's number.
        String orderNo = placed(submit);
        State.MallOrder order = BACKEND.state.mallOrders.get(0);
        assertEquals(orderNo, order.orderNo);
        // Code 1 is the state a freshly placed order is expected to have.
        assertEquals(1, order.code);
        assertEquals(36.0, order.payPrice, 0.001);
        assertEquals(30, order.healthCoin);
        // 100 − 30 = 70: the coins are taken when the order is placed, with no payment made.
        assertEquals(70, user.coins);
        assertEquals("请尽快发货", order.remarks);
        assertEquals("张三", order.address.get("name"));
        // The payable for this order number carries the coin-reduced 36.00.
        assertEquals(36.0, BACKEND.state.payables.get(orderNo).amount, 0.001);
    }

    @Test
    public void pickUpGoodsGoToTheChosenPickUpPoint() {
        // Goods 2 goes to a pick-up point; the screen first shows a default point.
        ShopOrderSubmitActivity submit = buyNow("2");
        View screen = submit.getWindow().getDecorView();
        Await.until(() -> text(screen, R.id.tv_site).contains("大学路1号健康食堂"));
        RecyclerView goods = submit.findViewById(R.id.rcl);
        // Row 0 is the goods row with its quantity controls.
        assertEquals("-", text(row(goods, 0), R.id.tv_order_buy_reduce));
        assertEquals("+", text(row(goods, 0), R.id.tv_order_buy_plus));
        // Plus then minus takes the quantity 1 → 2 → 1, so the final price is for one item.
        tap(row(goods, 0).findViewById(R.id.tv_order_buy_plus));
        Await.until(() -> "2".equals(text(row(goods, 0), R.id.tv_order_buy_num)));
        tap(row(goods, 0).findViewById(R.id.tv_order_buy_reduce));
        Await.until(() -> "1".equals(text(row(goods, 0), R.id.tv_order_buy_num)));
        // This order has no express-delivery line.
        assertEquals(View.GONE, submit.findViewById(R.id.tv_express).getVisibility());

        // Location permission and a last known network fix are set before the pick-up screen
        // opens, which then lists two points.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(34.79);
        here.setLongitude(113.69);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        tap(submit.findViewById(R.id.rel_pick));
        ShadowActivity.IntentForResult started = shadowOf(submit).getNextStartedActivityForResult();
        opened(submit, PickActivity.class);
        PickActivity pick = Robolectric.buildActivity(PickActivity.class, started.intent).setup().get();
        RecyclerView points = pick.findViewById(R.id.rcl);
        // Waits for the two pick-up points to load.
        Await.until(() -> points.getAdapter().getItemCount() == 2);
        tap(row(points, 0));
        // Choosing a point sets result code 200 rather than RESULT_OK, so 200 is passed on below.
        assertEquals(200, shadowOf(pick).getResultCode());
        shadowOf(submit).receiveResult(started.intent, 200, shadowOf(pick).getResultIntent());
        // The site line puts province, city and district before the point's name: 河南省郑州市金水区 +
        // 花园路2号健康驿站.
        assertEquals("河南省郑州市金水区花园路2号健康驿站", text(screen, R.id.tv_site));

        placed(submit);
        State.MallOrder order = BACKEND.state.mallOrders.get(0);
        // deliverType 2 records pick-up delivery, and the address detail is the point's name.
        assertEquals(2, order.deliverType);
        assertEquals("花园路2号健康驿站", order.address.get("detail"));
        // 18.8 with the quantity back at 1 and no coins chosen.
        assertEquals(18.8, order.payPrice, 0.001);
    }
}
