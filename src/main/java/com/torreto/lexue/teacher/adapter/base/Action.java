/*
 * A callback with a single run method that takes no arguments and returns nothing.
 */
package com.torreto.lexue.teacher.adapter.base;

public interface Action {
	public void run();
}
