/*
 * Shows a homework's questions one per page, lets the teacher tick questions up to a fixed limit,
 * and passes results from follow-up screens back to its caller. onCreate reads the homework id,
 * point name and model list from saved state or the launching intent, builds the views and
 * listeners, then requests a page of questions. The pager adapter holds the questions and their
 * selected flags, and updateSelectedCount and updateEdgeVisibility redraw the counter and the side
 * arrows from it and from the pager position. onActivityResult either finishes with a forwarded
 * result code or, for code 66, clears deselected questions in one model and reloads the pager from
 * that model's questions.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.QuestionPagerAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.ViewPagerIndicator;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.ui.ProtoViewPager;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkManualQuestionActivity extends BaseTitledActivity {

    /**
     * These keys name both the intent extras and the saved-state entries, so a recreated activity
     * reads the same values it was launched with.
     */
    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    public static final String EXTRA_NAME_KEY = "EXTRA_NAME";
    /**
     * Used both as the page size of the question request and as the cap above which the selected
     * counter stops updating.
     */
    private final static int MAX_SELECTION = 10;
    /**
     * Resolved once, when the class loads, through the application context, and filled with the
     * point name wherever the point text is set.
     */
    private final static String POINT_FORMAT = LeXue.getAppContext().getString(R.string.homework_manual_question_point_format);
    private final static String LESS_MESSAGE = LeXue.getAppContext().getString(R.string.homework_manual_question_less);
    /**
     * Zero is the invalid value: readArguments reports failure when no id is found.
     */
    int homeworkId;
    String name;

    // 布局
    private TextView pointText;
    private TextView selectedText;
    CheckBox checkBox;
    private ImageView edgeLeft;
    private ImageView edgeRight;
    private Button nextButton;
    private ViewPagerIndicator indicator;
    ProtoViewPager pager;

    // 逻辑

    boolean pending;
    QuestionPagerAdapter pagerAdapter;
    /**
     * Index into homeworkModels; only result code 66 sets it, from the returned "POSITION" extra.
     */
    private int selectedPosition = 0;

    /**
     * Stored under the "HOMEWORK_MODLE" key and may be null when neither the saved state nor the
     * intent carries it.
     */
    List<HomeworkModel> homeworkModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_homework_manual_question);
        // Views are built and questions requested only for valid arguments; otherwise an error is
        // shown and the activity closes.
        if (readArguments(savedInstanceState)) {
            initViews();
            loadQuestions();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void initViews() {
        pointText = (TextView) findViewById(R.id.textHomeworkManualQuestionPoint);
        pointText.setText(String.format(POINT_FORMAT, name));

        selectedText = (TextView) findViewById(R.id.textHomeworkManualQuestionSelected);
        checkBox = (CheckBox) findViewById(R.id.checkHomeworkManualQuestion);
        // The box is unchecked before the change listener is attached, so this initial state does
        // not reach QuestionCheckedChangeListener.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new MaxSelectionClickListener(this));
        checkBox.setOnCheckedChangeListener(new QuestionCheckedChangeListener(this));

        edgeLeft = (ImageView) findViewById(R.id.imageHomeworkManualQuestionEdgeLeft);
        edgeRight = (ImageView) findViewById(R.id.imageHomeworkManualQuestionEdgeRight);

        edgeRight.setOnClickListener(new NextQuestionClickListener(this));
        edgeLeft.setOnClickListener(new PreviousQuestionClickListener(this));

        nextButton = (Button) findViewById(R.id.buttonHomeworkManualQuestionNext);
        nextButton.setOnClickListener(new ManualSelectionClickListener2(this));

        indicator = new ViewPagerIndicator(this);
        pager = (ProtoViewPager) findViewById(R.id.pagerHomeworkManualQuestion);
        pager.removeAllViews();
        pager.setOverScrollMode(ProtoViewPager.OVER_SCROLL_NEVER);
        indicator.bindViewPager(pager);
        indicator.setOnIndicatorSelectedListener(new QuestionPageChangeListener(this));

        // The adapter starts empty and is filled later by ManualQuestionListCallback, so the first
        // counter and arrow updates show zero and hide both arrows.
        pagerAdapter = new QuestionPagerAdapter(this, new ArrayList<ModelImpl>());
        pager.setAdapter(pagerAdapter);

        updateSelectedCount();
        updateEdgeVisibility();
    }

    private void loadQuestions() {
        System.out.println("----------mId:" + homeworkId);
        // The adapter's current count is the offset, which is 0 on the first load, and
        // MAX_SELECTION is the number requested.
        DataService.Homework.getMathQuestions(homeworkId, pagerAdapter.getCount(), MAX_SELECTION, new ManualQuestionListCallback(this));
    }

    final void updateSelectedCount() {
        // A count above the limit leaves the previous text in place: if 10 was shown and an 11th
        // is ticked, the counter still reads 10.
        if (pagerAdapter.countSelected() <= MAX_SELECTION) {
            selectedText.setText(String.valueOf(pagerAdapter.countSelected()));
        }
    }

    final void updateEdgeVisibility() {
        boolean leftVisible = false;
        boolean rightVisible = false;
        // With 3 pages, position 0 shows only the right arrow, position 2 shows only the left, and
        // position 1 shows both.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            int position = pager.getCurrentItem();
            leftVisible = position > 0;
            rightVisible = position < pagerAdapter.getCount() - 1;
        }
        edgeLeft.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        edgeRight.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
    }

    final boolean checkSelection() {
        // With nothing ticked, a toast is shown and false is returned so the caller can stop
        // there.
        if (pagerAdapter.countSelected() == 0) {
            ToastUtils.showToast(LESS_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID_KEY, homeworkId);
        outState.putString(EXTRA_NAME_KEY, name);
        outState.putSerializable("HOMEWORK_MODLE", (Serializable) homeworkModels);
        super.onSaveInstanceState(outState);
    }

    private boolean readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            homeworkId = savedInstanceState.getInt(EXTRA_ID_KEY);
            name = savedInstanceState.getString(EXTRA_NAME_KEY);
            homeworkModels = (List<HomeworkModel>) savedInstanceState.getSerializable("HOMEWORK_MODLE");
        } else {
            homeworkId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
            name = getIntent().getStringExtra(EXTRA_NAME_KEY);
            homeworkModels = (List<HomeworkModel>) getIntent().getSerializableExtra("HOMEWORK_MODLE");
        }
        // A missing id extra gives the default 0, which makes this return false.
        return homeworkId != 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode, so any child returning one of these
        // codes triggers it.
        switch (resultCode) {
            // Codes 200 and 777 pass the same code on to this activity's caller and close it.
            case 200:
                setResult(200);
                finish();
                break;
            case 666:
                // Code 666 takes the model list from the child, replaces the local one, and hands
                // it up unchanged under the same key.
                homeworkModels = (List<HomeworkModel>) data.getSerializableExtra("HOMEWORK_MODLE");
                Intent intent = new Intent();
                intent.putExtra("HOMEWORK_MODLE", (Serializable) homeworkModels);
                setResult(666, intent);
                finish();
                break;
            case 66:
                // Code 66 returns the ids of deselected questions as strings, the index of the
                // model to show, and an optional new point name.
                ArrayList<String> unselectArrayList = data.getStringArrayListExtra("LIST");
                selectedPosition = data.getIntExtra("POSITION", -1);
                name = data.getStringExtra("NAME");
                if (name != null) {
                    pointText.setText(String.format(POINT_FORMAT, name));
                }
                System.out.println("===mPostition=================" + selectedPosition);
                // Each question id is turned into a string and compared with every returned id: a
                // question with id 42 matches the entry "42" and is unselected.
                for (int i = 0; i < homeworkModels.get(selectedPosition).getQuestions().size(); i++) {
                    for (int j = 0; j < unselectArrayList.size(); j++) {
                        if ((new StringBuilder(String.valueOf(homeworkModels.get(selectedPosition).getQuestions().get(i).getId())).toString()).equals(unselectArrayList.get(j))) {
                            homeworkModels.get(selectedPosition).getQuestions().get(i).setSelected(false);
                        }
                    }
                }
                // The pager is rebuilt from the chosen model's questions, and the counter is
                // refreshed from their updated flags before the pager is redrawn.
                pagerAdapter.clear();
                pagerAdapter.addAll(homeworkModels.get(selectedPosition).getQuestions());
                updateSelectedCount();
                pagerAdapter.notifyDataSetChanged();
                break;
            case 777:
                setResult(777);
                finish();
                break;

            default:
                break;
        }

    }

}
