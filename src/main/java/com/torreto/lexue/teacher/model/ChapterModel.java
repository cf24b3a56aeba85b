/*
 * Recursive chapter tree in which each node carries a string id, a name, a list of PointModel
 * entries and a list of child ChapterModel nodes. Either list is null when unset.
 */
package com.torreto.lexue.teacher.model;

import java.util.List;

public class ChapterModel {

	private String id;
	private String name;
	private List<PointModel> points;
	private List<ChapterModel> subchapters;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public List<PointModel> getPoints() {
		return points;
	}
	public List<ChapterModel> getSubchapters() {
		return subchapters;
	}
}
