/*
 * Answer option holding an id, its text, a selection count, the users who chose it, and an expand
 * flag. selectTimes is stored independently of selectUsers, so nothing here keeps the count equal
 * to the list size.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.List;

public class OptionModel extends BaseModel implements ModelImpl {
	
	private int id;
	private String content;
	private int selectTimes;
	private List<UserModel> selectUsers;
	/**
	 * This is only a stored flag with no link to the other fields.
	 */
	private boolean isExpand;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getSelectTimes() {
		return selectTimes;
	}
	public void setSelectTimes(int selectTimes) {
		this.selectTimes = selectTimes;
	}
	public List<UserModel> getSelectUsers() {
		return selectUsers;
	}
	public void setSelectUsers(List<UserModel> selectUsers) {
		this.selectUsers = selectUsers;
	}
	
	public boolean isExpand() {
		return isExpand;
	}
	public void setIsExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}
	@Override
	public void dispose() {
		
	}


}
