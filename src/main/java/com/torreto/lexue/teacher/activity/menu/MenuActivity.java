/*
 * Full-screen menu of five feature tiles that slides up on open and slides down on close. onCreate
 * finds the views and starts the enter animation, builds the tile models and binds them to the
 * grid through MenuAdapter; tile clicks go to MenuItemClickListener. The finish button and the
 * back key both hide the layout with the exit animation and start a DelayedMessageThread. Result
 * codes from screens opened here decide whether the menu closes as well.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.MenuAdapter;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.MenuAdapterModle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuActivity extends BaseTitledActivity implements
		android.view.View.OnClickListener {

	/**
	 * Created with the activity, so it is bound to the main thread's looper.
	 */
	Handler handler = new MenuHandler(this);

	private List<MenuAdapterModle> menuItems;
	private GridView menuGrid;
	private MenuAdapter menuAdapter;

	private ImageButton finishButton;
	private LinearLayout menuLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		initViews();
		setupEnvironment();
		setupAdapter();
	}

	/**
	 * Each call starts a new thread with this activity and the given code; hideMenu passes 10.
	 */
	private void startAutoClose(int closeCode) {
		new DelayedMessageThread(this, closeCode).start();
	}

	private void setupEnvironment() {
		// The list is rebuilt on each call, and the add order sets each tile's grid position:
		// notice, homework, analysis, comment, license plate.
		menuItems = new ArrayList<MenuAdapterModle>();

		MenuAdapterModle sendNotice = new MenuAdapterModle();
		sendNotice.setPicture(R.drawable.men_icon1);
		sendNotice.setName(getResources().getString(R.string.sendNotice));
		menuItems.add(sendNotice);

		MenuAdapterModle sendHomework = new MenuAdapterModle();
		sendHomework.setPicture(R.drawable.men_icon2);
		sendHomework.setName(getResources().getString(R.string.homework));
		menuItems.add(sendHomework);

		MenuAdapterModle makeAnalysis = new MenuAdapterModle();
		makeAnalysis.setPicture(R.drawable.men_icon3);
		makeAnalysis.setName(getResources().getString(R.string.analysis));
		menuItems.add(makeAnalysis);

		MenuAdapterModle commentOn = new MenuAdapterModle();
		commentOn.setPicture(R.drawable.men_icon4);
		commentOn.setName(getResources().getString(R.string.commenton));
		menuItems.add(commentOn);

		MenuAdapterModle licencePlate = new MenuAdapterModle();
		licencePlate.setPicture(R.drawable.men_icon5);
		licencePlate.setName(getResources().getString(R.string.licenseplate));
		menuItems.add(licencePlate);
	}

	private void setupAdapter() {
		menuAdapter = new MenuAdapter(this, menuItems);
		menuGrid.setAdapter(menuAdapter);
	}

	private void initViews() {
		menuGrid = (GridView) findViewById(R.id.gridMenu);
		finishButton = (ImageButton) findViewById(R.id.btnMenuFinish);
		menuLayout = (LinearLayout) findViewById(R.id.linearMenu);

		// 进入动画
		Animation show = AnimationUtils.loadAnimation(this, R.anim.anim_up);
		// The layout is made visible before the animation starts so the slide-up is drawn.
		menuLayout.setVisibility(View.VISIBLE);
		menuLayout.startAnimation(show);

		finishButton.setOnClickListener(this);
		// A transparent selector hides the grid's default highlight on pressed tiles.
		menuGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
	}

	// true when the teacher has at least one class with status 1
	final boolean hasActiveClass() {
		// Each null and size check guards the call after it; with no teacher or no classes the
		// result is false, and the loop stops at the first matching class.
		if ((TeacherSession.getTeacher() != null)
				&& (TeacherSession.getTeacher().getClasses() != null)
				&& (TeacherSession.getTeacher().getClasses().size() > 0)) {
			Iterator<ClassModel> iterator = TeacherSession.getTeacher().getClasses().iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getStatus() == 1)
					return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMenuFinish:
			hideMenu();
			break;
		}
	}

	private void hideMenu() {
		// 关闭动画
		Animation hide = AnimationUtils.loadAnimation(this, R.anim.anim_down);
		// Visibility is set to GONE before the exit animation; this method does not call finish,
		// it only hands code 10 to startAutoClose.
		menuLayout.setVisibility(View.GONE);
		menuLayout.startAnimation(hide);
		startAutoClose(10);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and runs the same animated hide as the finish button rather than
		// closing at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideMenu();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result 76 is passed on to this menu's own caller and closes the menu; 777 closes it with
		// no result set; any other code leaves it open.
		switch (resultCode) {
		case 76:
			setResult(76);
			finish();
			break;
		case 777:
			finish();
			break;
		}
	}
}
