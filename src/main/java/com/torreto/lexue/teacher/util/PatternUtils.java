/*
 * Checks and parses strings with fixed regular expressions for phone numbers and for the app's
 * share and site URLs.
 */
package com.torreto.lexue.teacher.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

public class PatternUtils {
    /**
     * A 1 followed by exactly ten digits, eleven digits in all.
     */
    private static final String PHONE_PATTERN = "^[1][0-9]{10}$";
    private static final String SHARE_URL_PATTERN = "^(http://m.sample-site.example/)\\?([a-zA-Z0-9]+)=(\\d+)$";
    private static final String WEB_URL_PATTERN   = "^(http|https)://([a-z0-9.-]+)\\.sample-site\\.example/(.*)$";

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return Pattern.matches(PHONE_PATTERN, phoneNumber);
    }

    /**
     * Returns the query key and numeric value of a matching share URL, e.g. ?id=42 gives {"id",
     * "42"}; anything else gives null.
     */
    public static String[] parseShareUrl(String url) {
        if (Pattern.matches(SHARE_URL_PATTERN, url)) {
            String[] result = null;
            try {
                result = url.replaceAll(SHARE_URL_PATTERN, "$2,$3").split(",");
            } catch (Exception ignored) {
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Lowercases first, then requires http or https and at least one host label before the site's
     * domain; null or empty gives false.
     */
    public static boolean isSiteUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.toLowerCase(Locale.getDefault());
            return Pattern.matches(WEB_URL_PATTERN, url);
        } else {
            return false;
        }
    }
}
