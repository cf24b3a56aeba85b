/*
 * Shows a homework question page in a WebView, loading the URL from the questionUrl intent extra
 * with JavaScript enabled.
 */
package com.torreto.lexue.teacher.activity.find;

import android.os.Bundle;
import android.webkit.WebView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

/**
 * 发现作业里面的题目详情，使用WebView。
 */
public class FindHomeWorkQuestionDetailActivity extends BaseTitledActivity {
    /**
     * 题目详情的WebView
     */
    private WebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState,R.layout.activity_find_homework_question_detail);
      
        this.setupEnvironment();
    }
    
    /**
     * 初始化环境。
     */
    private void setupEnvironment(){
        String questionUrl = getIntent().getStringExtra("questionUrl");
        webView = (WebView)findViewById(R.id.webviewFindHomeWorkDetail);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a questionUrl extra the WebView stays blank and no HomeWorkQuestionWebViewClient
        // is attached.
        if(questionUrl !=null){
            webView.loadUrl(questionUrl);
            webView.setWebViewClient(new HomeWorkQuestionWebViewClient(this));
        }
    }
    
}
