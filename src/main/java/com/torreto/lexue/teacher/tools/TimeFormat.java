/*
 * Turns a count of seconds into display text. Below a minute the seconds appear bare; from 60 up,
 * minutes and seconds are each padded to two digits. Zero or negative input becomes 0.
 */
package com.torreto.lexue.teacher.tools;

import java.util.ArrayList;
import java.util.List;

public class TimeFormat {
	
	public static String formatSeconds(int second) {
		if (second <= 0) {
			return "0秒";
		}
		
		StringBuilder buffer = new StringBuilder();
		
		if (second < 60) {
			buffer.append(second);
			buffer.append("秒");
		} else {
			// 分钟
			int min = second / 60;
			// 秒
			int sec = second % 60;
			
			// For example, 125 gives min 2 and sec 5, shown as "02分05秒", while 45 stays "45秒".
			buffer.append(padTwoDigits(min));
			buffer.append("分");
			buffer.append(padTwoDigits(sec));
			buffer.append("秒");
		}
		
		return buffer.toString();
	}
	
	public static String padTwoDigits(int time) {
		// Only 0 to 9 gain a leading zero, so 123 stays "123" and -3 stays "-3".
		if (time >= 0 && time < 10) {
			return "0" + time;
		}
		
		return "" + time;
	}
	
	public static String formatQuoteTime(int second) {
		if (second <= 0) {
			return "0\"";
		}

		StringBuilder buffer = new StringBuilder();

		if (second < 60) {
			buffer.append(second);
			buffer.append("\"");
		} else {
			// 分钟
			int min = second / 60;
			// 秒
			int sec = second % 60;

			// Same split as formatSeconds with ' and " marks, so 125 becomes 02'05".
			buffer.append(padTwoDigits(min));
			buffer.append("'");
			buffer.append(padTwoDigits(sec));
			buffer.append("\"");
		}

		return buffer.toString();
	}
	
	public static List<String> splitTime(int second) {
		List<String> times = new ArrayList<String>();
		if (second <= 0) {
			times.add("0");
		} else if (second < 60) {
			times.add(second + "");
		} else {
			int minutes = second / 60;
			int seconds = second % 60;
			
			// The list has one element below a minute, e.g. ["45"], and two from a minute up, e.g.
			// ["02","05"] for 125, so callers must check its size.
			times.add(padTwoDigits(minutes));
			times.add(padTwoDigits(seconds));
		}
		
		return times;
	}

}
