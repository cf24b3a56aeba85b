/*
 * A row showing one question and its wrong-answer count. The border colour reflects the share of
 * wrong answers, and the count text switches to a smaller size for large numbers. setTitle renders
 * HTML and falls back to a resource text when nothing would display. run() nulls the three view
 * references.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;

public class WrongQuestionItem extends InflatedRelativeLayout implements Action {

    /**
     * Colour resource ids used as backgrounds, and pixel sizes and text read at class load, which
     * requires the LeXue instance and context to be ready.
     */
    private static final int borderWrongColor = R.color.homework_detail_question_list_item_border_wrong;
    private static final int borderRightColor = R.color.homework_detail_question_list_item_border_right;
    private static final int countMinTextSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_question_list_item_count_min_textSize);
    private static final int countTextSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_question_list_item_count_textSize);
    private static final String noneText = LeXue.getAppContext().getString(R.string.homework_detail_question_none);

    private RelativeLayout borderLayout;
    private TextView wrongCountView;
    private TextView titleView;

    public void setCounts(int right, int wrong) {
        // The ratio is the share of wrong answers: 4 wrong of 10 gives 0.4 and keeps the right
        // border, while 5 of 10 gives 0.5 and the wrong border. With both counts 0 the ratio is
        // NaN, the comparison is false and the wrong border is chosen.
        float ratio = 1.0f * wrong / (right + wrong);
        final int borderRes;
        if (ratio <= 0.4f) {
            borderRes = borderRightColor;
        } else {
            borderRes = borderWrongColor;
        }
        borderLayout.setBackgroundResource(borderRes);


        wrongCountView.setText(String.valueOf(wrong));
        // Sizes are raw pixels, as getDimensionPixelSize returns them, and a count of 100 or more
        // switches to the smaller size.
        wrongCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wrong >= 100 ? countMinTextSize : countTextSize);
    }

    /**
     * The check runs on the rendered text, so input that yields nothing after HTML parsing, such
     * as an empty string, shows noneText.
     */
    public void setTitle(String text) {
        titleView.setText(Html.fromHtml(text));
        if (titleView.getText().length() == 0) {
            titleView.setText(noneText);
        }
    }

    public WrongQuestionItem(Context context) {
        super(context, R.layout.list_item_wrong_question);
        initViews();
    }

    private void initViews() {
        borderLayout = (RelativeLayout) findViewById(R.id.layoutListItemWrongQuestionBorder);
        wrongCountView = (TextView) findViewById(R.id.textListItemWrongQuestionWrong);
        titleView = (TextView) findViewById(R.id.textListItemWrongQuestionTitle);
    }

    @Override
    public void run() {
        borderLayout = null;
        titleView = null;
        wrongCountView = null;
    }

}
