/*
 * Wraps a nested Value that carries only a studentCount; getValue returns null while value is
 * unset.
 */
package com.torreto.lexue.teacher.model;

public class ClassMenberResult {

	private Value value;

	public Value getValue() {
		return value;
	}
	public static class Value {
		private int studentCount;

		public int getStudentCount() {
			return studentCount;
		}
	}
}
