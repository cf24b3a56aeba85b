/*
 * Teacher user holding subject flags, a class list and a current class. getJoinClasses filters the
 * list down to classes with status 1. getCurrentClass lazily defaults to the first of those and
 * caches it in the field. The constructor sets the inherited type field to 0.
 */
package com.torreto.lexue.teacher.model;

import java.util.ArrayList;
import java.util.List;

public class TeacherModel extends UserModel {
	private boolean isMath;
	private boolean isChinese;
	private boolean isEnglish;
	private List<ClassModel> classes;
	private ClassModel currentClass;
	private boolean isChineseReadLocked;
	
	public boolean isMath() {
		return isMath;
	}
	public void setIsMath(boolean isMath) {
		this.isMath = isMath;
	}
	public boolean isChinese() {
		return isChinese;
	}
	public void setIsChinese(boolean isChinese) {
		this.isChinese = isChinese;
	}
	public boolean isEnglish() {
		return isEnglish;
	}
	public void setIsEnglish(boolean isEnglish) {
		this.isEnglish = isEnglish;
	}
	public List<ClassModel> getClasses() {
		return classes;
	}
	/**
	 * Builds a new list on each call with only status 1 classes. For example, statuses [0,1,1]
	 * give the last two classes, and a null class list gives an empty list.
	 */
	public List<ClassModel> getJoinClasses() {
		List<ClassModel> joinClasses = new ArrayList<ClassModel>();
		
		if (this.classes != null) {
			for (ClassModel model : this.classes) {
				if (model.getStatus() == 1) {
					joinClasses.add(model);
				}
			}
			return joinClasses;
		}
		return joinClasses;
	}
	public void setClasses(List<ClassModel> classes) {
		this.classes = classes;
	}
	public void addClass(ClassModel model)
	{
		// Creates the list on first add, so addClass works even before setClasses has been called.
		if (this.classes == null) {
			this.classes = new ArrayList<ClassModel>();
		}
		this.classes.add(model);
	}
	public ClassModel getCurrentClass() {
		// The first joined class is cached, so later changes to classes do not move it until
		// setCurrentClass is called. If no class is joined, the result is null and the lookup
		// repeats on the next call.
		if(this.currentClass == null)
		{
			List<ClassModel> joinClasses = getJoinClasses();
			if (joinClasses != null && joinClasses.size() > 0) {
				this.currentClass = joinClasses.get(0);
			}
		}
		return currentClass;
	}
	public void setCurrentClass(ClassModel currentClass) {
		this.currentClass = currentClass;
	}
	public TeacherModel() {
		this.type = 0;
	}
	public boolean isChineseReadLocked() {
		return isChineseReadLocked;
	}
	public void setChineseReadLocked(boolean isChineseReadLocked) {
		this.isChineseReadLocked = isChineseReadLocked;
	}
	@Override
	public void dispose() {

	}

}
