/*
 * A LinearLayout that inflates the given layout resource into itself as soon as it is constructed.
 */
package com.torreto.lexue.teacher.adapter.base;

import android.content.Context;
import android.widget.LinearLayout;

public class InflatedLinearLayout extends LinearLayout {

	public InflatedLinearLayout(Context context, int layout) {
		super(context);
		inflate(context, layout, this);
	}

}
