/*
 * Serializable question record extending BaseModel. It holds an id, a url, a level, content and a
 * type, a right flag with studentAnswer and answer strings, a StudentModel, a HomeworkModel, and
 * per-question counts, finish time and percent. Only selected can be changed, through setSelected,
 * and it starts false. homework refers back to a HomeworkModel whose questions list can hold this
 * object. Writing a question with Java serialization therefore also writes that homework and its
 * list.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

import java.io.Serializable;

public class QuestionModel extends BaseModel implements Serializable {

	private int id;
	private String url;
	private boolean selected;
	private int level;
	private String content;
	private int type;
	private boolean right;
	private String studentAnswer;
	private String answer;
	private StudentModel student;
	private HomeworkModel homework;
	private int wrongCount;
	private int finishTime;
	private double rightPercent;
	private int rightTimes;
	private int wrongTimes;
	private boolean finish;

	public int getId() {
		return id;
	}
	public String getUrl() {
		return url;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public int getLevel() {
		return level;
	}
	public String getContent() {
		return content;
	}
	public int getType() {
		return type;
	}
	public boolean isRight() {
		return right;
	}
	public String getStudentAnswer() {
		return studentAnswer;
	}
	public String getAnswer() {
		return answer;
	}
	public StudentModel getStudent() {
		return student;
	}
	public HomeworkModel getHomework() {
		return homework;
	}
	public int getWrongCount() {
		return wrongCount;
	}
	public int getFinishTime() {
		return finishTime;
	}
	public double getRightPercent() {
		return rightPercent;
	}
	public int getRightTimes() {
		return rightTimes;
	}
	public int getWrongTimes() {
		return wrongTimes;
	}
	public boolean isFinish() {
		return finish;
	}
}
