/*
 * Shows one student's name and head image from intent extras and wires the unfinished button to a
 * HomeworkListClickListener built on this activity.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

public class AnalysisStudentIndividualAnalysisActivity extends BaseTitledActivity {

	private ImageView headImage;// 头像
	private TextView nameText;
	private Button unfinishButton;// 待完成按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_student_individual);

		setupEnvironment();
	}

	private void setupEnvironment() {
		nameText = (TextView) findViewById(R.id.textStudentIndividualAnalysisName);
		headImage = (ImageView) findViewById(R.id.imgStudentIndividualAnalysisHead);
		// 接受传过来的值
		Intent intent = getIntent();
		String nameS = intent.getStringExtra("name");
		// The avater extra is a string parsed into an int and used directly as a drawable resource
		// ID; a missing or non-numeric extra makes Integer.parseInt throw NumberFormatException,
		// so onCreate fails.
		int avater = Integer.parseInt(intent.getStringExtra("avater"));

		nameText.setText(nameS);
		headImage.setImageResource(avater);
		// 设置未完成按钮
		unfinishButton = (Button) findViewById(R.id.btnStudentIndividualAnalysisUnfinish);
		unfinishButton.setOnClickListener(new HomeworkListClickListener(this));
	}
}
