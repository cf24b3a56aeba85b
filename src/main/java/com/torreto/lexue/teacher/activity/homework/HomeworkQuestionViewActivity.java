/*
 * Shows one homework question in a web view, with class statistics and a list of voice and picture
 * annotations. onCreate takes the question and homework ids from saved state or the intent, builds
 * the views, then asks DataService for the annotations and the question data, each with a callback
 * object that holds this activity. One AnnotationAdapter over the annotations list feeds both the
 * page list and VoicePopup, where annotations are recorded, given pictures and saved. AudioPlayer
 * is paused, resumed and stopped along with the activity lifecycle.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;
import com.torreto.lexue.teacher.activity.example.AnnotationAdapter;
import com.torreto.lexue.teacher.activity.example.AudioPlayer;
import com.torreto.lexue.teacher.activity.example.VoicePopup;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.Annotation;
import com.torreto.lexue.teacher.model.ClassQuestion;
import com.torreto.lexue.teacher.model.Statistics;
import com.torreto.lexue.teacher.model.StudentClass;
import com.torreto.lexue.teacher.tools.ScrollViewListView;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.FileCopyUtils;
import com.torreto.lexue.teacher.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeworkQuestionViewActivity extends BaseWebActivity{
	public static final String EXTRA_URL_KEY = "EXTRA_URL";
	public static final String EXTRA_ID_KEY = "EXTRA_ID";
	public static final String HOMEWORK_ID_KEY = "HOMEWORK_ID";
	/**
	 * Shared by answerListView and the popup's list, so one notifyDataSetChanged refreshes both.
	 */
	public AnnotationAdapter annotationAdapter;
	public View rootView;
	ScrollViewListView answerListView;
	VoicePopup annotationPopup;
	/**
	 * Backing list of annotationAdapter; its size sets the remaining count in updateAddVoiceState,
	 * which counts down from 5.
	 */
	public List<Annotation> annotations = new ArrayList<Annotation>();
	private Button editorButton;
	private Button addVoiceButton;
	/**
	 * Computed once when the class loads; renameVoiceFile resolves both file names inside this
	 * directory.
	 */
	public static final String VOICE_DIR = Environment
			.getExternalStorageDirectory()
			+ "/com.torreto.lexue.voice";
	RelativeLayout addVoiceLayout;
	RelativeLayout editorLayout;
	private TextView answeringQuestionsText;
	private int questionType;
	private ScrollViewListView questionListView;
	private View dividerLine;
	private boolean readOnly = false;
	/**
	 * -1 means no id was given; restoreIds rejects only a questionId of -1.
	 */
	int questionId = -1;
	int homeworkId = -1;
	/**
	 * Chooses the popup's confirm label in toggleAnnotationPopup: "发送" when true, "保存" otherwise.
	 */
	boolean isSending = false;
	/**
	 * Kept in saved state because a request 3002 result reads this field rather than the returned
	 * intent.
	 */
	Uri photoUri;
	String questionUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWebView(savedInstanceState,
				R.layout.activity_homework_question_view, true, false, true);
		// Ids must be restored before the two loads below, which send them to the server.
		if (restoreIds(savedInstanceState)) {
			System.out.println("-----mQuestionId:" + questionId + "-----mHomeworkId:" + homeworkId);
			initViews();
			loadAnnotations(homeworkId, questionId);
			loadClassQuestion();
		} else {
			// Without a question id the activity reports invalid arguments and closes before any
			// view is set up.
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}

	private void initViews() {
		setAutoFinish(true);
		((LinearLayout) (findViewById(R.id.webViewLayout)))
				.setOnClickListener(new OpenSingleItemClickListener(this));
		((ImageButton) findViewById(R.id.errorImageBtn))
				.setOnClickListener(new OpenErrorTitleClickListener(this));
		questionListView = (ScrollViewListView) findViewById(R.id.questionList);
		dividerLine = findViewById(R.id.viewLine);
		answeringQuestionsText = (TextView) findViewById(R.id.answeringQuestionsTv);
		addVoiceLayout = (RelativeLayout) findViewById(R.id.addVoiceLayout);
		editorLayout = (RelativeLayout) findViewById(R.id.editorLayout);
		editorButton = (Button) findViewById(R.id.editorBtn);
		// With session subject type 3, the add-voice layout and editor button are hidden, while
		// the listeners below are still attached.
		if(TeacherSession.getSubjectType() == 3){
			addVoiceLayout.setVisibility(View.GONE);
			editorButton.setVisibility(View.GONE);
		}
		addVoiceButton = (Button) findViewById(R.id.addVoiceBtn);
		addVoiceButton.setOnClickListener(new FinishClickListener(this));
		editorButton.setOnClickListener(new ConfirmClickListener(this));
		answerListView = (ScrollViewListView) findViewById(R.id.listview);
		// The adapter must exist before initPopup, which hands it to VoicePopup.
		annotationAdapter = new AnnotationAdapter(this, annotations, readOnly);

		answerListView.setAdapter(annotationAdapter);
		annotationAdapter
				.setItemActionListener(new QuestionItemListener(this));
		annotationAdapter
				.setVoicePlayListener(new AnnotationDeleteListener(this));
		initPopup();
	}

	/**
	 * 更新下次点评是否允许的状态
	 */
	final void updateAddVoiceState() {
		// Sizes 0 to 4 give 5 minus size, so 2 annotations leave 3. Size 5 gives 0. Above 5, no
		// update is made and the popup keeps its last count.
		if (annotations != null && annotationPopup != null) {
			if (annotations.size() >= 0 && annotations.size() < 5) {
				annotationPopup.updateRemainingCount(5 - annotations.size());
			} else if (annotations.size() == 5) {
				annotationPopup.updateRemainingCount(0);
			}
		}
	}

	/**
	 * 显示或关闭点评
	 */
	final void toggleAnnotationPopup() {
		if (annotationPopup != null) {
			if (isSending) {
				annotationPopup.setAgreeText("发送");
			} else {
				annotationPopup.setAgreeText("保存");
			}
			// Any annotation audio is paused and the playing position reset to -1 before the popup
			// opens or closes, so no row stays marked as playing.
			AudioPlayer.pause();
			AudioPlayer.setPlayingPosition(-1);
			if (annotationPopup.isShowing()) {
				annotationPopup.dismiss();
			} else {
				// While the popup is shown the page list is hidden, and the shared adapter
				// switches to deletable rows.
				answerListView.setVisibility(View.GONE);
				annotationPopup.showInWindow();
				annotationAdapter.setDeletable(true);
				annotationAdapter.notifyDataSetChanged();
				// The remaining count is recomputed on every open, because annotations may have
				// changed since the last one.
				updateAddVoiceState();
			}
		}
	}

	private void initPopup() {
		// The popup gets the same adapter as answerListView, so records added in the popup appear
		// in the page list too.
		annotationPopup = new VoicePopup(this, annotationAdapter);
		annotationPopup.popListView.setAdapter(annotationAdapter);
		annotationPopup.setRecordListener(new AnnotationSubmitListener(this));
		annotationPopup.dismissAndReset(new ImageSourceCallback(this));
		annotationPopup.setOnDismissListener(new QuestionPopupDismissListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// For 3001 the image uri comes from the returned intent. For 3002 the earlier photoUri
			// is used. Both decode a scaled bitmap, encode it to an upload path, copy the original
			// uri to a file, and upload with id 0.
			if (requestCode == 3001) {
				photoUri = data.getData();

				Bitmap uploadBitmap = ImageUtils.decodeScaledBitmap(photoUri,
						2000, true);
				String uploadPhotoPath = ImageUtils.encodeBitmap(uploadBitmap);
				String originalUri = FileCopyUtils
						.copyUriToFile(getApplication(), photoUri);
				uploadAnswerPhoto(uploadPhotoPath, 0, originalUri);
				// Runs right after the upload is started, not when it completes.
				scrollToLatest();
			} else if (requestCode == 3002) {

				Bitmap uploadBitmap = ImageUtils.decodeScaledBitmap(photoUri,
						2000, true);

				String uploadPhotoPath = ImageUtils.encodeBitmap(uploadBitmap);
				String originalUri = FileCopyUtils
						.copyUriToFile(getApplication(), photoUri);
				uploadAnswerPhoto(uploadPhotoPath, 0, originalUri);
				scrollToLatest();
			}
		}
	}

	/**
	 * Hides the popup's picture layout and selects the last row in both lists. An empty adapter
	 * gives position -1.
	 */
	private void scrollToLatest() {
		if (annotationPopup != null) {
			annotationPopup.addPictureLayout.setVisibility(View.GONE);
			answerListView.setSelection(annotationAdapter.getCount() - 1);
			annotationPopup.popListView.setSelection(annotationAdapter.getCount() - 1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		boolean state = true;
		// Back closes an open popup first and finishes only if none is showing. Returning true
		// stops the default back handling; every other key goes to the superclass.
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			if (annotationPopup != null && annotationPopup.isShowing()) {
				annotationPopup.dismiss();
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCoder, event);
		}
		return state;
	}

	private void uploadAnswerPhoto(String uploadPhotoPath, int id,
			String originalUri) {
		// The callback keeps originalUri, while only the encoded path and id go to the upload.
		PhotoUploadCallback cb = new PhotoUploadCallback(this, originalUri);
		DataService.Resource.uploadPhoto(uploadPhotoPath, id, cb);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Read back by restoreIds when the activity is recreated.
		outState.putInt(EXTRA_ID_KEY, questionId);
		outState.putInt(HOMEWORK_ID_KEY, homeworkId);
		outState.putParcelable("PHOTO_URI", photoUri);
		super.onSaveInstanceState(outState);
	}

	private boolean restoreIds(Bundle savedState) {
		// Saved state wins over the intent. A key absent from the Bundle reads as 0. From the
		// intent, an intent with only EXTRA_ID 12 gives questionId 12 and homeworkId -1, and still
		// returns true.
		if (savedState != null) {
			questionId = savedState.getInt(EXTRA_ID_KEY);
			homeworkId = savedState.getInt(HOMEWORK_ID_KEY);
			photoUri = savedState.getParcelable("PHOTO_URI");
		} else {
			questionId = getIntent().getIntExtra(EXTRA_ID_KEY, -1);
			homeworkId = getIntent().getIntExtra(HOMEWORK_ID_KEY, -1);
		}
		return (questionId != -1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops audio so playback does not outlive the activity; onResume and onPause below resume
		// and pause it in step with visibility.
		AudioPlayer.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		AudioPlayer.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		AudioPlayer.pause();
	}
	
	void addAnnotation(String content, int x, int y, int mediaType, String uuid,
			int duration, String filePath, int type) {
		// content, filePath and type go only to the callback; position, media type, uuid and
		// duration are sent to the server.
		AddAnnotationCallback cb = new AddAnnotationCallback(this, type,
				content, filePath, duration);
		DataService.Homework.addAnnotation(x, y, mediaType, uuid, duration,
				cb);
	}

	void loadAnnotations(int homeworkId, int questionId) {
		DataService.Homework.getAnnotation(homeworkId, questionId,
				new AnnotationListCallback(this));
	}

	void uploadVoice(String filePath, float duration,
			String originalFilePath, String uuid) {
		// Only filePath is uploaded; uuid and duration ride along in the callback.
		VoiceUploadCallback cb = new VoiceUploadCallback(this,
				uuid, duration);
		DataService.Resource.uploadVoice(filePath, cb);
	}

	void renameVoiceFile(String oldPath, String newPath) {
		// Both names are relative to VOICE_DIR, so "old" becomes VOICE_DIR/old.
		File oldfile = new File(VOICE_DIR, oldPath);
		File newfile = new File(VOICE_DIR, newPath);
		oldfile.renameTo(newfile);
	}

	void saveAnnotations(int homeworkId, int questionId,
			String annotationIds, boolean bcommit) {
		System.out.println("-------annotationIds:"+annotationIds);
		// annotationIds and bcommit are passed through unchanged to the server call.
		SaveAnnotationCallback cb = new SaveAnnotationCallback(this);
		DataService.Homework.saveAnnotation(homeworkId, questionId,
				annotationIds, bcommit, cb);
	}
	private void loadClassQuestion() {
		DataService.Homework.getClassQuestion(homeworkId,
				questionId, new ClassQuestionCallback(this));
	}
	void bindQuestion(final ClassQuestion q) {
		// The web view gets the question page. The type is stored because
		// StatisticsAdapter.getView reads it for every row.
		loadUrl(q.getUrl());
		questionUrl = q.getUrl();
		questionType = q.getType();
		// The right rate is a fraction scaled by 100 and truncated: 0.876 becomes "87%".
		String questionAvRight = new StringBuilder()
		.append((int) (q.getRightPercent() * 100.0)).append("%")
		.toString();
		String gradeQuestionAvRight = "";
		String questionAvTime = "";
		String gradeQuestionAvTime = "";
		// Without grade data, both grade strings stay empty, and the text shows nothing between
		// their labels.
		if (null != q.getGrade()) {
			gradeQuestionAvRight = new StringBuilder()
					.append((int) (q.getGrade().getRightPercent() * 100.0)).append("%")
					.toString();
			gradeQuestionAvTime = new StringBuilder()
					.append(q.getGrade().getAverageTime())
					.toString();
		}
		questionAvTime = new StringBuilder()
		.append(q.getAverageTime())
		.toString();
		SpannableString  classAverageRight = new SpannableString(questionAvRight);
		SpannableString  gradeAverageRight = new SpannableString(gradeQuestionAvRight);
		SpannableString  classAverageTime = new SpannableString(questionAvTime);
		SpannableString  gradeAverageTime = new SpannableString(gradeQuestionAvTime);
		SpannableString  correctCount = new SpannableString(new StringBuilder().append(q.getRightCount()).toString());
		SpannableString  wrongCount = new SpannableString(new StringBuilder().append(q.getWrongCount()).toString());
		
		// Every figure is coloured with its own span over its whole length; the correct count uses
		// the background colour resource, the other five the red one.
		ForegroundColorSpan  classRightSpan = new ForegroundColorSpan(getResources().getColor(R.color.student_title_detali_time_red_color));
		ForegroundColorSpan  gradeRightSpan = new ForegroundColorSpan(getResources().getColor(R.color.student_title_detali_time_red_color));
		ForegroundColorSpan  classTimeSpan = new ForegroundColorSpan(getResources().getColor(R.color.student_title_detali_time_red_color));
		ForegroundColorSpan  gradeTimeSpan = new ForegroundColorSpan(getResources().getColor(R.color.student_title_detali_time_red_color));
		ForegroundColorSpan  correctSpan = new ForegroundColorSpan(getResources().getColor(R.color.background));
		ForegroundColorSpan  wrongSpan = new ForegroundColorSpan(getResources().getColor(R.color.student_title_detali_time_red_color));
		classAverageRight.setSpan(classRightSpan, 0, classAverageRight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		gradeAverageRight.setSpan(gradeRightSpan, 0, gradeAverageRight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		classAverageTime.setSpan(classTimeSpan, 0, classAverageTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		gradeAverageTime.setSpan(gradeTimeSpan, 0, gradeAverageTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		correctCount.setSpan(correctSpan, 0, correctCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		wrongCount.setSpan(wrongSpan, 0, wrongCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		answeringQuestionsText.setText("班级平均准确率为");
		answeringQuestionsText.append(classAverageRight);
		answeringQuestionsText.append("，学年平均准确率为 ");
		answeringQuestionsText.append(gradeAverageRight);
		answeringQuestionsText.append("。\n");
		answeringQuestionsText.append("班级作答平均用时");
		answeringQuestionsText.append(classAverageTime);
		answeringQuestionsText.append("秒，学年作答平均用时");
		answeringQuestionsText.append(gradeAverageTime);
		answeringQuestionsText.append("秒。\n");
		answeringQuestionsText.append("答对人数");
		answeringQuestionsText.append(correctCount);
		answeringQuestionsText.append("，答错人数");
		answeringQuestionsText.append(wrongCount);
		answeringQuestionsText.append("。");
		answeringQuestionsText.setMovementMethod(LinkMovementMethod.getInstance());
		// The divider appears only when there is at least one statistics entry.
		if(q.getStatistics() != null &&q.getStatistics().size() > 0){
			dividerLine.setVisibility(View.VISIBLE);
		} else {
			dividerLine.setVisibility(View.GONE);
		}
		// A new adapter is made on each bind, after questionType has been set above.
		StatisticsAdapter ga = new StatisticsAdapter(HomeworkQuestionViewActivity.this,
				q.getStatistics());
		questionListView.setAdapter(ga);
	}
	
	/**
	 * One row per Statistics entry: a header line chosen by questionType and a line of student
	 * names.
	 */
	class StatisticsAdapter extends BaseAdapter {
		private Context context;
		private List<Statistics> statistics;
		private LayoutInflater inflater;
		/**
		 * Adapter-level fields reassigned on every getView call, so they always point at the row
		 * being built.
		 */
		private TextView nameText;
		private TextView questionText;

		public StatisticsAdapter(Context context, List<Statistics> statistics) {
			this.context = context;
			this.statistics = statistics;
			inflater = LayoutInflater.from(this.context);
		}

		public void setStatistics(List<Statistics> statistics) {
			this.statistics = statistics;
		}

		@Override
		public int getCount() {
			// A null list yields zero rows; getItem still needs a non-null list.
			return statistics == null ? 0 : statistics.size();
		}

		@Override
		public Object getItem(int position) {
			return statistics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StatisticsViewHolder holder;
			// Recycled rows reuse their view and holder tag; the text views are still looked up
			// again below.
			if (convertView == null) {
				holder = new StatisticsViewHolder();
				convertView = inflater.inflate(
						R.layout.adapter_homework_question_view, parent, false);
				convertView.setTag(holder);
			} else {
				holder = (StatisticsViewHolder) convertView.getTag();
			}
			nameText =  (TextView) convertView.findViewById(R.id.nameTv);
			questionText =  (TextView) convertView.findViewById(R.id.questionTv);
			final Statistics statistic = statistics.get(position);
			// Rows whose entry is null or has no students are returned without any text being set.
			if (statistic != null && statistic.getStudents() != null && statistic.getStudents().size() > 0) {
				// Types 0 and 1 name the wrong option, or count unselected answers when the label
				// is empty. Types 2 and 4 use the label as a position: type 2, label "3", 4
				// students gives "第3个空错误的有4人：". Types 3, 5, 6 and 7 share one generic line, and
				// any other type leaves the header as it was.
				switch (questionType) {
				case 0:
					if (!TextUtils.isEmpty(statistic.getLabel())) {
						questionText.setText("错误选项"+statistic.getLabel()+"的有"+statistic.getStudents().size()+"人：");
					} else {
						questionText.setText("未选项的有"+statistic.getStudents().size()+"人：");
					}
					break;
				case 1:
					if (!TextUtils.isEmpty(statistic.getLabel())) {
						questionText.setText("错误选项"+statistic.getLabel()+"的有"+statistic.getStudents().size()+"人：");
					} else {
						questionText.setText("未选项的有"+statistic.getStudents().size()+"人：");
					}
					break;
				case 2:
					questionText.setText("第"+statistic.getLabel()+"个空错误的有"+statistic.getStudents().size()+"人：");
					break;
				case 3:
					questionText.setText("答题错误的有"+statistic.getStudents().size()+"人：");
					break;
				case 4:
					questionText.setText("第"+statistic.getLabel()+"个判断错误的有"+statistic.getStudents().size()+"人：");
					break;
				case 5:
					questionText.setText("答题错误的有"+statistic.getStudents().size()+"人：");
					break;
				case 6:
					questionText.setText("答题错误的有"+statistic.getStudents().size()+"人：");
					break;
				case 7:
					questionText.setText("答题错误的有"+statistic.getStudents().size()+"人：");
					break;
				}
				StringBuffer students = new StringBuffer();
				// Names are joined with a space after each one, including the last.
				for(StudentClass st:statistic.getStudents()){
					students.append(st.getRealName()+" ");
				}
				nameText.setText(students.toString());
			}
			return convertView;
		}

		class StatisticsViewHolder {
			TextView nameText;
			TextView questionText;
		}
	}
}
