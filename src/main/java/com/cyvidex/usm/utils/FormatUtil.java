package com.cyvidex.usm.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class FormatUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern FLOAT = Pattern.compile("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)$");

    private FormatUtil() {
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * A plain decimal number such as "12", "-3.5" or ".5".
     */
    public static boolean isFloat(String text) {
        return !TextUtils.isEmpty(text) && FLOAT.matcher(text).matches();
    }

    /**
     * True when Long.parseLong accepts the text.
     */
    public static boolean isLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
