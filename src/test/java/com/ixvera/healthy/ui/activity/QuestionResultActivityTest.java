/*
 * Builds the result screen with the boolean "isok" set to true, checks that it shows the success
 * text, and checks that its back button finishes the activity, with no backend involved.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.healthy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Started as OrderQuestionActivity starts it after the order question was accepted. */
@RunWith(RobolectricTestRunner.class)
public class QuestionResultActivityTest {

    @Test
    public void showsTheSubmittedResultAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionResultActivity.class).putExtra("isok", true);
        QuestionResultActivity activity = Robolectric.buildActivity(QuestionResultActivity.class, intent).setup().get();
        assertEquals("提交成功", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        // isFinishing is checked straight after the click, so finish has to happen inside the
        // click handler itself.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
