/*
 * Sorts cities for an indexed list by their pinyin initials. The "@" entry goes before everything
 * and "#" after everything; the rest follow plain string order.
 */
package com.torreto.lexue.teacher.tools;

import com.torreto.lexue.teacher.model.CityModel;

import java.util.Comparator;

/**
 * Orders cities by their pinyin initials, "@" (the located/hot city) first and "#" last.
 */
public class CityComparator implements Comparator<CityModel> {

	@Override
	public int compare(CityModel city1, CityModel city2) {
		String first = city1.getPinyinShort();
		String second = city2.getPinyinShort();
		if (first.equals(second)) {
			return 0;
		}
		// "@" is tested before "#", so comparing "@" with "#" gives -1. Two equal keys have
		// already returned 0 above.
		if (first.equals("@") || second.equals("#")) {
			return -1;
		}
		if (first.equals("#") || second.equals("@")) {
			return 1;
		}
		return first.compareTo(second);
	}
}
