/*
 * Builds the measurement screen with no extras, presses its commit button, and feeds the recorded
 * Intent into the result screen, whose documentation link must start
 * CompleteDocumentationActivity. No backend is started for this test, and Ui.ready runs before any
 * activity is built.
 */
package com.ixvera.healthy.ui.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvera.healthy.R;
import com.ixvera.healthy.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing starts the measurement screen; started, it leads to the result and on to the record list. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementActivityTest {

    @Test
    public void measurementLeadsToTheResultAndTheRecords() {
        Ui.ready();
        MeasurementActivity measurement = Robolectric.buildActivity(MeasurementActivity.class).setup().get();
        Ui.click(measurement.findViewById(R.id.btn_commit));
        // The start is only recorded, so the result screen is built from that Intent by hand.
        Intent toResult = shadowOf(measurement).getNextStartedActivity();
        assertEquals(MeasuringResultActivity.class.getName(), toResult.getComponent().getClassName());
        MeasuringResultActivity result = Robolectric.buildActivity(MeasuringResultActivity.class, toResult).setup().get();
        Ui.click(result.findViewById(R.id.tv_complete_documentation));
        assertEquals(CompleteDocumentationActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
