/*
 * Checks that a saved log-in survives in shared preferences and that log-out clears it.
 * LoginCheckUtils saves a parsed LoginBean, and a second PreferenceProvider over the same
 * application then reads the token, id, mobile and log-in flag back. After clearUserInfo, the same
 * reader sees those values, and the order number, gone.
 */
package com.ixvera.healthy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.PreferenceProvider;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckUtilsTest {

    @Test
    public void logInIsStoredAsThePreferencesReadItAndClearedOnLogOut() {
        LoginCheckUtils.saveLoginInfo(JSONUtils.jsonString2Bean(
                "{\"token\":\"t-1\",\"id\":\"7\",\"mobile\":\"13800001111\"}", LoginBean.class));
        // The order number is set so the test can prove that clearUserInfo also removes values
        // beyond the log-in fields.
        MyApplication.mPreferenceProvider.setOrderNo("P1");
        // a fresh reader of the same preferences, as the app's next start has
        PreferenceProvider read = new PreferenceProvider(RuntimeEnvironment.getApplication());
        assertEquals("t-1", read.getToken());
        assertEquals("7", read.getUId());
        assertEquals("13800001111", read.getMobile());
        assertTrue(read.getIsLogin());
        // The mobile is masked by keeping the first three and last four digits: "13800001111"
        // becomes "138****1111".
        assertEquals("138****1111", CommonUtil.phoneReplaceWithStar(read.getMobile()));

        // The clear goes through the app's own provider, yet the separate reader sees nulls, so
        // both must read the same stored preferences.
        LoginCheckUtils.clearUserInfo();
        assertNull(read.getToken());
        assertFalse(read.getIsLogin());
        assertNull(read.getMobile());
        assertNull(read.getOrderNo());
    }
}
