package com.ixvera.healthy.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.healthy.api.NetUrlUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {

    private static long lastClick, lastClickS, lastClickT;

    /** A server path made absolute against the app server; full URLs and empty values pass as they are. */
    public static String getUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return NetUrlUtils.HTTP + (path.startsWith("/") ? "" : "/") + path;
    }

    /** True when the last call was under a second ago (the tap is to be ignored). */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 1000;
        lastClick = now;
        return fast;
    }

    /** True when the tap may proceed: at least 300 ms since the last accepted one. */
    public static synchronized boolean isFastClickS() {
        long now = System.currentTimeMillis();
        if (now - lastClickS < 300) {
            return false;
        }
        lastClickS = now;
        return true;
    }

    /** True when the tap may proceed: at least 500 ms since the last accepted one. */
    public static synchronized boolean isFastClickT() {
        long now = System.currentTimeMillis();
        if (now - lastClickT < 500) {
            return false;
        }
        lastClickT = now;
        return true;
    }

    public static double div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** Product rounded to two decimals. */
    public static double mulT(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** Every 11-digit run (a mobile number) shown as 138****0000. */
    public static String phoneReplaceWithStar(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /** Keeps the first 3 and last 4 characters and stars the rest. */
    public static String hideId(String id) {
        if (id == null || id.length() <= 7) {
            return id == null ? "" : id;
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 3));
        for (int i = 3; i < id.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    public static boolean isWeb(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Unix seconds as yyyy-MM-dd; anything else is returned as it is. */
    public static String getDayDate(String seconds) {
        if (!isNumeric(seconds)) {
            return seconds;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /** Limits the field to max characters and shows "count/max" in the counter. */
    public static void editChange(Context context, EditText editText, final TextView counter, final int max) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        counter.setText(editText.length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                counter.setText(s.length() + "/" + max);
            }
        });
    }
}
