/*
 * Builds one class-switch list row from the list_item_class_switch layout, looking up its root
 * layout, name text and dot image once in the constructor. setSelected changes the row background,
 * title colour and fake-bold text together, and setDotVisible shows or removes the dot. run, from
 * Action, drops the three view references, so the setters must not be called after it.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.application.LeXue;

public class ClassSwitchItem extends InflatedRelativeLayout implements Action {

	private RelativeLayout layoutRoot;
	private TextView nameView;
	private ImageView dotView;
	public static final int selectedBackground = R.drawable.list_item_class_switch_background_selected_selector;
	public static final int normalBackground = R.drawable.list_item_class_switch_background_normal_selector;

	/**
	 * Both colours are resolved once, when the class loads, through the application instance, so
	 * LeXue.getInstance() must already return a live instance by then.
	 */
	public static final int selectedTextColor = LeXue.getInstance().getResources().getColor(R.color.list_item_class_switch_title_selected);
	public static final int normalTextColor = LeXue.getInstance().getResources().getColor(R.color.list_item_class_switch_title_normal);

	public void setName(String name) {
		nameView.setText(name);
	}

	@Override
	public void setSelected(boolean selected) {
		layoutRoot.setBackgroundResource(selected ? selectedBackground : normalBackground);
		nameView.setTextColor(selected ? selectedTextColor : normalTextColor);
		nameView.getPaint().setFakeBoldText(selected);
	}

	public void setDotVisible(boolean dotVisible) {
		// GONE rather than INVISIBLE, so the hidden dot takes no room in the row.
		dotView.setVisibility(dotVisible ? View.VISIBLE : View.GONE);
	}


	public ClassSwitchItem(Context context) {
		super(context, R.layout.list_item_class_switch);
		// The child views are looked up here, after the super constructor that receives the row's
		// layout id.
		initViews();
		
	}
	
	private void initViews() {
		layoutRoot = (RelativeLayout) findViewById(R.id.layoutListItemClassSwitch);
		nameView = (TextView) findViewById(R.id.textListItemClassSwitchName);
		dotView = (ImageView) findViewById(R.id.imageListItemClassSwitchDot);
	}

	@Override
	public void run() {
		layoutRoot = null;
		nameView = null;
		dotView = null;
	}
}
