/*
 * Wraps a single int value that is exposed read-only and never assigned inside the class.
 */
package com.torreto.lexue.teacher.model;

public class AnnatationResult {

	private int value;

	public int getValue() {
		return value;
	}
}
