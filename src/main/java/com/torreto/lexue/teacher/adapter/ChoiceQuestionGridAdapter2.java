package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.QuestionModel;

import java.util.List;

/**
 * Shows the given questions as grid cells, each with a type label, a two-digit number and a cancel
 * button. A cancel is handled by CancelClickListener, which removes the question from this list
 * and reports its position and id through QuestionCancelCallback. The list passed in is the one
 * this adapter changes on cancel, so the caller should supply a list it can afford to lose entries
 * from.
 */
public class ChoiceQuestionGridAdapter2 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int limit;
    /**
     * Read and changed directly by CancelClickListener, which removes cancelled entries by index.
     */
    List<QuestionModel> questions;
    /**
     * Read directly by CancelClickListener; when it is null, cancels still remove the entry but
     * nothing is reported.
     */
    QuestionCancelCallback callback;
    private TextView hintView;

    public interface QuestionCancelCallback {
        void onQuestionCancelled(final int position, final int questionId);
    }

    public void setCallback(QuestionCancelCallback callback) {
        this.callback = callback;
    }

    public ChoiceQuestionGridAdapter2(final Context context, List<QuestionModel> questions, int limit, TextView hintView) {
        this.context = context;
        this.questions = questions;
        this.limit = limit;
        this.hintView = hintView;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the grid.
     */
    public void setQuestions(List<QuestionModel> questions) {
        this.questions = questions;
    }

    public int getCount() {
        return questions.size();
    }


    public Object getItem(int position) {
        return questions.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder gridViewHolder = null;
        if (convertView == null) {
            gridViewHolder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.choice_question_gridview_adapter, parent, false);
            gridViewHolder.typeView = (TextView) convertView.findViewById(R.id.textChoiceQuestionGridQuestionType);
            gridViewHolder.cancelView = (ImageView) convertView.findViewById(R.id.btnChoiceQuestionGridCancel);
            gridViewHolder.backgroundView = (RelativeLayout) convertView.findViewById(R.id.relaBackgroundChoiceQuestion);
            gridViewHolder.idView = (TextView) convertView.findViewById(R.id.textChoiceQuestionGridQuestionId);
            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }

        // Each type code from 0 to 7 gets a fixed label; codes 5 and 6 share the same label.
        switch (this.questions.get(position).getType()) {
            case 0:
                gridViewHolder.typeView.setText("单选");
                break;
            case 1:
                gridViewHolder.typeView.setText("多选");
                break;
            case 2:
                gridViewHolder.typeView.setText("复杂填空");
                break;
            case 3:
                gridViewHolder.typeView.setText("判断");
                break;
            case 4:
                gridViewHolder.typeView.setText("连续判断");
                break;
            case 5:
                gridViewHolder.typeView.setText("填空");
                break;
            case 6:
                gridViewHolder.typeView.setText("填空");
                break;
            case 7:
                gridViewHolder.typeView.setText("阅读理解");
                break;
        }
        // The tag is this cell's position as a string; CancelClickListener compares it with its
        // own position before removing anything.
        gridViewHolder.cancelView.setTag(new StringBuilder(String.valueOf(position)).toString());
        // Positions 0 to 8 get a leading zero: position 0 shows "01", 8 shows "09" and 9 shows
        // "10".
        String name = position < 9 ? "0" + (position + 1) : ""+(position + 1);
        gridViewHolder.idView.setText(name);
        // A new listener is set on each binding, so a recycled cell cancels the question now at
        // this position.
        gridViewHolder.cancelView.setOnClickListener(new CancelClickListener(this, position));

        return convertView;
    }

    class GridViewHolder {
        ImageView cancelView;
        RelativeLayout backgroundView;
        TextView typeView;
        TextView idView;
    }
}
