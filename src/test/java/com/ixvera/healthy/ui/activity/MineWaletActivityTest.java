/*
 * Drives the wallet screen under Robolectric against a shared in-process Backend, with a logged-in
 * user whose money is set to 50 and whose food stamps are set to 20. One test starts a food-stamp
 * recharge and checks its input checks. It then pays by Alipay, marks the payable as paid by hand
 * and reads the one row in the bill. The other test binds a WeChat payee QR through the account
 * screens, tries to withdraw more than the balance, withdraws 30 and reads the record list. Each
 * screen is built from the intent the previous tap started, so the steps must run in the order
 * written.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.money.BillActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The wallet (MyFragment's money row opens it): balances, recharge, withdraw to a bound QR, records and bill. */
@RunWith(RobolectricTestRunner.class)
public class MineWaletActivityTest {

    /**
     * Static, so every test in the class shares one backend; setUp resets it so that no orders,
     * payees or records carry over between tests.
     */
    private static final Backend BACKEND = Backend.start();
    /**
     * This is the backend's own record for the logged-in phone, so the tests change and read its
     * balances directly instead of asking the screens.
     */
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        // The wallet formats these with two decimals, which is why the screens are expected to
        // show "50.00" and "20.00".
        user.money = 50;
        user.foodStamps = 20;
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the tap's work run (bound clicks ignore a second tap in the same frame). */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so a started intent or a toast is
        // already recorded when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls rather than asserting once, for toasts that appear only after a network reply has come
     * back.
     */
    private static void toast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rechargeStaysUnpaidAndAPaidOneShowsInTheBill() {
        MineWaletActivity wallet = Robolectric.buildActivity(MineWaletActivity.class).setup().get();
        Await.until(() -> text(wallet, R.id.tv_balance).equals("50.00"));
        assertEquals("20.00", text(wallet, R.id.tv_food));
        click(wallet.findViewById(R.id.tv_food_recharge));
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        // getNextStartedActivity also removes the intent from the queue, so this intent is kept
        // and reused below to build the recharge screen with the same extras.
        assertEquals(4, intent.getIntExtra("type", 0));

        RechargeOnDrawExchangeActivity recharge = Robolectric.buildActivity(RechargeOnDrawExchangeActivity.class, intent).setup().get();
        click(recharge.findViewById(R.id.btn_choose_subit));
        // Both of these checks stop before any request is sent, so the toast can be asserted at
        // once without waiting.
        assertEquals("请输入充值粮票", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.edt_input_money)).setText("30");
        click(recharge.findViewById(R.id.btn_choose_subit));
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        click(recharge.findViewById(R.id.llyt_zfb));
        click(recharge.findViewById(R.id.btn_choose_subit));
        // The Alipay order is posted and recorded on the server, yet the screen reports a failure,
        // and the food stamps stay at 20 because creating the payable credits nothing.
        toast("支付失败");
        assertTrue(BACKEND.calls.contains("POST /api/v1/pay/alipay"));
        // The reset in setUp leaves this as the only payable, so taking the first value picks the
        // recharge just made.
        State.Payable order = BACKEND.state.payables.values().iterator().next();
        assertEquals(30, order.amount, 0.001);
        assertEquals(20, user.foodStamps, 0.001);

        order.payType = 2; // the payment platform's notice to the server, which the stand-in does not model
        // Running the paid callback credits the recharge: 20 + 30 = 50, which the last assertion
        // checks after the bill has been read.
        order.onPaid.run();
        click(wallet.findViewById(R.id.tv_bill));
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView rows = bill.findViewById(R.id.rcl);
        Await.until(() -> rows.getAdapter().getItemCount() == 1);
        // The RecyclerView needs a measure and layout pass before view holders exist; without it
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("充值", ((TextView) row.findViewById(R.id.tv_record_type)).getText().toString());
        assertEquals("30.00", ((TextView) row.findViewById(R.id.tv_record_price)).getText().toString());
        assertEquals(50, user.foodStamps, 0.001);
    }

    @Test
    public void withdrawsToABoundWeChatQrWithinTheBalance() throws IOException {
        // The grant comes before the screens are built, so opening the QR picker later shows no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MineWaletActivity wallet = Robolectric.buildActivity(MineWaletActivity.class).setup().get();
        Await.until(() -> text(wallet, R.id.tv_balance).equals("50.00"));
        click(wallet.findViewById(R.id.tv_draw));
        RechargeOnDrawExchangeActivity draw = Robolectric.buildActivity(RechargeOnDrawExchangeActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        // With no payee bound, the withdraw screen shows a dialog; the test waits until its
        // confirm button is present before tapping it to reach the account list.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuichuqueding) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuichuqueding));
        Intent intent = shadowOf(draw).getNextStartedActivity();
        BandAccountActivity accounts = Robolectric.buildActivity(BandAccountActivity.class, intent).setup().get();
        click(accounts.findViewById(R.id.llyt_wx));

        BandWeChatAlipayActivity bind = Robolectric.buildActivity(BandWeChatAlipayActivity.class,
                shadowOf(accounts).getNextStartedActivity()).setup().get();
        // The title bar's right text submits the binding; the first two taps fail in order on the
        // missing name and then on the missing QR.
        click(bind.mTitleBar.tvRight);
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.edt_true_name)).setText("张三");
        click(bind.mTitleBar.tvRight);
        assertEquals("请上传您的收款码", ShadowToast.getTextOfLatestToast());
        click(bind.findViewById(R.id.tv_upload));
        File qr = File.createTempFile("payee", ".png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            // Three arbitrary bytes are enough, because only the file's path is handed to the
            // screen.
            out.write(new byte[] {1, 2, 3});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(qr.getPath(), 1));
        // Answers the picker's pending request as if the file had been chosen; the for-result
        // intent has to be taken from the queue for this to match.
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        click(bind.mTitleBar.tvRight);
        Await.until(bind::isFinishing);
        // The binding is stored under key "2", which this flow reaches through the WeChat option.
        assertEquals("张三", user.payees.get("2").get("realname"));

        View wx = draw.findViewById(R.id.llyt_wx);
        // Once the binding is saved, the withdraw screen offers only the bound WeChat option and
        // hides the Alipay one.
        assertEquals(View.VISIBLE, wx.getVisibility());
        assertEquals(View.GONE, draw.findViewById(R.id.llyt_zfb).getVisibility());
        click(wx);
        ((EditText) draw.findViewById(R.id.edt_input_money)).setText("80");
        click(draw.findViewById(R.id.btn_choose_subit));
        // Asking for 80 against a balance of 50 is refused with this toast, and nothing is sent.
        toast("余额不足");
        click(draw.findViewById(R.id.tv_all_type));
        // The "all" button fills in the whole balance as a whole number, "50" rather than "50.00".
        assertEquals("50", text(draw, R.id.edt_input_money));
        ((EditText) draw.findViewById(R.id.edt_input_money)).setText("30");
        click(draw.findViewById(R.id.btn_choose_subit));
        Await.until(draw::isFinishing);
        // The withdrawal leaves 50 − 30 = 20, and the wallet screen is then expected to refresh to
        // show this.
        assertEquals(20, user.money, 0.001);
        Await.until(() -> text(wallet, R.id.tv_balance).equals("20.00"));

        click(wallet.findViewById(R.id.llyt_all));
        MalletRecordActivity records = Robolectric.buildActivity(MalletRecordActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView rows = records.findViewById(R.id.rlv_record);
        // Two items are expected: a month header row, then the single withdrawal line under it.
        Await.until(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        String month = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString();
        // The header is expected in the form yyyy-MM; only that form is checked, not which month
        // it is.
        assertTrue(month, month.matches("\\d{4}-\\d{2}"));
        View line = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("提现", ((TextView) line.findViewById(R.id.tv_record_type)).getText().toString());
        assertEquals("-30.00", ((TextView) line.findViewById(R.id.tv_record_price)).getText().toString());
    }
}
