/*
 * Loads a web page for the class ID taken from saved state or the intent, inserting the ID into a
 * fixed URL template. When the ID is 0 or missing, it shows an invalid-arguments message and
 * finishes instead.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.Locale;

/**
 * 历史分析知识点分布
 */
public class AnalysisStaticAnalysisActivity extends BaseWebActivity {

    /**
     * 意图：ID
     */
    public static final String EXTRA_ID_KEY="EXTRA_ID";
    private int classId;
    private static final String classPointsUrl="https://m.sample-site.example/analysis/analysis!GetClassPoints?id=%1$d&subject=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWebView(savedInstanceState, R.layout.activity_analysis_static_analysis, true, false, true);

        if (readExtraId(savedInstanceState))
        {
            setupToolbar();
            // classId replaces %1$d in the query string, and the page is requested only after the
            // ID check passes.
            loadUrl(String.format(Locale.getDefault(), classPointsUrl,classId));
        }
        else
        {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void setupToolbar() {
        // Turns on the web helper's loading progress display before the page load starts.
        getWebHelper().setProgressEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID_KEY,classId);
        super.onSaveInstanceState(outState);
    }

    /**
     * 尝试读取恢复Bundle状态所存储的值或Intent内的值
     * @param savedInstanceState 恢复的Bundle状态
     * @return 读取恢复是否成功
     */
    private boolean readExtraId(Bundle savedInstanceState) {
        if (savedInstanceState!=null)
            classId=savedInstanceState.getInt(EXTRA_ID_KEY);
        else
            classId=getIntent().getIntExtra(EXTRA_ID_KEY,0);
        return classId!=0;
    }
}
