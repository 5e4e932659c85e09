package com.ixvera.healthy.utils;

/**
 * Push registration values. The push service is a stand-in here, so these are placeholders.
 */
public class UMengHelper {

    public static final String APP_KEY = "umeng_app_key";
    public static final String CHANNEL_ID = "umeng";
    public static final String MESSAGE_SECRET = "umeng_message_secret";
}
