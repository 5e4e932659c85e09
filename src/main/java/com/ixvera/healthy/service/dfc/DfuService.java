package com.ixvera.healthy.service.dfc;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import com.ixvera.healthy.ui.activity.archives.HeartRateActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service that flashes the band's firmware. Its notification opens the heart-rate
 * screen, which shows the upgrade progress.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return HeartRateActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
