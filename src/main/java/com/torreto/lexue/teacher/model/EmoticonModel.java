/*
 * Immutable key built by one of two constructors that never set both code and action.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

/**
 * An emoticon key: its drawable and the code it inserts, or an action (1 deletes) instead of a
 * code.
 */
public class EmoticonModel extends BaseModel {

	private int image;
	private String code;
	private int action;

	/**
	 * Leaves action at 0, so this key reports no action.
	 */
	public EmoticonModel(int image, String code) {
		this.image = image;
		this.code = code;
	}
	/**
	 * Leaves code null, so callers must check action before they use getCode.
	 */
	public EmoticonModel(int image, int action) {
		this.image = image;
		this.action = action;
	}
	public int getImage() {
		return image;
	}
	public String getCode() {
		return code;
	}
	public int getAction() {
		return action;
	}
}
