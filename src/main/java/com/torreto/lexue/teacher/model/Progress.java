/*
 * Per-province row data for a progress-bar list. It holds class and grade progress as doubles,
 * references to two ProgressBar views, updated int values, expanded flags, and two further int
 * counters. Every member is a plain accessor pair. No field is derived from another, so callers
 * must keep the double values, int values and bars in step themselves.
 */
package com.torreto.lexue.teacher.model;

import android.widget.ProgressBar;

/**ProgressBar展示的每个省份的数据
 */
public class Progress {
	  private double clas;	//班级进度
      private int id;   //省市id
      private String name;//省市名
      private double grade;//年级进度
      /**
       * These fields hold live view references, so each entry keeps its two widgets reachable for
       * as long as the entry itself is referenced.
       */
      private ProgressBar mProgressBarList1;//班级进度的控件
      private ProgressBar mProgressBarList2;//年级进度的控件
      /**
       * These int values are stored separately from the double progress fields, and nothing in
       * this class converts between them.
       */
      private int classScheduleInt;         //更新后的班级进度数值
	  private int schoolYearScheduleInt;    //更新后的年级进度数值
	  /**
	   * The two flags are set and read only through their accessors; this class never links them
	   * to the ProgressBar fields.
	   */
	  private boolean classScheduleprogressBar;//班级进度是否展开显示
	  private boolean schoolYearScheduleprogressBar;//年级进度是否展开显示
	  /**
	   * These plain int values are never computed from the other fields here.
	   */
	  private int addClas;
	  private int addGrade;
      
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getClas() {
		return clas;
	}
	public void setClas(double clas) {
		this.clas = clas;
	}
	public double getGrade() {
		return grade;
	}
	public void setGrade(double grade) {
		this.grade = grade;
	}
	/**
	 * The accessor names keep the m prefix of the fields, so callers use getmProgressBarList1 and
	 * getmProgressBarList2.
	 */
	public ProgressBar getmProgressBarList1() {
		return mProgressBarList1;
	}
	public void setmProgressBarList1(ProgressBar mProgressBarList1) {
		this.mProgressBarList1 = mProgressBarList1;
	}
	public ProgressBar getmProgressBarList2() {
		return mProgressBarList2;
	}
	public void setmProgressBarList2(ProgressBar mProgressBarList2) {
		this.mProgressBarList2 = mProgressBarList2;
	}
	public int getClassScheduleInt() {
		return classScheduleInt;
	}
	public void setClassScheduleInt(int classScheduleInt) {
		this.classScheduleInt = classScheduleInt;
	}
	public int getSchoolYearScheduleInt() {
		return schoolYearScheduleInt;
	}
	public void setSchoolYearScheduleInt(int schoolYearScheduleInt) {
		this.schoolYearScheduleInt = schoolYearScheduleInt;
	}
	public boolean isClassScheduleprogressBar() {
		return classScheduleprogressBar;
	}
	public void setClassScheduleprogressBar(boolean classScheduleprogressBar) {
		this.classScheduleprogressBar = classScheduleprogressBar;
	}
	public boolean isSchoolYearScheduleprogressBar() {
		return schoolYearScheduleprogressBar;
	}
	public void setSchoolYearScheduleprogressBar(
			boolean schoolYearScheduleprogressBar) {
		this.schoolYearScheduleprogressBar = schoolYearScheduleprogressBar;
	}
	public int getAddClas() {
		return addClas;
	}
	public void setAddClas(int addClas) {
		this.addClas = addClas;
	}
	public int getAddGrade() {
		return addGrade;
	}
	public void setAddGrade(int addGrade) {
		this.addGrade = addGrade;
	}

}
