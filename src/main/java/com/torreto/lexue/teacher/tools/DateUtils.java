/*
 * Removes leading zeros from a month string by parsing it as an integer. " 7 " gives "7", and text
 * that is not a number comes back as given.
 */
package com.torreto.lexue.teacher.tools;

public class DateUtils {

	/**
	 * A month as written in a date ("02") without its leading zero ("2").
	 */
	public static String formatMonth(String month) {
		try {
			return String.valueOf(Integer.parseInt(month.trim()));
		} catch (NumberFormatException e) {
			return month;
		}
	}
}
