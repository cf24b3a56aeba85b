/*
 * Plain holder that splits completion data into an unfinished list and a finished list. Both
 * getters return null until the matching setter has run.
 */
package com.torreto.lexue.teacher.model;

import java.util.List;

/**
 * 完成情况
 */
public class Completion {
	private List<CompletionUnFinish> unfinish;
	private List<CompletionFinish> finish;
	
	

	public List<CompletionUnFinish> getUnfinish() {
		return unfinish;
	}

	public void setUnfinish(List<CompletionUnFinish> unfinish) {
		this.unfinish = unfinish;
	}

	public List<CompletionFinish> getFinish() {
		return finish;
	}

	public void setFinish(List<CompletionFinish> finish) {
		this.finish = finish;
	}

}
