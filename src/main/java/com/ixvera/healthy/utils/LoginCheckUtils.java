/*
 * Keeps the login session in the shared PreferenceProvider that MyApplication holds. A login
 * stores the token, user id and mobile number and sets the logged-in flag. Logout nulls those
 * fields, clears the flag, and also nulls the profile and order fields.
 */
package com.ixvera.healthy.utils;

import com.ixvera.commoncore.utils.PreferenceProvider;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.bean.LoginBean;

/**
 * Writes the session from a login answer, and wipes it on logout.
 */
public class LoginCheckUtils {

    public static void saveLoginInfo(LoginBean bean) {
        PreferenceProvider provider = MyApplication.mPreferenceProvider;
        provider.setToken(bean.getToken());
        provider.setUId(bean.getId());
        provider.setMobile(bean.getMobile());
        // The flag is set last, after the session fields it stands for.
        provider.setIsLogin(true);
    }

    public static void clearUserInfo() {
        PreferenceProvider provider = MyApplication.mPreferenceProvider;
        provider.setToken(null);
        provider.setIsLogin(false);
        provider.setUId(null);
        provider.setMobile(null);
        provider.setUserName(null);
        provider.setPhoto(null);
        provider.setOrderNo(null);
        provider.setPlateNo(null);
    }
}
