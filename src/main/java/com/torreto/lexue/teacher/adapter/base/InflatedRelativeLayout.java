/*
 * A RelativeLayout that inflates the given layout resource into itself, as its children, when it
 * is constructed.
 */
package com.torreto.lexue.teacher.adapter.base;

import android.content.Context;
import android.widget.RelativeLayout;

public class InflatedRelativeLayout extends RelativeLayout 
{
	
	public InflatedRelativeLayout(Context context, int layout) 
	{
		super(context);
		inflate(context, layout, this);
	}
}
