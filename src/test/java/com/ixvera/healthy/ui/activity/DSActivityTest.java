/*
 * Checks that DSActivity, started with the time and url extras its callers pass, shows the time as
 * its day label and loads the url unchanged in its web view.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvera.healthy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Started with the extras its callers (MovementActivity, HeartRateActivity, CalendarPop) give. */
@RunWith(RobolectricTestRunner.class)
public class DSActivityTest {

    @Test
    public void showsTheChartPageUnderItsDay() {
        String url = "https://app.example/charts/index.html?token=t&date=2026-01-05";
        DSActivity ds = Robolectric.buildActivity(DSActivity.class,
                new Intent().putExtra("time", "2026-01-05").putExtra("url", url)).setup().get();
        assertEquals("2026-01-05", ((TextView) ds.findViewById(R.id.tv_time)).getText().toString());
        // The web view is reached through ds.webView.getView(); its shadow records the last URL
        // loaded, which must equal the url extra.
        assertEquals(url, shadowOf((WebView) ds.webView.getView()).getLastLoadedUrl());
    }
}
