package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.ClassListAdapter;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.BatchListHelper;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.List;

/**
 * List popup for switching the current class. A tap on the background dismisses it.
 */
public class ClassSwitchPopup extends AnimatedPopup {
	private View backgroundView;
	BatchListHelper classListController;
	ClassListAdapter classListAdapter;
	OnClassSelectedListener classSelectedListener;
	private OnCountChangedListener countListener;

	public interface OnCountChangedListener {
		void onCountChanged(int i);
	}

	public interface OnClassSelectedListener {
		void onClassSelected(ClassModel classModel);
	}

	public ClassSwitchPopup(Activity activity) {
		super(activity, R.layout.popup_class_switch, -1, -1);
		initViews(activity);
	}

	private void initViews(Activity activity) {
		backgroundView = getContentView().findViewById(R.id.layoutPopupClassSwitchBackground);
		backgroundView.setOnClickListener(new BackgroundDismissListener(this));
		classListController = new BatchListHelper(activity,
				getContentView().findViewById(R.id.listView));
		classListAdapter = new ClassListAdapter(activity, classListController.getListView());
		classListController.setAdapter(classListAdapter);
		classListController.setOnItemClickListener(new ClassItemClickListener(this));
		// Makes the popup window focusable, so it can receive key input.
		setFocusable(true);
	}

	public void setSelectedId(int id) {
		classListAdapter.setSelectedId(id);
	}

	public void updateLayout() {
		// Scrolls the selected row to an offset of 10 from the top of the list.
		classListController.setSelectionFromTop(classListAdapter.findSelectedPosition(), 10);
	}

	public void setItems(List<ClassModel> classes) {
		classListController.replaceItems(classes);
	}

	public void reload() {
		// The selection becomes whatever removeCircleNewsClass returns for this teacher and the
		// current class. The listener receives countDotItems(), a count, not a class id.
		classListAdapter.setSelectedId(AppPreferences.removeCircleNewsClass(
				TeacherSession.getTeacher().getId(), TeacherSession.getCurrentClassId()));
		if (countListener != null) {
			countListener.onCountChanged(classListAdapter.countDotItems());
		}
	}

	@Override
	public void animateIn(View parent) {
		setAnimating(true);
		showAtLocation(parent, 0, 0, 0);
		ViewUtils.showWithAnimation(backgroundView, new ClassSwitchShowListener(this));
	}

	@Override
	public void dismissImmediately() {
		setAnimating(true);
		// The real dismissal is deferred to ClassSwitchDismissListener, after the fade-out.
		ViewUtils.hideWithAnimation(backgroundView, new ClassSwitchDismissListener(this));
	}

	public void setOnClassSelectedListener(OnClassSelectedListener listener) {
		classSelectedListener = listener;
	}

	public void setOnCountChangedListener(OnCountChangedListener listener) {
		countListener = listener;
	}

	// Dismisses through the base popup once the fade-out has finished
	void dismissWithoutAnimation() {
		super.dismissImmediately();
	}
}
