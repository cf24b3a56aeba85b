/*
 * Displays the parent-concern analysis layout and nothing more, since setupEnvironment, its only
 * step after inflation, has an empty body.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

public class AnalysisParentConcernAnalysisActivity extends BaseTitledActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_parent_concern_analysis);

		setupEnvironment();
	}

	private void setupEnvironment() {

	}
}
