/*
 * Fragment that shows one question as a web page. onCreateView inflates the layout and wraps its
 * WebView in a WebViewHelper with progress display, image clicks and a fixed background color.
 * onActivityCreated then loads the question's URL. setQuestion must be called before that step,
 * because loadQuestionUrl does nothing while the question is null.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.WebViewHelper;
import com.torreto.lexue.teacher.model.QuestionModel;

public class QuestionWebFragment extends Fragment {

    private RelativeLayout rootLayout;

    private WebViewHelper webController;
    private QuestionModel question;

    /**
     * This value is read once, when the class loads, from the application context, so every
     * instance shares the same background color.
     */
    private static final int backgroundColor = LeXue.getAppContext().getResources().getColor(
            R.color.homework_manual_question_background);

    public QuestionWebFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        loadQuestionUrl();
    }

    public void onStart() {
        super.onStart();
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(
                R.layout.fragment_homrwork_manual_question, container, false);
        WebView webView = (WebView) rootLayout.findViewById(R.id.webView);
        webController = new WebViewHelper(getActivity(), webView);
        webController.setProgressEnabled(true);
        webController.setImageClickEnabled(true);
        webController.configure(true, false, false);
        webController.setWebBackground(backgroundColor);
        return rootLayout;
    }
    
    /**
     * Relies on webController, which exists only after onCreateView has run.
     */
    public void loadQuestionUrl() {
        if (question != null) {
            webController.loadUrl(question.getUrl());
        }
    }

    /**
     * Only stores the model. The page changes only if loadQuestionUrl is called again afterwards.
     */
    public void setQuestion(QuestionModel model) {
        question = model;
    }
    
    public QuestionModel getQuestion() {
        return question;
    }
}
