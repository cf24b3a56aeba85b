/*
 * Shows chapter analysis for one class in the base web view. The id is restored from saved state
 * or the intent, formatted into a fixed page address and loaded. A zero id shows an
 * invalid-arguments message and finishes the activity.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.Locale;

/**
 * 章节分析数据
 */
public class AnalysisChapterAnalysisActivity extends BaseWebActivity {

    /**
     * %1$d takes the id as the first format argument, and the subject parameter is fixed in the
     * string.
     */
    private static final String chapterUrl = "https://m.sample-site.example/analysis/analysis!GetClassChapters?id=%1$d&subject=1";
    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    private int analysisId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWebView(savedInstanceState, R.layout.activity_analysis_chapter_analysis, true, false, true);

        if (restoreId(savedInstanceState)) {
            enableHomeUp();
            // Locale.getDefault() controls how %d formats digits, so the id's digits follow the
            // device locale.
            loadUrl(String.format(Locale.getDefault(), chapterUrl, analysisId));
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void enableHomeUp() {
        // Enables the web helper's progress display before the page loads.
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
        // A missing key yields 0 from both lookups, so 0 means there is no usable id.
        return analysisId != 0;
    }
}
