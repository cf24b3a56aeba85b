/*
 * Lists homeworks, each row showing the homework name and a grid of only its selected questions.
 * Each binding builds a new ChoiceQuestionGridAdapter2 over a freshly collected selection list. A
 * cancel in the grid goes through QuestionSelectionListener, which clears the flag in the model,
 * reports levels and calls notifyDataSetChanged so the rows are rebuilt. A tap on a cell goes
 * through ItemClickListener to onQuestionsSelected.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionAdapter extends BaseAdapter {
    private Activity activity;
    private int maxCount;
    /**
     * Read directly by QuestionSelectionListener. It must be non-null, because getCount calls
     * size() on it.
     */
    List<HomeworkModel> homeworks;
    private LayoutInflater inflater;
    private TextView hintView;
    /**
     * Shared with ItemClickListener and QuestionSelectionListener; when it is null, both skip
     * their reports.
     */
    QuestionSelectionCallback callback;

    public interface QuestionSelectionCallback {

        /**
         * ids holds one inner list with the levels of the questions still selected after a cancel,
         * and position is the cancelled cell's index.
         */
        void onLevelsSelected(final int position, List<List<Integer>> ids);

        void onQuestionsSelected(int topPosition, int subPosition, List<QuestionModel> data);
    }

    public void setCallback(QuestionSelectionCallback callback) {
        this.callback = callback;
    }

    public ChoiceQuestionAdapter(final Activity activity, List<HomeworkModel> questions, int maxCount, TextView hintView) {
        this.activity = activity;
        this.homeworks = questions;
        this.maxCount = maxCount;
        this.hintView = hintView;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Swapping the list also refreshes the view, unlike the grid adapter's setter.
     */
    public void setHomeworks(List<HomeworkModel> questions) {
        this.homeworks = questions;
        notifyDataSetChanged();
    }

    public int getCount() {
        return homeworks.size();
    }


    public Object getItem(int position) {
        return homeworks.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int topPosition, View convertView, ViewGroup parent) {
        HomeworkViewHolder homeworkViewHolder = null;
        if (convertView == null) {
            homeworkViewHolder = new HomeworkViewHolder();
            convertView = inflater.inflate(R.layout.choice_question_adapter, parent, false);
            homeworkViewHolder.titleView = (TextView) convertView.findViewById(R.id.textChoiceQuestionStatic);
            homeworkViewHolder.gridView = (GridView) convertView.findViewById(R.id.gridChoiceQuestionStatic);
            convertView.setTag(homeworkViewHolder);
        } else {
            homeworkViewHolder = (HomeworkViewHolder) convertView.getTag();
        }

        // The grid is tagged with this row's homework index as a string.
        homeworkViewHolder.gridView.setTag("" + topPosition);
        final List<QuestionModel> selectedQuestions = getSelectedQuestions(topPosition);
        // A homework with no selected questions hides its title, leaving only an empty grid.
        if (selectedQuestions == null || selectedQuestions.size() <= 0) {
            homeworkViewHolder.titleView.setVisibility(View.GONE);
        } else {
            homeworkViewHolder.titleView.setVisibility(View.VISIBLE);
            homeworkViewHolder.titleView.setText(homeworks.get(topPosition).getName());
        }

        // A new grid adapter is made on each binding, so the grid always reflects the current
        // selected flags rather than an older list.
        ChoiceQuestionGridAdapter2 adapter = new ChoiceQuestionGridAdapter2(activity, selectedQuestions, maxCount, hintView);
        homeworkViewHolder.gridView.setAdapter(adapter);

        // The listener is bound to topPosition so a cancel updates this homework's questions.
        adapter.setCallback(new QuestionSelectionListener(this, topPosition));
        homeworkViewHolder.gridView.setOnItemClickListener(new ItemClickListener(this, topPosition, selectedQuestions));

        return convertView;
    }

    /**
     * Collects, in order, the questions whose selected flag is set, skipping any the list already
     * contains by equals. A homework with no questions yields an empty list, never null.
     */
    private List<QuestionModel> getSelectedQuestions(final int topPosition) {
        List<QuestionModel> selected = new ArrayList<QuestionModel>();
        for (int i = 0, j = homeworks.get(topPosition).getQuestions().size(); i < j; i++) {
            if (homeworks.get(topPosition).getQuestions().get(i).isSelected() && !selected.contains(homeworks.get(topPosition).getQuestions().get(i)))
                selected.add(homeworks.get(topPosition).getQuestions().get(i));
        }

        return selected;
    }

    class HomeworkViewHolder {
        GridView gridView;
        TextView titleView;
    }
}
