/*
 * Shows how one student answered one homework question. The ids are read from saved state or the
 * intent, the views are bound, and loadQuestion starts the request whose QuestionCallback hands
 * the model to showQuestion. showQuestion loads the question page into the web view, renders the
 * correct and student answers in a form chosen by question type, and colours both time figures.
 * The error button opens TitleErrorActivity with this screen's ids, which ErrorButtonClickListener
 * reads from the package-private fields.
 */
package com.torreto.lexue.teacher.activity.student;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class StudentTitleDetailActivity extends BaseWebActivity {
    public static final String EXTRA_URL_KEY = "EXTRA_URL";
    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    public static final String STUDENT_ID_KEY = "STUDENT_ID";
    public static final String HOMEWORK_ID_KEY = "HOMEWORK_ID";

    /**
     * Package-private so ErrorButtonClickListener can forward homeworkId and questionId.
     */
    int homeworkId;

    int questionId;

    private int studentId;

    private ImageView avatarImage;

    private TextView nameText;

    private TextView answerText;

    private TextView timeText;

    private ImageView hardImage;

    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWebView(savedInstanceState, R.layout.activity_student_title_detail, true, false, true);
        // When readArguments fails, the screen shows an invalid-arguments message and closes
        // without binding views or loading anything.
        if (readArguments(savedInstanceState)) {
            initViews();
            loadQuestion();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving all three ids lets readArguments rebuild the screen from the bundle instead of
        // the intent after recreation.
        outState.putInt(HOMEWORK_ID_KEY, homeworkId);
        outState.putInt(EXTRA_ID_KEY, questionId);
        outState.putInt(STUDENT_ID_KEY, studentId);
        super.onSaveInstanceState(outState);
    }

    // Reads the ids from the saved state or the intent; false when no homework id is set
    private boolean readArguments(Bundle savedInstanceState) {
        // Sets a cancelled result first, so a caller waiting for a result gets RESULT_CANCELED
        // unless something replaces it.
        setResult(RESULT_CANCELED);
        if (savedInstanceState != null) {
            homeworkId = savedInstanceState.getInt(HOMEWORK_ID_KEY);
            questionId = savedInstanceState.getInt(EXTRA_ID_KEY);
            studentId = savedInstanceState.getInt(STUDENT_ID_KEY);
        } else {
            homeworkId = getIntent().getIntExtra(HOMEWORK_ID_KEY, -1);
            questionId = getIntent().getIntExtra(EXTRA_ID_KEY, -1);
            studentId = getIntent().getIntExtra(STUDENT_ID_KEY, -1);
        }
        return homeworkId != 0;
    }

    private void initViews() {
        setAutoFinish(true);
        setTitleBarVisible(true);
        avatarImage = (ImageView) findViewById(R.id.headImage);
        nameText = (TextView) findViewById(R.id.studentNameTv);
        answerText = (TextView) findViewById(R.id.answerTv);
        timeText = (TextView) findViewById(R.id.studentAswerTimeTv);
        resultText = (TextView) findViewById(R.id.trueFalseTv);
        hardImage = (ImageView) findViewById(R.id.hardImage);
        ((ImageButton) findViewById(R.id.errorImageBtn)).setOnClickListener(new ErrorButtonClickListener(this));
    }

    private void loadQuestion() {
        DataService.Homework.getStudentQuestion(homeworkId, questionId, studentId,
                new QuestionCallback(this));
    }

    void showQuestion(QuestionModel model) {
        if (model.getStudent() != null) {
            Glide.with(this).load(model.getStudent().getAvatar()).centerCrop()
                    .placeholder(R.drawable.avatar_loading_circle)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(this, 0.5f)})
                    .into(avatarImage);
            nameText.setText(model.getStudent().getRealName());
        }
        loadUrl(model.getUrl());
        // Type 3 answers are single flags: "0" is shown as 错误 and any other value as 正确. When
        // either answer is empty, the answer text is left as it was.
        if (model.getType()==3) {
            String answer=model.getAnswer();
            String studentAnswer=model.getStudentAnswer();
            if (!TextUtils.isEmpty(answer)&&!TextUtils.isEmpty(studentAnswer)) {
                String right="正确";
                String studentRight="正确";
                if (answer.equals("0")) {
                    right="错误";
                }
                if (studentAnswer.equals("0")) {
                    studentRight="错误";
                }
                answerText.setText("正确答案是 "+right+"，学生答案是 "
                        + studentRight+"。");
			}
		}else if (model.getType()==4) {
			// Type 4 answers are comma-separated flags, each mapped like type 3. For example,
			// "1,0" becomes "正确,错误," and the trailing comma is then cut. The correct and student
			// lists are built separately, so they may differ in length.
			String answer=model.getAnswer();
			String studentAnswer=model.getStudentAnswer();
			if (!TextUtils.isEmpty(answer)&&!TextUtils.isEmpty(studentAnswer)) {
				String[] asr=answer.split(",");
				String[] saar=studentAnswer.split(",");
				if (asr!=null&&asr.length>0&&saar!=null&&saar.length>0) {
					StringBuffer sb=new StringBuffer();
					for (int i = 0; i < asr.length; i++) {
						if (asr[i].equals("0")) {
							sb.append("错误,");
						}else {
							sb.append("正确,");
						}
					}
					
					StringBuffer ssb=new StringBuffer();
					for (int i = 0; i < saar.length; i++) {
						if (saar[i].equals("0")) {
							ssb.append("错误,");
						}else {
							ssb.append("正确,");
						}
					}
					// Each buffer holds at least one entry because its split array was checked to
					// be non-empty, so removing the last comma cannot go below zero.
					if (!TextUtils.isEmpty(sb.toString())&&!TextUtils.isEmpty(ssb.toString())) {
						String right=sb.toString().substring(0,sb.toString().length()-1);
						String studentRight=ssb.toString().substring(0,ssb.toString().length()-1);
						answerText.setText("正确答案是 "+right+"，学生答案是 "
								+ studentRight+"。");
					}
				}
			}
		}else {
			// All other types show both answers as raw text.
			answerText.setText("正确答案是 " + model.getAnswer() + "，学生答案是 "
					+ model.getStudentAnswer() + "。");
		}
        
        
        
        String stuAnswerTime = model.getFinishTime() + "";
        String averageTime = "";
        // Without homework data the average stays an empty string, so its coloured span covers
        // nothing.
        if (model.getHomework() != null) {
            averageTime = model.getHomework().getAverageTime() + "";
        }

        if (model.isRight()) {
            resultText.setText("回答正确");
        } else {
            resultText.setText("回答错误");
        }

        SpannableString stuSpan = new SpannableString(stuAnswerTime);
        SpannableString averageSpan = new SpannableString(averageTime);

        // Two span objects are used because one span object can occupy only one range in the text
        // view's buffer; appending one instance twice would leave only the last range coloured.
        ForegroundColorSpan fSpan = new ForegroundColorSpan(getResources().getColor(
                R.color.student_title_detali_time_red_color));
        ForegroundColorSpan averageSpan2 = new ForegroundColorSpan(getResources().getColor(
                R.color.student_title_detali_time_red_color));

        stuSpan.setSpan(fSpan, 0, stuAnswerTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        averageSpan.setSpan(averageSpan2, 0, averageTime.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // setText resets the label before the appends, so repeated calls do not pile up text. The
        // result reads like "作答用时 45 秒，班级作答平均用时 52 秒。" with both numbers in the time colour.
        timeText.setText("作答用时 ");
        timeText.append(stuSpan);
        timeText.append(" 秒，班级作答平均用时 ");
        timeText.append(averageSpan);
        timeText.append(" 秒。");

        timeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
