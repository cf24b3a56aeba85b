/*
 * Plain holder for a class's chapter accuracy results: one good entry, one poor entry and the full
 * chapter list. Each setter stores the reference it is given and each getter returns it, with no
 * checks or derived values.
 */
package com.torreto.lexue.teacher.model;

import java.util.List;

/**
 * 章节信息
 */
public class ClassMathChapterAccuracy {
	private ChapterAccuracy good;//最佳的
	private ChapterAccuracy poor;//最差的
	private List<ChapterAccuracy> chapters;//正确率
	
	public ChapterAccuracy getGood() {
		return good;
	}

	public void setGood(ChapterAccuracy good) {
		this.good = good;
	}

	public ChapterAccuracy getPoor() {
		return poor;
	}

	public void setPoor(ChapterAccuracy poor) {
		this.poor = poor;
	}

	public List<ChapterAccuracy> getChapters() {
		return chapters;
	}

	public void setChapters(List<ChapterAccuracy> chapters) {
		this.chapters = chapters;
	}

}
