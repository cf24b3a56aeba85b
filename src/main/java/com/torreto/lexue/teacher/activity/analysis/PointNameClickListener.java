/*
 * Switches the point-name screen among tabs 0, 1 and 2, each pairing a class analysis with a grade
 * analysis. A click records tabIndex, clears every highlight and lights the chosen tab. It then
 * sets the animation and visibility flags, zeroes two progress bars, and shows the pair once both
 * of its analyses have loaded.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.R;

class PointNameClickListener implements View.OnClickListener {

	PointNameClickListener(AnalysisPointNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finishSituationLastHandLayout:
			activity.tabIndex = 0;
			activity.resetHighlights();
			activity.lastHandImage.setVisibility(View.VISIBLE);
			activity.lastHandText.setTextColor(AnalysisPointNameActivity.whiteColor);
			// Tab 0 clears both animating flags and marks all four visibility flags true; every
			// flag is set before showAnalysis is called, so that call runs with the new tab's
			// values.
			activity.classAnimating = false;
			activity.gradeAnimating = false;
			activity.classEastVisible = true;
			activity.classNormalVisible = true;
			activity.classHardVisible = true;
			activity.gradeEastVisible = true;
			if (activity.classEastBar != null
					&& activity.schoolYearBar != null) {
				activity.classEastBar.setProgress(0);
				activity.schoolYearBar.setProgress(0);
			}
			if (activity.classEastAnalysis != null
					&& activity.gradeEastAnalysis != null) {
				activity.showAnalysis(activity.classEastAnalysis,
						activity.gradeEastAnalysis);
			} 
			break;
		case R.id.finishSituationFastHandLayout:
			activity.tabIndex = 1;
			activity.resetHighlights();
			activity.fastHandImage.setVisibility(View.VISIBLE);
			activity.fastHandText.setTextColor(AnalysisPointNameActivity.whiteColor);
			activity.classAnimating = true;
			activity.gradeAnimating = true;
			// Tab 1 marks class east and class normal hidden but keeps class hard and grade east
			// visible; tab 2 does the reverse, hiding class hard and grade east.
			activity.classEastVisible = false;
			activity.classNormalVisible = false;
			activity.classHardVisible = true;
			activity.gradeEastVisible = true;
			if (activity.classEastBar != null
					&& activity.schoolYearBar != null) {
				activity.classNormalBar.setProgress(0);
				activity.gradeNormalBar.setProgress(0);
			}
			// If either analysis of the pair is still null, the tab switches without calling
			// showAnalysis.
			if (activity.classNormalAnalysis != null
					&& activity.gradeNormalAnalysis != null) {
				activity.showAnalysis(
						activity.classNormalAnalysis,
						activity.gradeNormalAnalysis);
			} 
			break;
		case R.id.finishSituationLastFinishLayout:
			activity.tabIndex = 2;
			activity.resetHighlights();
			activity.lastFinishImage.setVisibility(View.VISIBLE);
			activity.lastFinishText.setTextColor(AnalysisPointNameActivity.whiteColor);
			activity.classAnimating = true;
			activity.gradeAnimating = true;
			activity.classEastVisible = true;
			activity.classNormalVisible = true;
			activity.classHardVisible = false;
			activity.gradeEastVisible = false;
			if (activity.classEastBar != null
					&& activity.schoolYearBar != null) {
				activity.classHardBar.setProgress(0);
				activity.gradeHardBar.setProgress(0);
			}
			if (activity.classHardAnalysis != null
					&& activity.gradeHardAnalysis != null) {
				activity.showAnalysis(activity.classHardAnalysis,
						activity.gradeHardAnalysis);
			}
			break;
		}
	}

	final AnalysisPointNameActivity activity;

}
