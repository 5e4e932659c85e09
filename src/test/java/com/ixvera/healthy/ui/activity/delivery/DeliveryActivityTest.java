/*
 * Runs the doctor consult flow end to end. askAndOrder goes from the consult centre through the
 * doctor list, the inquiry form and the question to the pay screen. One test then pays by balance
 * with a pay password; the other tries the remaining two pay methods, which must both fail. setUp
 * gives every test the same 150 coins, a balance of 100 and a pay password. Results are read from
 * BACKEND.state.consults and the user's coins and balance, and doctor replies are added directly
 * through consult.reply.
 */
package com.ixvera.healthy.ui.activity.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.ChangePayPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** Doctor consult: ask a chosen doctor (form, question, coin discount), pay, and talk with the doctor. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        Ui.ready();
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        // Set after login and before any screen loads them. The paid test expects the balance to
        // fall from 100 to 71 and the coins from 150 to 50.
        user.coins = 150;
        user.money = 100;
        user.payPassword = "123456";
    }

    /** From the consult centre to the order's pay screen: doctor 王医生 of 血压咨询, with the coin discount. */
    private ArticlePayActivity askAndOrder() {
        DeliveryActivity centre = Robolectric.buildActivity(DeliveryActivity.class).setup().get();
        RecyclerView cates = Ui.laidOut(centre, R.id.recycler_view, 3);
        assertEquals("血压咨询", Ui.text(cates.getChildAt(0), R.id.tv_item_name));
        Ui.click(cates.findViewHolderForAdapterPosition(0).itemView);
        SeleDoctorActivity doctors = Robolectric.buildActivity(SeleDoctorActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = Ui.laidOut(doctors, R.id.recycler_view, 2);
        assertEquals("王医生", Ui.text(list.getChildAt(0), R.id.tv_doctor_name));
        // The doctor's price is 30.00; with the coin discount applied below, the question costs
        // 29.0.
        assertEquals("¥30.00", Ui.text(list.getChildAt(0), R.id.tv_doctor_money));
        Ui.click(list.getChildAt(0).findViewById(R.id.tv_doctor_detail));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("主任医师，擅长高血压的诊治与长期管理。", Ui.text(pop, R.id.tv_pop_mes));
        Ui.click(list.getChildAt(0).findViewById(R.id.tv_doctor_q));

        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class,
                shadowOf(doctors).getNextStartedActivity()).setup().get();
        View screen = ask.getWindow().getDecorView();
        Await.until(() -> Ui.text(screen, R.id.tv_ask_mess).startsWith("提问后医生"));
        // the form's questions come with the inquiry answer: the table is opened once it is in
        Await.until(() -> ReflectionHelpers.getField(ask, "beans") != null);
        // Asking before the inquiry form is filled is refused with the form toast.
        Ui.click(ask.findViewById(R.id.btn_ask));
        assertEquals("请填写问诊表", ShadowToast.getTextOfLatestToast());
        Ui.click(ask.findViewById(R.id.iv_ask_table));
        Dialog table = ShadowDialog.getLatestDialog();
        RecyclerView questions = Ui.laidOut((RecyclerView) table.findViewById(R.id.recycler_view), 2);
        String[] answers = {"150/95", "硝苯地平缓释片"};
        // The answers are stored keyed by question number; the paid test reads them back from the
        // consult's sysinfo.
        for (int i = 0; i < 2; i++) {
            EditText answer = questions.getChildAt(i).findViewById(R.id.edit_ask_item_w);
            answer.requestFocus();
            answer.setText(answers[i]);
        }
        Ui.click(table.findViewById(R.id.tv_ask_confirm));
        Ui.click(ask.findViewById(R.id.btn_ask));
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        EditText question = ask.findViewById(R.id.edit_ask);
        // One hundred copies of one character fill the question. The appended mark must be
        // rejected, leaving the length, the cursor and the counter all at 100.
        question.setText(new String(new char[100]).replace('\0', '问'));
        question.setSelection(100);
        question.append("？");
        assertEquals(100, question.length());
        assertEquals(100, question.getSelectionStart());
        assertEquals("100/100", Ui.text(screen, R.id.tv_ask_num));
        ((EditText) ask.findViewById(R.id.edit_ask)).setText("早上血压偏高，需要调整用药吗？");
        // The coupon row is shown because the user holds coins.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.rel_coupon).getVisibility());
        Ui.click(ask.findViewById(R.id.rel_coupon));
        // Applying the coins lowers the price from 30.00 by 1.00 to 29.0 on the ask button.
        assertEquals("提问¥29.0", Ui.text(screen, R.id.btn_ask));
        Ui.click(ask.findViewById(R.id.btn_ask));
        // The order is created over HTTP, and the pay screen starts only after the answer arrives.
        Await.until(() -> shadowOf(ask).peekNextStartedActivity() != null);
        ArticlePayActivity pay = Robolectric.buildActivity(ArticlePayActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        assertEquals("29.0", Ui.text(pay.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("健康金币已抵扣1.00元", Ui.text(pay.getWindow().getDecorView(), R.id.tv_tips));
        return pay;
    }

    @Test
    public void paysAConsultByBalanceAndTalksWithTheDoctor() {
        ArticlePayActivity pay = askAndOrder();
        State.Consult consult = BACKEND.state.consults.get(0);
        // The form answers are stored as a JSON object keyed by question number.
        assertEquals("{\"1\":\"150/95\",\"2\":\"硝苯地平缓释片\"}", consult.sysinfo);
        Ui.click(pay.findViewById(R.id.llyt_balance));
        Ui.click(pay.findViewById(R.id.btn_pay));
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toPassword = shadowOf(pay).getNextStartedActivity();
        assertEquals(ChangePayPasswordActivity.class.getName(), toPassword.getComponent().getClassName());
        // No button is pressed after the six digits are entered; the wait on pay finishing
        // confirms that the payment went through.
        ChangePayPasswordActivity password = Robolectric.buildActivity(ChangePayPasswordActivity.class, toPassword).setup().get();
        ((EditText) password.findViewById(R.id.passwordEdt)).setText("123456");
        Await.until(pay::isFinishing);
        ArticlePaySuccActivity done = Robolectric.buildActivity(ArticlePaySuccActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("支付方式：余额支付", Ui.text(done.getWindow().getDecorView(), R.id.tv_article_pay_type));
        // The balance falls from 100 to 100 - 29 = 71, and the coins from 150 to 50, so 100 coins
        // were spent for the 1.00 discount.
        assertEquals(71.0, user.money, 1e-9);
        assertEquals(50, user.coins);
        // doctor_pay moves from 1, where the unpaid test leaves it, to 2 once the consult is paid.
        assertEquals(2, consult.doctor_pay);

        // The doctor's reply is written straight into the backend state before the questions list
        // loads it.
        consult.reply(2, "建议晨起前测量并记录一周，再复诊调整。");
        Ui.click(done.findViewById(R.id.btn_look));
        Intent toMine = shadowOf(done).getNextStartedActivity();
        assertEquals(MyQuestionsActivity.class.getName(), toMine.getComponent().getClassName());
        MyQuestionsActivity mine = Robolectric.buildActivity(MyQuestionsActivity.class, toMine).setup().get();
        // Back-to-index finishes the success screen, while the questions screen built just before
        // it stays in use.
        Ui.click(done.findViewById(R.id.btn_back_index));
        assertTrue(done.isFinishing());
        RecyclerView questions = Ui.laidOut(mine, R.id.recycler_view, 1);
        assertEquals("医生回复：建议晨起前测量并记录一周，再复诊调整。", Ui.text(questions.getChildAt(0), R.id.tv_reply_first));
        Ui.click(questions.getChildAt(0).findViewById(R.id.tv_quest_reply));
        View edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.click(edit.findViewById(R.id.tv_pop_send));
        // Sending with an empty field is refused with a toast.
        assertEquals("请填写输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.eidt_pop)).setText("好的，一周后再来问。");
        Ui.click(edit.findViewById(R.id.tv_pop_send));
        // reply_info holds the doctor's reply at index 0 and the user's reply at index 1.
        Await.until(() -> consult.reply_info.size() == 2);
        assertEquals("好的，一周后再来问。", consult.reply_info.get(1).content);

        consult.reply(2, "收到，注意低盐饮食。");
        // Filtering by all consults shows the one row. After the second doctor reply, that row
        // offers tv_quest_most, which opens the detail screen with all three replies.
        Ui.click(mine.findViewById(R.id.tv_right));
        Ui.clickInDialog("全部咨询");
        RecyclerView three = Ui.laidOut(mine, R.id.recycler_view, 1);
        Await.until(() -> three.getChildAt(0).findViewById(R.id.tv_quest_most).isShown());
        Ui.click(three.getChildAt(0).findViewById(R.id.tv_quest_most));
        QuestDetailActivity detail = Robolectric.buildActivity(QuestDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("早上血压偏高，需要调整用药吗？", Ui.text(detail.getWindow().getDecorView(), R.id.tv_quest_mess));
        RecyclerView replies = Ui.laidOut(detail, R.id.recycler_view, 3);
        // Index 1 is the user's reply, between the two doctor replies.
        assertEquals("我回复：好的，一周后再来问。", Ui.text(replies.getChildAt(1), R.id.tv_reply_first));

        Ui.click(mine.findViewById(R.id.tv_right));
        // Filtering by a different category leaves the list empty.
        Ui.clickInDialog("血糖咨询");
        Ui.laidOut(mine, R.id.recycler_view, 0);
    }

    @Test
    public void aliPayAndWeChatAnswerUnpaidAndTheOrderStaysOpen() {
        ArticlePayActivity pay = askAndOrder();
        // The first press uses the method the screen starts with, and the second uses llyt_wx;
        // both must end in the failure toast.
        Ui.click(pay.findViewById(R.id.btn_pay));
        Await.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Ui.click(pay.findViewById(R.id.llyt_wx));
        // Toasts are cleared so that the second wait cannot match the toast left by the first
        // failure.
        ShadowToast.reset();
        Ui.click(pay.findViewById(R.id.btn_pay));
        Await.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the order stays open: the pay screen stays up, doctor_pay stays 1, and
        // the coins and balance are untouched.
        assertTrue(!pay.isFinishing());
        assertEquals(1, BACKEND.state.consults.get(0).doctor_pay);
        assertEquals(150, user.coins);
        assertEquals(100.0, user.money, 1e-9);
    }
}
