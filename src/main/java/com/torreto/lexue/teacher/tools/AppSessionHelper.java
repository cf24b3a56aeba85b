/*
 * Lazily created singleton that holds one shared pinyin output format.
 */
package com.torreto.lexue.teacher.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in lower-case pinyin without tones, for searching and sorting by spelling.
 */
public class AppSessionHelper {

	private static AppSessionHelper instance;

	/**
	 * One format object is shared by all calls, which is why toPinyin is synchronized.
	 */
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private AppSessionHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// ü is written as v, so 绿 gives lv.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized AppSessionHelper getInstance() {
		if (instance == null) {
			instance = new AppSessionHelper();
		}
		return instance;
	}

	/**
	 * Each Chinese character becomes its first reading; other characters stay as they are.
	 */
	public synchronized String toPinyin(String text) {
		StringBuilder builder = new StringBuilder();
		if (text == null) {
			// Null input gives an empty string instead of an exception.
			return "";
		}
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination ignored) {
			}
			// Null readings mean that c is not a Chinese character or that the format was
			// rejected, and then the character is copied as it is. For example, "A班" gives "Aban"
			// and "王小明" gives "wangxiaoming".
			if (readings != null && readings.length > 0) {
				builder.append(readings[0]);
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}
}
