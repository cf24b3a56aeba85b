/*
 * Title bar operations that an activity exposes; BaseTitledActivity implements both through
 * NavigationBarHelper.
 */
package com.torreto.lexue.teacher.activity.base;

public interface TitleBarHost {

	void setTitleText(String titleText);

	void setTitleBarVisible(boolean visible);

}
