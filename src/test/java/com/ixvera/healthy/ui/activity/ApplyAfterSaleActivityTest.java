/*
 * Places and pays a mall order through MallOrders, opens it in ShopSendActivity, and goes from
 * there to ApplyAfterSaleActivity. Submit is tried after each input is added, and each refusal
 * names the next missing one in order: reason, explanation, proof photo. The reason comes from a
 * pop-up list and the photo from a picker result handed back by hand. The last submit must finish
 * the screen, close the dialog, and leave the order on the backend in after-sale with that reason,
 * text, amount and an uploaded image.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MallOrders;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.widget.TitleBarLayout;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The after-sale form takes a reason, an explanation and a photo, and puts the order into after-sale for its first goods. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAfterSaleActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        // Camera and storage permissions are granted up front for the photo step.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aReasonAnExplanationAndAPhotoApplyForAfterSale() throws Exception {
        State.User user = Session.logIn(BACKEND, "13800001111");
        State.MallOrder order = MallOrders.paid(BACKEND, MallOrders.place(BACKEND, user, 1, 2), 3);
        ShopSendActivity send = Robolectric.buildActivity(ShopSendActivity.class,
                new Intent().putExtra("order_no", order.orderNo)).setup().get();
        TextView number = send.findViewById(R.id.tv_order_number);
        // The order number appearing means the order has loaded, so the tap below acts on it.
        Await.until(() -> order.orderNo.contentEquals(number.getText()));
        // On this screen tv_cancel starts the after-sale form, the activity built from the next
        // recorded intent.
        send.findViewById(R.id.tv_cancel).performClick();
        ApplyAfterSaleActivity apply = Robolectric.buildActivity(ApplyAfterSaleActivity.class,
                shadowOf(send).getNextStartedActivity()).setup().get();
        // The form states the most that can be refunded, 58.70, with 0 for shipping.
        assertEquals("最多58.70元，含发货运费0元", ((TextView) apply.findViewById(R.id.tv_message)).getText().toString());
        // Submit is the title bar's right-hand text, not a button in the form.
        TextView submit = ((TitleBarLayout) apply.findViewById(R.id.title_bar)).tvRight;

        submit.performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.tv_cause).performClick();
        RecyclerView reasons = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rcl);
        // Five reasons load into the pop-up's list asynchronously.
        Await.until(() -> reasons.getAdapter().getItemCount() == 5);
        // Measuring and laying out the list by hand creates its view holders; without this
        // findViewHolderForAdapterPosition would find none.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        // The reason at position 2 is 发错货或漏发, shown in tv_cause next.
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("发错货或漏发", ((TextView) apply.findViewById(R.id.tv_cause)).getText().toString());
        submit.performClick();
        assertEquals("请输入退款说明", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_explain)).setText("少了一袋");
        submit.performClick();
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.iv_add_pic).performClick();
        // The add-picture tap starts a picker for a result; its intent is kept so the result can
        // be delivered against it.
        ShadowActivity.IntentForResult picker = shadowOf(apply).getNextStartedActivityForResult();
        File photo = File.createTempFile("receipt", ".png");
        // The file only has to exist with a few bytes so that it can be uploaded.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 0));
        // The selection comes back as a list of LocalMedia under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(apply).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        submit.performClick();
        Await.until(apply::isFinishing);
        assertEquals("售后申请已提交", ShadowToast.getTextOfLatestToast());
        // The dialog shown while submitting must be closed once the screen finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Code 7 is the order state the backend holds after the application.
        assertEquals(7, order.code);
        assertEquals("发错货或漏发", order.refund.reason);
        assertEquals("少了一袋", order.refund.content);
        // The recorded refund is 39.90, not the 58.70 maximum the form showed.
        assertEquals(39.90, order.refund.payment, 0.001);
        assertEquals(1, order.refund.images.size());
        // The image URL points into the backend's /uploads/, so the photo was uploaded before the
        // request was sent.
        assertTrue(order.refund.images.get(0).startsWith(BACKEND.address() + "/uploads/"));
    }
}
