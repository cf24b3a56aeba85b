/*
 * Shows a web page of score analysis for one record. The id comes from the saved state or the
 * launching intent, is appended to a fixed page address, and the page is loaded into the base web
 * view. A missing or zero id shows an invalid-arguments message and closes the screen.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;
import com.torreto.lexue.teacher.util.ActivityHelper;

/**
 * 成绩分析
 *
 */
public class AnalysisAchievementActivty extends BaseWebActivity {

    public static final String EXTRA_ID_KEY = "EXTRA_ID";

    private int analysisId;
    private String analysisUrl = "https://m.sample-site.example/analyses/PerformanceAnalysis.html?id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWebView(savedInstanceState, R.layout.activity_analysis_achievement_activty, true, false, true);

        if (restoreId(savedInstanceState)) {
            enableHomeUp();
            System.out.println("------class id---------" + analysisId);
            // The id is appended as plain decimal, e.g. id 42 makes the address end in "?id=42".
            String url = analysisUrl + analysisId;
            loadUrl(url);
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void enableHomeUp() {
        // Turns on the web helper's progress display before the page starts loading.
        getWebHelper().setProgressEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID_KEY, analysisId);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            analysisId = savedInstanceState.getInt(EXTRA_ID_KEY);
        } else {
            analysisId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
        }
        // Zero means "absent" because getInt and getIntExtra both return 0 for a missing key, so a
        // real id of 0 is rejected too.
        return analysisId != 0;
    }
}
