/*
 * Checks PatternUtils' phone rule, which wants eleven digits led by 1. Also checks that a share
 * link splits into its query key and its numeric id.
 */
package com.torreto.lexue.teacher.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class PatternUtilsTest {
    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(PatternUtils.isValidPhoneNumber("13800138000"));
        // A leading 2 fails, and so do ten digits.
        assertFalse(PatternUtils.isValidPhoneNumber("23800138000"));
        assertFalse(PatternUtils.isValidPhoneNumber("1380013800"));
    }

    @Test
    public void shareUrlGivesItsKeyAndId() {
        assertArrayEquals(new String[]{"class", "42"}, PatternUtils.parseShareUrl("http://m.sample-site.example/?class=42"));
        // A non-numeric id makes the whole parse null, not a pair with a bad id.
        assertNull(PatternUtils.parseShareUrl("http://m.sample-site.example/?class=abc"));
    }
}
