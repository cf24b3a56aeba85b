/*
 * Holds a knowledge point label with two int progress values. The first is marked as the accuracy
 * rate, and all accessors just store and return.
 */
package com.torreto.lexue.teacher.model;

/**
 * 知识点正确率
 */
public class Knowledge {

	private String num;// 知识点
	private int progressFirst;// 正确率
	private int progressSecond;
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public int getProgressFirst() {
		return progressFirst;
	}
	public void setProgressFirst(int progressFirst) {
		this.progressFirst = progressFirst;
	}
	public int getProgressSecond() {
		return progressSecond;
	}
	public void setProgressSecond(int progressSecond) {
		this.progressSecond = progressSecond;
	}

	
}
