/*
 * Shows one question row of a homework detail list: a status word inside a coloured circle and the
 * question title rendered from HTML. The constructor binds three views, setCount and setTitle fill
 * them, and run() clears the references, after which both setters throw.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;

public class HomeworkQuestionItemHolder extends InflatedRelativeLayout implements Action {
	private static final int redCircleDrawable = R.drawable.acyivity_homework_detail_question_adpter__red_circle;

	private static final int circleDrawable = R.drawable.acyivity_homework_detail_question_adpter_circle;

	private static final int minTextSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_question_list_item_count_min_textSize);

	private static final int textSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_question_list_item_count_textSize);

	private static final String noneText = LeXue.getAppContext().getString(R.string.homework_detail_question_none);

	/**
	 * True shows the correct label on the plain circle; false shows the wrong label on the red
	 * circle.
	 */
	public void setCount(boolean isErrorRate) {
		if (isErrorRate) {
			wrongView.setText("正确");
			borderView.setBackgroundResource(R.drawable.acyivity_homework_detail_question_adpter_circle);
		} else {
			wrongView.setText("错误");
			borderView.setBackgroundResource(R.drawable.acyivity_homework_detail_question_adpter__red_circle);
		}		
	}

	/**
	 * The emptiness check runs on the rendered text, so a title holding only markup, such as an
	 * empty paragraph tag, also falls back to the none string.
	 */
	public void setTitle(String title) {
		titleView.setText(Html.fromHtml(title));
		if (titleView.getText().length() == 0) {
			titleView.setText(noneText);
		}
	}

	private RelativeLayout borderView;

	private TextView wrongView;
	
	private TextView titleView;

	public HomeworkQuestionItemHolder(Context context) {
		super(context, R.layout.list_item_homework_detail_question);
		bindViews();
	}

	private void bindViews() {
		borderView = (RelativeLayout) findViewById(R.id.layoutListItemHomeworkDetailQuestionBorder);
		wrongView =(TextView) findViewById(R.id.textListItemHomeworkDetailQuestionWrong);
		titleView = (TextView) findViewById(R.id.textListItemHomeworkDetailQuestionTitle);
		
	}

	@Override
	public void run() {
		borderView = null;
		titleView = null;
		wrongView = null;
	}

}
