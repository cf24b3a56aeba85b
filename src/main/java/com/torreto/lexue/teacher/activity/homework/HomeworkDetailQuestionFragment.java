/*
 * Shows a list of questions in a BatchListView. onCreate restores the group index and questions
 * from a saved Bundle. onCreateView wraps the list in a BatchListHelper, attaches a
 * QuestionListAdapter and an item-click listener that receives this fragment, then fills the list
 * from the questions field.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.adapter.QuestionListAdapter;
import com.torreto.lexue.teacher.archon.BatchListHelper;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.ui.BatchListView;

import java.io.Serializable;
import java.util.List;

/**
 * Shows one group's questions. The questions must be set before the view is created, because
 * onCreateView reads them only once. The group index and the questions are saved with the
 * fragment's state, so a re-created fragment shows them again.
 */
public class HomeworkDetailQuestionFragment extends BaseFragment {
    /**
     * Holds the helper built by the most recent onCreateView; it is null before the first view is
     * built.
     */
    BatchListHelper listManager;
    private QuestionListAdapter adapter;
    private List<QuestionModel> questions;
    private static final String STATE_GROUP_POSITION = "GROUP_POSITION";
    private static final String STATE_QUESTIONS = "QUESTIONS";

    public HomeworkDetailQuestionFragment() {
    }

    /**
     * Fragments are re-created through the no-argument constructor, so the index set here survives
     * re-creation only through onSaveInstanceState.
     */
    public HomeworkDetailQuestionFragment(int index){
        this.groupPosition = index;
    }

    /**
     * -1 means no group was given; the no-argument constructor leaves it there unless onCreate
     * restores a saved value.
     */
    int groupPosition = -1;

    //设置题目列表
    public void setQuestions(List<QuestionModel> questions) {
        this.questions=questions;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null Bundle means a fresh start, so the values from the constructor and setQuestions
        // are kept.
        if (savedInstanceState != null) {
            groupPosition = savedInstanceState.getInt(STATE_GROUP_POSITION);
            questions = (List<QuestionModel>) savedInstanceState.getSerializable(STATE_QUESTIONS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_GROUP_POSITION, groupPosition);
        // The list must be Serializable, or the cast throws ClassCastException; a null list is
        // saved as null.
        outState.putSerializable(STATE_QUESTIONS, (Serializable) questions);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_homework_detail_question, container, false);
        BatchListView listView = (BatchListView) layout.findViewById(R.id.listHomeworkDetailQuestion);
        this.listManager = new BatchListHelper(getActivity(), listView);
        adapter = new QuestionListAdapter(getActivity(), this.listManager.getListView());
        this.listManager.setOnItemClickListener(new HomeworkQuestionItemClickListener(this));
        this.listManager.setAdapter(adapter);

        // The list is refilled from the field each time the view is built; if no questions were
        // set or restored, the helper gets null.
        this.listManager.replaceItems(this.questions);
        return layout;
    }
}
