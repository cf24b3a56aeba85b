/*
 * Three-level read-only tree. A PointAnalysis holds a name, a difference and a Levels; Levels
 * holds easy, normal and hard Level entries; each Level holds a clas and a grade Analysis with
 * accuracy, count and time. Reaching one figure takes a chain such as
 * getLevels().getEasy().getClas().getAccuracy(), and any null link throws a NullPointerException.
 */
package com.torreto.lexue.teacher.model;

public class PointAnalysis {

	private String name;
	private double difference;
	private Levels levels;

	public String getName() {
		return name;
	}
	public double getDifference() {
		return difference;
	}
	public Levels getLevels() {
		return levels;
	}
	public static class Levels {
		private Level easy;
		private Level normal;
		private Level hard;

		public Level getEasy() {
			return easy;
		}
		public Level getNormal() {
			return normal;
		}
		public Level getHard() {
			return hard;
		}
	}

	public static class Level {
		private Analysis clas;
		private Analysis grade;

		public Analysis getClas() {
			return clas;
		}
		public Analysis getGrade() {
			return grade;
		}
	}

	public static class Analysis {
		private double accuracy;
		private int count;
		private int time;

		public double getAccuracy() {
			return accuracy;
		}
		public int getCount() {
			return count;
		}
		public int getTime() {
			return time;
		}
	}
}
