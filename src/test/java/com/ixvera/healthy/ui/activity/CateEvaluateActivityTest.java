/*
 * Tests rating canteen dishes after an order has been paid and received. The finished helper
 * places, pays and confirms an order through backend calls, opens its finished order screen and
 * taps comment. It leaves the next started screen for the test to build: the evaluate screen for a
 * single dish, or a dish list for several. The first test checks that an empty comment is refused,
 * then attaches a photo, a star rating, anonymity and text, reads the saved comment back from the
 * backend and the dish page, and sees a second rating refused. The second test evaluates one dish
 * of two and checks that the list marks it done.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.call;
import static com.ixvera.healthy.ui.activity.CanteenTests.click;
import static com.ixvera.healthy.ui.activity.CanteenTests.row;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.adapter.PlaceOrderBean;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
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
import java.util.Collections;
import java.util.HashMap;

/** Evaluating a finished canteen order's dish with a rating, text, anonymity and a photo. */
@RunWith(RobolectricTestRunner.class)
public class CateEvaluateActivityTest {

    /**
     * Shared by every test and reset in setUp, so orders from one test never show up in another.
     */
    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes goods id and quantity pairs; for example, finished(3, 1, 5, 1) orders one each of
     * dishes 3 and 5. order_type 10 with finished set opens the state that offers comment.
     */
    private CateOrderActivity finished(int... goodsAndNums) {
        String orderNo = CanteenTests.order(BACKEND, user, goodsAndNums);
        CanteenTests.paid(BACKEND, user, orderNo);
        call(BACKEND, user, "GoodsOrder/confirmOrder", "order_no", orderNo);
        CateOrderActivity screen = Robolectric.buildActivity(CateOrderActivity.class, new Intent()
                .putExtra("order_no", orderNo).putExtra("order_type", 10).putExtra("finished", true)).setup().get();
        // Comment is tapped only after the detail has loaded, which the matching order number
        // shows.
        Await.until(() -> screen.tvOrderNumber.getText().toString().equals(orderNo));
        click(screen.findViewById(R.id.tv_comment));
        return screen;
    }

    @Test
    public void anAnonymousRatingWithAPhotoIsShownOnTheDish() throws Exception {
        CateOrderActivity order = finished(4, 1);
        // For a one-dish order, the comment button goes straight to the evaluate screen, whose
        // intent is taken from the order screen.
        CateEvaluateActivity evaluate = Robolectric.buildActivity(CateEvaluateActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        assertEquals("健康食堂（总店）", text(evaluate, R.id.tv_name));
        click(evaluate.findViewById(R.id.btn_commit));
        // Submitting with no text is refused with a toast asking for content, before any photo or
        // rating is set.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Storage and camera permissions are granted first so that the add-picture tap goes on to
        // start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(evaluate.findViewById(R.id.iv_add_pic));
        ShadowActivity.IntentForResult picker = shadowOf(evaluate).getNextStartedActivityForResult();
        File photo = File.createTempFile("shrimp", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // The picker's result is faked: a three-byte temporary JPEG is wrapped as the single
        // selected LocalMedia under the picker library's result key.
        shadowOf(evaluate).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(
                PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(
                        new LocalMedia(photo.getPath(), 1)))));
        ScaleRatingBar stars = evaluate.findViewById(R.id.issue_rating_environment);
        // The bar is laid out 500 pixels wide so the touch has a width to map onto; a press at x =
        // 350, 70% across, is expected to be stored as the score 4.0.
        stars.layout(0, 0, 500, 50);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 350, 10, 0));
        ((CheckBox) evaluate.findViewById(R.id.cb_select)).setChecked(true);
        ((EditText) evaluate.findViewById(R.id.et_message)).setText("虾仁很新鲜");
        click(evaluate.findViewById(R.id.btn_commit));
        // The screen finishes itself once the submit succeeds, so the toast is read only after
        // that.
        Await.until(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        String comments = call(BACKEND, user, "OrganizationRestaurant/getCommentAll", "goods_id", "4", "type", "1");
        // The saved comment must carry the text, the score 4.0 and an image uploaded to an http
        // URL; because anonymity was checked, it must also carry the anonymous user name instead
        // of the account's.
        assertTrue(comments, comments.contains("\"content\":\"虾仁很新鲜\",\"appraise_score\":\"4.0\",\"images\":[\"http")
                && comments.contains("\"username\":\"匿名用户\""));
        CateDetailsActivity dish = Robolectric.buildActivity(CateDetailsActivity.class, new Intent().putExtra("id", 4)
                .putExtra("map", new HashMap<Integer, PlaceOrderBean>())).setup().get();
        RecyclerView shown = dish.findViewById(R.id.rcl);
        Await.until(() -> shown.getAdapter().getItemCount() > 0);
        assertEquals("匿名用户", text(row(shown, 0), R.id.tv_evaluate_name));
        assertEquals("虾仁很新鲜", text(row(shown, 0), R.id.tv_evaluate_content));
        // Rating the same dish of the same order again, straight through the backend, is refused
        // with a message that the order cannot be evaluated now.
        assertTrue(call(BACKEND, user, "OrganizationRestaurant/foodsComment", "order_no", order.tvOrderNumber.getText()
                .toString(), "goods_id", "4", "content", "再评", "appraise_score", "5.0", "type", "1").contains("订单当前不能评价"));
    }

    @Test
    public void anOrderOfSeveralDishesListsThemToEvaluate() {
        CateOrderActivity order = finished(3, 1, 5, 1);
        // With two dishes, the comment button opens a list instead; the controller is kept so the
        // list can be paused and resumed around the evaluation.
        ActivityController<CommentCateActivity> list = Robolectric.buildActivity(CommentCateActivity.class,
                shadowOf(order).getNextStartedActivity()).setup();
        CommentCateActivity dishes = list.get();
        RecyclerView rows = dishes.findViewById(R.id.rcl);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("去评价", text(row(rows, 1), R.id.tv_comment));
        row(rows, 1).findViewById(R.id.tv_comment).performClick();
        // The row's button starts the evaluate screen for a result, which the list receives once
        // the rating has been sent.
        Intent opened = shadowOf(dishes).getNextStartedActivityForResult().intent;
        assertEquals(CateEvaluateActivity.class.getName(), opened.getComponent().getClassName());

        list.pause();
        // as on a device, the evaluate screen gets its own copy of the row
        Parcel sent = Parcel.obtain();
        opened.writeToParcel(sent, 0);
        sent.setDataPosition(0);
        CateEvaluateActivity evaluate = Robolectric.buildActivity(CateEvaluateActivity.class,
                Intent.CREATOR.createFromParcel(sent)).setup().get();
        ((EditText) evaluate.findViewById(R.id.et_message)).setText("汤很鲜");
        click(evaluate.findViewById(R.id.btn_commit));
        Await.until(evaluate::isFinishing);
        // The evaluate screen's own result code is handed back with no data, and after resuming,
        // the list must show that row as evaluated.
        shadowOf(dishes).receiveResult(opened, shadowOf(evaluate).getResultCode(), null);
        list.resume();
        assertEquals("已评价", text(row(rows, 1), R.id.tv_comment));
    }
}
