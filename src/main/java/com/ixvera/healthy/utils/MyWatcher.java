/*
 * Corrects the field after each edit and makes at most one change per pass. Each rule returns
 * after its change, and that change fires afterTextChanged again, so later rules run on later
 * passes until the text conforms.
 */
package com.ixvera.healthy.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number field to at most intDigits before the point and decimals after it
 * (0 decimals: whole numbers only).
 */
public class MyWatcher implements TextWatcher {

    private final int intDigits;
    private final int decimals;

    public MyWatcher(int intDigits, int decimals) {
        this.intDigits = intDigits;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf('.');
        // When no decimals are allowed, the point itself is deleted.
        if (point >= 0 && decimals == 0) {
            s.delete(point, point + 1);
            return;
        }
        if (point == 0) {
            // A leading point gets a 0 in front of it, so ".5" becomes "0.5".
            s.insert(0, "0");
            return;
        }
        String intPart = point < 0 ? text : text.substring(0, point);
        // Drops one leading zero per pass, so "007" becomes "07" and then "7".
        if (intPart.length() > 1 && intPart.startsWith("0")) {
            s.delete(0, 1);
            return;
        }
        if (intPart.length() > intDigits) {
            // Cuts the extra digits of the whole part; with intDigits 3, "12345.6" becomes
            // "123.6".
            s.delete(intDigits, intPart.length());
            return;
        }
        if (point >= 0 && text.length() - point - 1 > decimals) {
            // Trims extra decimals; with decimals 2, "1.2345" becomes "1.23".
            s.delete(point + 1 + decimals, text.length());
        }
    }
}
