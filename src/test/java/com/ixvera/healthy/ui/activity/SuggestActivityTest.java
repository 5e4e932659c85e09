/*
 * Covers three support screens against a reset backend and a logged-in user: feedback with a type
 * and a photo, the fee question page with its dial sheet, and a question about an order. Helpers
 * click a view and then run queued main-thread work, find a ListView inside a dialog, and answer
 * the photo picker's started activity with one temp file. Sent feedback is read back from the
 * user's state.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Feedback with its type and photo, the fee question sheet, and a question about an order. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        // Granted before each test so the screens' photo steps don't meet a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Clicks and then idles the main looper, so work the click posts has run before the next
     * assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first ListView in the view's tree, returning null when there is
     * none; the loop condition also checks instanceof, so a plain view simply ends the loop.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the photo grid's add cell and answers the picker with one picture. */
    private static void pickPhoto(Activity activity) throws IOException {
        // findViewHolderForAdapterPosition returns null until the grid is laid out, so it is
        // measured and laid out first.
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        // Cell 0 is the add cell; clicking its image starts the picker for a result.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        // A small real file, so the path sent back points at something that exists.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 1));
        // Replies to the last activity started for a result with RESULT_OK and the selection list,
        // as the picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    @Test
    public void sendsFeedbackWithItsTypeAndPhoto() throws IOException {
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        ViewGroup types = suggest.findViewById(R.id.flay_type);
        // Four feedback types are loaded into the layout.
        Await.until(() -> types.getChildCount() == 4);
        click(suggest.findViewById(R.id.btn_suggest_subit));
        // Submitting without a description is refused.
        assertEquals("请填写问题的详细描述", ShadowToast.getTextOfLatestToast());

        // Picks the second type, which is sent as about "2".
        click(types.getChildAt(1).findViewById(R.id.tv_name));
        ((EditText) suggest.findViewById(R.id.et_content)).setText("取餐后订单没有更新");
        pickPhoto(suggest);
        click(suggest.findViewById(R.id.btn_suggest_subit));
        // The screen finishes after the feedback is sent.
        Await.until(suggest::isFinishing);
        Map<String, Object> sent = user.feedback.get(0);
        assertEquals("2", sent.get("about"));
        assertEquals("取餐后订单没有更新", sent.get("content"));
        // One image is sent with the feedback.
        assertEquals(1, ((List<?>) sent.get("images")).size());
    }

    @Test
    public void feeQuestionDialsTheNumberItShows() {
        CostQuestionActivity cost = Robolectric.buildActivity(CostQuestionActivity.class).setup().get();
        TextView phone = cost.findViewById(R.id.tv_phone_code);
        // Waits for the page data to load; the phone line shows 400-000-0000.
        Await.until(() -> phone.getText().toString().equals("400-000-0000"));
        // The fee explanation is loaded into the WebView as data, not as a URL.
        assertTrue(shadowOf((WebView) cost.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("餐费按实际取餐重量计价"));
        click(cost.findViewById(R.id.rel_phone));
        // The phone row opens a dialog whose list holds the dial choice.
        ListView sheet = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("拨打  400-000-0000", sheet.getAdapter().getItem(0));
        // Clicking position 0 directly, without a view, picks the dial item.
        sheet.performItemClick(null, 0, 0);
        Intent dial = shadowOf(cost).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is dialed without its dashes.
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void asksAboutAnOrderOfTheUser() throws IOException {
        // Adds payable C200 for this user; C999 is never added, so the first question is rejected.
        BACKEND.state.payable("C200", user, 16, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderQuestionActivity.class).putExtra("id", "C999");
        OrderQuestionActivity question = Robolectric.buildActivity(OrderQuestionActivity.class, intent).setup().get();
        // With no description yet, the submit is refused with a toast.
        click(question.findViewById(R.id.btn_question_subit));
        assertEquals("请输入问题的描述", ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.et_content)).setText("少称了一份菜");
        click(question.findViewById(R.id.btn_question_subit));
        Await.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The same intent is reused with the existing order id, and a new screen is built from it.
        intent.putExtra("id", "C200");
        question = Robolectric.buildActivity(OrderQuestionActivity.class, intent).setup().get();
        ((EditText) question.findViewById(R.id.et_content)).setText("少称了一份菜");
        pickPhoto(question);
        click(question.findViewById(R.id.btn_question_subit));
        OrderQuestionActivity sent = question;
        Await.until(sent::isFinishing);
        // After sending, the screen finishes and opens the result screen.
        assertEquals(QuestionResultActivity.class.getName(), shadowOf(sent).getNextStartedActivity().getComponent().getClassName());
        // The question is stored under the order it is about.
        assertEquals("C200", user.feedback.get(0).get("about"));
        assertEquals(1, ((List<?>) user.feedback.get(0).get("images")).size());
    }
}
