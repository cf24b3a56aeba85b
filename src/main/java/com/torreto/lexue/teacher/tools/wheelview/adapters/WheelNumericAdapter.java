/*
 * Gives a wheel the numbers from minValue to maxValue inclusive, turning an item index into its
 * text. Each number is formatted with the optional String.format pattern, and the optional label
 * is added after it.
 */
package com.torreto.lexue.teacher.tools.wheelview.adapters;

import android.content.Context;

/**
 * Numbers from min to max for a wheel, each formatted and followed by an optional label.
 */
public class WheelNumericAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label;

    public WheelNumericAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public WheelNumericAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        // Both ends are included: 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        // Index 0 maps to minValue, so the wheel's index is an offset from the lowest number.
        int value = minValue + index;
        // A pattern such as "%02d" turns 5 into "05"; with no pattern the plain number is used.
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return label != null ? text + label : text;
    }
}
