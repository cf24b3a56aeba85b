/*
 * Averages question difficulty levels across groups, skipping null groups and null levels. For
 * [[1, 2], [2]] the sum is 5 and the count 3, so 1.67 rounds to 2.
 */
package com.torreto.lexue.teacher.tools;

import java.util.List;

public class DifficultyCalculator {

	/**
	 * The rounded average level of all selected questions, given as one list of levels per
	 * group; base when nothing is selected.
	 */
	public static int calculateLevel(List<List<Integer>> levels, int base) {
		int sum = 0;
		int count = 0;
		for (List<Integer> group : levels) {
			if (group == null) {
				continue;
			}
			for (Integer level : group) {
				if (level != null) {
					sum += level;
					count++;
				}
			}
		}
		// The division is done in float before rounding, so 2.5 becomes 3 and not the truncated 2.
		return count == 0 ? base : Math.round(sum / (float) count);
	}
}
