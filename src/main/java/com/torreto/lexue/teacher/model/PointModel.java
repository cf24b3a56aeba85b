/*
 * Serializable read-only point with an id, a name, a wrongCount and two int values,
 * abilityOriginal and abilityUpdate. The class computes no difference between the two.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

import java.io.Serializable;

public class PointModel extends BaseModel implements Serializable {

	private int id;
	private String name;
	private int abilityOriginal;
	private int abilityUpdate;
	private int wrongCount;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getAbilityOriginal() {
		return abilityOriginal;
	}
	public int getAbilityUpdate() {
		return abilityUpdate;
	}
	public int getWrongCount() {
		return wrongCount;
	}
}
