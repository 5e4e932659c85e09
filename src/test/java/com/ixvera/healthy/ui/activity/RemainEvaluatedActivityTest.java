/*
 * Drives the mall review flow against an in-process Backend. An order is placed and paid, its
 * screen opens the goods list, and each goods row launches a review screen whose commit stores a
 * GoodsComment in the backend state. Each screen is built by hand from the intent the previous
 * screen recorded, because Robolectric records a start instead of launching it, and results are
 * handed back with receiveResult. The test checks the validation toast and the stored comment
 * fields. It also checks that the row label turns from 去评价 to 已评价, that a second review of the
 * same goods is refused, and that the order's code moves only when every item has a review.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MallOrders;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Received goods are reviewed one by one with a rating, text and a photo; a reviewed item is not reviewed again. */
@RunWith(RobolectricTestRunner.class)
public class RemainEvaluatedActivityTest {

    /**
     * One backend serves the whole class, and setUp resets its state before each test so that no
     * comment or order carries over.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        // The camera and storage permissions are granted up front so that permission checks on the
        // review screen's add-picture path pass without a prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void eachItemIsReviewedOnceAndTheOrderIsThenDone() throws Exception {
        State.User user = Session.logIn(BACKEND, "13800001111");
        State.MallOrder order = MallOrders.paid(BACKEND, MallOrders.place(BACKEND, user, 1, 2), 3);
        // The code is set by hand so the test can watch it: after one of two reviews it stays at
        // 10, and it becomes 11 only after the second.
        order.code = 10;
        RemainEvaluatedActivity screen = Robolectric.buildActivity(RemainEvaluatedActivity.class,
                new Intent().putExtra("order_no", order.orderNo)).setup().get();
        TextView number = screen.findViewById(R.id.tv_order_number);
        // The order number appears only after the screen's request returns, so waiting for it
        // makes the tap below act on loaded data.
        Await.until(() -> order.orderNo.contentEquals(number.getText()));
        click(screen.findViewById(R.id.tv_go_to_pay));
        // The controller is kept, not only the activity, so the goods screen can be paused while a
        // review screen is on top and resumed afterwards to show the new label.
        ActivityController<CommentShopActivity> goodsScreen = Robolectric.buildActivity(CommentShopActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        CommentShopActivity goods = goodsScreen.get();
        RecyclerView rows = goods.findViewById(R.id.rcl);
        // A RecyclerView under Robolectric has no child views until it is measured and laid out; a
        // 1000 by 2000 box holds both goods rows, so getChildAt(0) and getChildAt(1) both exist.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("去评价", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.tv_comment).performClick();
        // The row starts the review for a result, and the recorded request intent is kept because
        // receiveResult needs it to match the goods screen's request code.
        ShadowActivity.IntentForResult review = shadowOf(goods).getNextStartedActivityForResult();
        goodsScreen.pause();
        // parcelled delivers the extras as a device would, so the review screen only sees values
        // that survive a parcel round trip.
        TripartiteActivity first = Robolectric.buildActivity(TripartiteActivity.class, parcelled(review.intent)).setup().get();
        assertEquals("有机燕麦片 1kg", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
        // A commit with empty text is refused with a toast before anything is sent.
        click(first.findViewById(R.id.btn_commit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.et_message)).setText("口感很好");
        click(first.findViewById(R.id.cb_select));
        // The picker that this tap starts is never run; its result is delivered below by hand, as
        // one LocalMedia that points to a three-byte temp file.
        click(first.findViewById(R.id.iv_add_pic));
        File photo = File.createTempFile("oats", ".png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 0));
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        click(first.findViewById(R.id.btn_commit));
        // The commit completes off the main thread, and the screen finishing marks that the
        // backend has answered.
        Await.until(first::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The comment is read from backend state rather than the UI, so each field is checked as
        // the server stored it.
        State.GoodsComment comment = BACKEND.state.goodsComments.get(0);
        assertEquals(1, comment.goodsId);
        assertEquals("口感很好", comment.content);
        assertEquals(1, comment.status);
        assertEquals(5.0, comment.score, 0);
        assertEquals(1, comment.images.size());
        // The review's own result code is passed back with the original request intent, and
        // resuming afterwards lets the goods screen redraw its rows.
        shadowOf(goods).receiveResult(review.intent, shadowOf(first).getResultCode(), null);
        goodsScreen.resume();
        // A second layout pass turns the rebound rows into real children before their labels are
        // read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("已评价", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        // One of the two items is still unreviewed, so the order keeps the code set above.
        assertEquals(10, order.code);

        // The same intent opens a new review of goods that already has a comment; the backend
        // refuses it, and the reply arrives asynchronously, so the toast is awaited.
        TripartiteActivity again = Robolectric.buildActivity(TripartiteActivity.class, parcelled(review.intent)).setup().get();
        ((EditText) again.findViewById(R.id.et_message)).setText("再评一次");
        click(again.findViewById(R.id.btn_commit));
        Await.until(() -> "该商品已评价".equals(ShadowToast.getTextOfLatestToast()));

        // Reviewing the second row's goods, without a photo, completes the order: the code becomes
        // 11 and two comments exist.
        rows.getChildAt(1).findViewById(R.id.tv_comment).performClick();
        TripartiteActivity second = Robolectric.buildActivity(TripartiteActivity.class,
                parcelled(shadowOf(goods).getNextStartedActivityForResult().intent)).setup().get();
        ((EditText) second.findViewById(R.id.et_message)).setText("很新鲜");
        click(second.findViewById(R.id.btn_commit));
        Await.until(second::isFinishing);
        assertEquals(11, order.code);
        assertEquals(2, BACKEND.state.goodsComments.size());
    }

    /** A tap, then the main looper runs, as between two taps of a user (ButterKnife ignores a second tap before). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as another screen receives it on a device: its extras copied through a parcel. */
    private static Intent parcelled(Intent intent) {
        // Parcel.obtain takes a parcel from a pool, and recycle gives it back once the copy has
        // been read.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0; otherwise
        // createFromParcel would read past the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
