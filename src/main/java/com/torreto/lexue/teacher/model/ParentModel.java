/*
 * UserModel variant whose constructor sets the inherited type field to 1.
 */
package com.torreto.lexue.teacher.model;

public class ParentModel extends UserModel {

	public ParentModel() {
		this.type = 1;
	}

	@Override
	public void dispose() {

	}

}
