/*
 * Mutable name, int type and pitchOn flag, each stored unchecked. pitchOn starts false until
 * setPitchOn changes it.
 */
package com.torreto.lexue.teacher.model;

public class ErrorBtnChnage {

	private String name;
	private int type;
	private boolean pitchOn;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public boolean isPitchOn() {
		return pitchOn;
	}
	public void setPitchOn(boolean pitchOn) {
		this.pitchOn = pitchOn;
	}
}
