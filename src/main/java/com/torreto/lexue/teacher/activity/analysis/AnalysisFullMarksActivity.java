/*
 * Shows full-marks analysis for one record in the base web view. The id is restored from saved
 * state or the intent, appended to a fixed page address and loaded. A zero id shows an
 * invalid-arguments message and closes the screen.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;
import com.torreto.lexue.teacher.util.ActivityHelper;


/**
 * 满分分析
 */
public class AnalysisFullMarksActivity extends BaseWebActivity {

    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    private String analysisUrl = "https://m.sample-site.example/analyses/OutRateAnalysis.html?id=";

    private int analysisId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWebView(savedInstanceState, R.layout.activity_analysis_full_marks, true, false, true);

        if (restoreId(savedInstanceState)) {
            enableHomeUp();
            // String concatenation appends the id in plain decimal, e.g. 7 makes the address end
            // in "?id=7".
            loadUrl(analysisUrl + analysisId);
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void enableHomeUp() {
        getWebHelper().setProgressEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the id lets a recreated activity reload the same page without relying on the
        // intent.
        outState.putInt(EXTRA_ID_KEY, analysisId);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            analysisId = savedInstanceState.getInt(EXTRA_ID_KEY);
        } else {
            analysisId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
        }
        // 0 stands for "no id" because both lookups return 0 when the key is missing.
        return analysisId != 0;
    }
}
