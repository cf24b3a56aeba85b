/*
 * Gathers separate string and input helpers: MD5 password hashing, parsing and showing server
 * dates, byte-bounded truncation, version comparison, unique names, password visibility on an
 * EditText, and a length filter that reports cut input. The date helpers share
 * SERVER_DATE_FORMATS, with formatDate(String) going through parseCalendar and then
 * formatDate(Date). isNewer relies on parseNumber for each dotted part, and only uniqueName uses
 * the shared Random.
 */
package com.torreto.lexue.teacher.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class PasswordEncoder {
    /**
     * Ordered longest first: SimpleDateFormat.parse needs only a matching prefix, so "yyyy-MM-dd"
     * tried first would accept a full timestamp and drop its time.
     */
    private static final String[] SERVER_DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final String DISPLAY_DATE_FORMAT = "yyyy-MM-dd HH:mm";
    private static final Random random = new Random();

    /**
     * Lower-case hex MD5 of the password, the form the server stores.
     */
    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte into 0 to 255, so each byte gives exactly two hex
                // digits and the 16 bytes make 32 characters.
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A server date ("yyyy-MM-dd HH:mm:ss", minutes or day only also taken), or null.
     */
    public static Calendar parseCalendar(String text) {
        if (text == null) return null;
        for (String format : SERVER_DATE_FORMATS) {
            try {
                // Builds a new formatter on each try, since a SimpleDateFormat instance must not
                // be shared between threads; the text is trimmed, and the default lenient parsing
                // and time zone apply.
                Date date = new SimpleDateFormat(format, Locale.getDefault()).parse(text.trim());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException ignored) {
            }
        }
        // Null when no format fits, which includes empty text.
        return null;
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * A server date as shown to the user; text that is no date is shown as it is.
     */
    public static String formatDate(String text) {
        Calendar calendar = parseCalendar(text);
        // Unparseable or null text comes back unchanged, so callers may get null.
        return calendar == null ? text : formatDate(calendar.getTime());
    }

    /**
     * Minute of the day as "HH:mm".
     */
    public static String formatTime(int minuteOfDay) {
        // Hours wrap at 24: 1530 gives 25 % 24 = 1 and 30, so "01:30".
        return String.format(Locale.getDefault(), "%02d:%02d", minuteOfDay / 60 % 24, minuteOfDay % 60);
    }

    /**
     * month is zero-based, as Calendar.MONTH.
     */
    public static String getMonthText(int month) {
        // 0 gives "1月" and 11 gives "12月".
        return (month + 1) + "月";
    }

    /**
     * Cuts text at a character boundary so that it takes at most maxBytes in the charset.
     */
    public static String truncateToBytes(String text, String charset, int maxBytes) {
        if (text == null) return "";
        try {
            int bytes = 0;
            int end = 0;
            while (end < text.length()) {
                // Steps by code point, so a surrogate pair is never split.
                int next = text.offsetByCodePoints(end, 1);
                int size = text.substring(end, next).getBytes(charset).length;
                // Stops at the first character that would pass the limit: "a中" in UTF-8 with
                // maxBytes 3 keeps "a", since 1 + 3 > 3.
                if (bytes + size > maxBytes) break;
                bytes += size;
                end = next;
            }
            return text.substring(0, end);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name becomes an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Whether version (dotted numbers, "1.2.10") is newer than current; an empty version is not.
     */
    public static boolean isNewer(String version, String current) {
        if (version == null || version.trim().length() == 0) return false;
        String[] a = version.trim().split("\\.");
        // A null current counts as having no parts, so any version with a nonzero part is newer.
        String[] b = current == null ? new String[0] : current.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseNumber(a[i]) : 0;
            int y = i < b.length ? parseNumber(b[i]) : 0;
            // Missing parts count as 0, so "1.2" and "1.2.0" are equal and give false; "1.2.10"
            // beats "1.2.9" because the parts compare as numbers, 10 > 9.
            if (x != y) return x > y;
        }
        return false;
    }

    private static int parseNumber(String part) {
        // Keeps only the leading digits: "3beta" gives 3, and "beta" gives 0.
        String digits = part.replaceAll("\\D.*$", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    /**
     * A name no other call returns, for files and change marks.
     */
    public static String uniqueName() {
        // 17 digits of local time to the millisecond plus 4 random digits; two calls in the same
        // millisecond differ only in that suffix.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", random.nextInt(10000));
    }

    public static void setPasswordVisible(EditText edit, boolean visible) {
        edit.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor at the end of the text after switching.
        edit.setSelection(edit.getText().length());
    }

    /**
     * Caps the input at a length and tells the callback when typed or pasted text is cut.
     */
    public static class LengthLimitFilter extends InputFilter.LengthFilter {
        private final int max;
        private final PasswordVerifyCallback callback;

        public LengthLimitFilter(int max, PasswordVerifyCallback callback) {
            super(max);
            this.max = max;
            this.callback = callback;
        }

        /**
         * For EditText.setFilters; the array holds only this filter.
         */
        public InputFilter[] toFilters() {
            return new InputFilter[]{this};
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The length the field would have after the edit: with 8 characters and max 10,
            // pasting 5 at the end gives 8 - 0 + 5 = 13, so the callback gets (13, 10) and the
            // parent keeps the first 2.
            int length = dest.length() - (dend - dstart) + (end - start);
            if (length > max && callback != null) {
                callback.onLengthExceeded(length, max);
            }
            // The parent does the actual cut; the callback only reports it, and does so before the
            // change is applied.
            return super.filter(source, start, end, dest, dstart, dend);
        }

        public interface PasswordVerifyCallback {
            void onLengthExceeded(int length, int max);
        }
    }
}
