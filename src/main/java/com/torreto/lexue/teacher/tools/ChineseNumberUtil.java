/*
 * Converts a whole number given as text into Chinese numerals by reading its decimal digits from
 * left to right, giving each one a place unit. Zeros inside the number are held back and written
 * as a single 零 only when a later non-zero digit follows. Trailing zeros are dropped. Text that
 * does not parse, or is outside 0 to 9999, comes back unchanged.
 */
package com.torreto.lexue.teacher.tools;

public class ChineseNumberUtil {

	private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
	/**
	 * Indexed by place: 0 is ones, 1 tens, 2 hundreds and 3 thousands, so the range check below
	 * keeps every unit within this array.
	 */
	private static final String[] UNITS = {"", "十", "百", "千"};

	/**
	 * Writes a whole number below ten thousand in Chinese numerals ("12" gives "十二", "105" gives
	 * "一百零五"); other text is returned unchanged.
	 */
	public static String toChineseNumber(String number) {
		int value;
		try {
			// Surrounding spaces are ignored, so " 12 " gives 十二.
			value = Integer.parseInt(number.trim());
		} catch (NumberFormatException e) {
			return number;
		}
		if (value < 0 || value >= 10000) {
			return number;
		}
		if (value == 0) {
			return DIGITS[0];
		}
		String digits = String.valueOf(value);
		StringBuilder builder = new StringBuilder();
		boolean pendingZero = false;
		for (int i = 0; i < digits.length(); i++) {
			int digit = digits.charAt(i) - '0';
			// For "105" the units run 2, 1, 0 as i goes 0, 1, 2.
			int unit = digits.length() - 1 - i;
			if (digit == 0) {
				// A zero only matters once something has been written, and a run of zeros gives
				// one 零: 1005 gives 一千零五, and 1000 gives 一千 because nothing follows the zeros.
				pendingZero = builder.length() > 0;
				continue;
			}
			if (pendingZero) {
				builder.append(DIGITS[0]);
				pendingZero = false;
			}
			// "十二" rather than "一十二" when ten leads.
			if (!(digit == 1 && unit == 1 && builder.length() == 0)) {
				builder.append(DIGITS[digit]);
			}
			builder.append(UNITS[unit]);
		}
		return builder.toString();
	}
}
