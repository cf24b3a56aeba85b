/*
 * Shows a ranking list of parent attention. The list view is found, given a FamilyAttentionAdapter
 * built from this activity, and wired to a FamilyAttentionItemClickListener that holds this
 * activity. The activity itself starts no request.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.FamilyAttentionAdapter;

import java.util.List;

/**
 * 关注家长排名
 */

public class AnalysisFamilyAttentionRankingActivity extends BaseTitledActivity {
    private ListView listView;
    private FamilyAttentionAdapter adapter;
    private List<Integer> ids;
    /**
     * Created during field initialization, before onCreate, so the listener receives this activity
     * before any view exists.
     */
    AdapterView.OnItemClickListener itemClickListener = new FamilyAttentionItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_family_attention_ranking);

        // initViews must run first, because setupEnvironment uses listView, which is null until it
        // is found.
        initViews();
        setupEnvironment();
    }

    private void setupEnvironment() {
        adapter = new FamilyAttentionAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listFamilyAttention);
    }


}
