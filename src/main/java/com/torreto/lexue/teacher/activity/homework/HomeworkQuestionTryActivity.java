/*
 * Shows one question in a web view loaded from a URL and lets the teacher ask for a harder, easier
 * or same-level replacement. onCreate reads the point name, the existing question ids string, the
 * URL, point id, group position, position and level from the intent. initViews then wires the
 * three difficulty areas, the return button and the check image to listeners, and loads the URL
 * when one was given. requestSmartMathQuestion sends the smart-question request with a
 * QuestionLoadCallback bound to this activity. On back, if questionModel is set, it is returned
 * with result code 666 before finishing.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.QuestionModel;

public class HomeworkQuestionTryActivity extends BaseWebActivity {


    String url;
    /**
     * The int fields default to -1 when their extras are absent.
     */
    int pointId;
    int level;
    String existQuestion;

    // 布局
    private TextView pointText;
    private String name;
    public int groupPosition;
    public int position;
    QuestionModel questionModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWebView(savedInstanceState, R.layout.activity_homework_try_question, true, false, true);
        name = getIntent().getStringExtra("NAME");
        existQuestion = getIntent().getStringExtra("EXIST_QUESTION");
        url = getIntent().getStringExtra("URL_QUESTION");
        pointId = getIntent().getIntExtra("POINT_ID", -1);
        groupPosition = getIntent().getIntExtra("GROUP_POSITION", -1);
        position = getIntent().getIntExtra("POSITION", -1);
        level = getIntent().getIntExtra("LEVEL", -1);
        System.out.println("-----mExistQuestion------------" + existQuestion);
        initViews(getIntent().getStringExtra("HAND_MOVEMENT"));
    }

    private void initViews(String hand_movement) {
        pointText = (TextView) findViewById(R.id.textHomeworkManualQuestionPoint);
        TextView navigation = (TextView) findViewById(R.id.textNavigationTitle);

        if (name != null) {
            pointText.setText(name);
        }
        // The navigation title is replaced only when the "HAND_MOVEMENT" extra is present and not
        // empty.
        if (hand_movement != null && hand_movement.length() > 0) {
            navigation.setText(getString(R.string.homework_manual_question_title));
        }

        LinearLayout tishengLinearLayout = (LinearLayout) findViewById(R.id.znztTishengLinear);
        LinearLayout xiajiangLinearLayout = (LinearLayout) findViewById(R.id.znztXiajiangLinear);
        LinearLayout sameLinearLayout = (LinearLayout) findViewById(R.id.znztSameLinear);
        ImageButton imageButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);
        ImageView saveImageView = (ImageView) findViewById(R.id.checkHomeworkImage);
        saveImageView.setOnClickListener(new ReturnResultClickListener(this));
        imageButton.setOnClickListener(new SaveQuestionClickListener(this));
        tishengLinearLayout.setOnClickListener(new DifficultyUpClickListener(this));
        xiajiangLinearLayout.setOnClickListener(new DifficultyDownClickListener(this));
        sameLinearLayout.setOnClickListener(new RefreshQuestionClickListener(this));
        // Web settings are applied before the first page is loaded below.
        getWebHelper().configure(true, true, true);
        // A null or empty URL leaves the web view without a page; only a log line is written.
        if (url != null && url.length() > 0) {
            loadUrl(url);
            System.out.println("---mUrl-------" + url);
        } else {
            System.out.println("---mUrl----null---");
        }

    }

    /**
     * The point id, the string of existing question ids, the level and the count are passed
     * through unchanged to the request.
     */
    void requestSmartMathQuestion(int mPointId, String mExistQuestion, int mLevel, int mNumber) {
        System.out.println("---------pointId:" + mPointId + "--------questionIds:" + mExistQuestion + "---questionLevel----" + mLevel);
        DataService.Homework.getSmartMathQuestion(mPointId, mExistQuestion, mLevel, mNumber, new QuestionLoadCallback(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press is consumed here; every other key returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:

                    // With no question model, back just finishes, leaving whatever result was set
                    // before.
                    if (questionModel != null) {
                        Intent intent = new Intent();
                        intent.putExtra("QUESTION_MODLE", questionModel);
                        intent.putExtra("GROUP_POSITION", groupPosition);
                        intent.putExtra("URL_QUESTION", url);
                        intent.putExtra("POINT_ID", position);
                        setResult(666, intent);
                    }
                    finish();
                    return true;
            }
        }
        return false;
    }

}
