/*
 * Read-only finish count, total and percent; the class never computes percent from finish and
 * total.
 */
package com.torreto.lexue.teacher.model;

public class GetClassFinish {

	private int finish;
	private int total;
	private double percent;

	public int getFinish() {
		return finish;
	}
	public int getTotal() {
		return total;
	}
	public double getPercent() {
		return percent;
	}
}
