/*
 * Lets a teacher set a difficulty of 1 to 5 with five star images and a question count with plus
 * and minus buttons. It then asks the server for auto-picked questions on the knowledge points
 * listed in the activity's knowledgeNames. The fragment shares homeworkList, totalQuestions,
 * difficulty and hasChanges with its host activity, and GroupStateHandler, QuestionActionHandler
 * and the two question callbacks read and write its package-level fields directly. onViewCreated
 * must create the list before the adapter, since the adapter is built on that same list object.
 * Results from the question try screen come back through onActivityResult, which replaces or
 * removes a question.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.adapter.HomeworkAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.util.ArrayList;

public class ChoiceQuestionFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private ListView questionListView;
	LinearLayout changeQuestionLayout;
	LinearLayout commitLayout;
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	Button numberButton;
	HomeWorkIntelligentGroupQuestionActivity activity;
	/**
	 * Tracks which star images currently show the lit drawable; onClick reads these flags to
	 * decide whether a tap lights stars or dims them.
	 */
	private boolean star1Lit = false, star2Lit = false, star3Lit = false, star4Lit = false, star5Lit = false;
	HomeworkAdapter adapter;
	/**
	 * Difficulty starts at 3 to match the three stars lit in initViews; questionCount starts at 0
	 * until GroupStateHandler.onPageChanged sets it.
	 */
	int difficulty = 3, questionCount = 0;
	/**
	 * Holds the comma-separated knowledgeNames entries, rebuilt by buildPointIds right before each
	 * smart-question request.
	 */
	private String selectedPointIds = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.homework_intelligent_choice_question_fragment, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The host must be HomeWorkIntelligentGroupQuestionActivity, or this cast throws
		// ClassCastException.
		activity = (HomeWorkIntelligentGroupQuestionActivity) getActivity();
		initViews();
		initGroups();
		initAdapter();
		// Listeners are attached last because both handlers reach fragment.adapter and the views
		// bound above.
		activity.setNavigationListener(new GroupStateHandler(this));
		adapter.setListener(new QuestionActionHandler(this));
	}

	private void initGroups() {
		activity.homeworkList = new ArrayList<HomeworkModel>();
	}

	private void requestSmartQuestions(String idStr, int mNum, int mHard) {
		// The WaitCooperator goes to the callback's superclass; the callback's onPrepare and
		// onFinished disable and re-enable both action layouts around the request.
		DataService.Homework.getSmartMathQuestions(idStr, mNum, mHard, new SmartQuestionsCallback(this,
				new WaitCooperator(activity)));
	}

	private void initAdapter() {
		adapter = new HomeworkAdapter(getActivity(), activity.homeworkList);
		questionListView.setAdapter(adapter);
	}

	private void initViews() {
		questionListView = (ListView) rootView.findViewById(R.id.choiceQuestionListview);
		changeQuestionLayout = (LinearLayout) rootView.findViewById(R.id.changeQuestionLinear);
		commitLayout = (LinearLayout) rootView.findViewById(R.id.choiceQuestionCommitLinear);
		star1 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage1);
		star2 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage2);
		star3 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage3);
		star4 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage4);
		star5 = (ImageView) rootView.findViewById(R.id.choiceQuestionImage5);

		// Stars 1 to 3 start lit so the display matches the default difficulty of 3.
		star1.setImageResource(R.drawable.rating_show);
		star2.setImageResource(R.drawable.rating_show);
		star3.setImageResource(R.drawable.rating_show);
		star1Lit = true;
		star2Lit = true;
		star3Lit = true;

		Button minusButton = (Button) rootView.findViewById(R.id.choiceQuestionMinusBtn);
		Button plusButton = (Button) rootView.findViewById(R.id.choiceQuestionPlusBtn);
		numberButton = (Button) rootView.findViewById(R.id.choiceQuestionNumberBtn);

		changeQuestionLayout.setOnClickListener(this);
		commitLayout.setOnClickListener(this);
		star1.setOnClickListener(this);
		star2.setOnClickListener(this);
		star3.setOnClickListener(this);
		star4.setOnClickListener(this);
		star5.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each star tap sets difficulty to that star's number. An unlit star lights itself and
		// every star to its left, and a lit star dims every star to its right. With three stars
		// lit, tapping star 1 gives difficulty 1 and leaves only star 1 lit, while tapping star 5
		// when it is already lit changes only the difficulty.
		switch (v.getId()) {
		// 左一星,难易程度
			case R.id.choiceQuestionImage1:
				difficulty = 1;
				if (!star1Lit) {
					star1.setImageResource(R.drawable.rating_show);
					star1Lit = true;
				} else {
					star2.setImageResource(R.drawable.rating);
					star3.setImageResource(R.drawable.rating);
					star4.setImageResource(R.drawable.rating);
					star5.setImageResource(R.drawable.rating);
					star3Lit = false;
					star4Lit = false;
					star5Lit = false;
					star2Lit = false;
				}
				break;
			// 左二星,难易程度
			case R.id.choiceQuestionImage2:
				difficulty = 2;
				if (!star2Lit) {
					star1.setImageResource(R.drawable.rating_show);
					star2.setImageResource(R.drawable.rating_show);
					star1Lit = true;
					star2Lit = true;
				} else {
					star3.setImageResource(R.drawable.rating);
					star4.setImageResource(R.drawable.rating);
					star5.setImageResource(R.drawable.rating);
					star3Lit = false;
					star4Lit = false;
					star5Lit = false;
				}
				break;
			// 左三星
			case R.id.choiceQuestionImage3:
				difficulty = 3;
				if (!star3Lit) {
					star1.setImageResource(R.drawable.rating_show);
					star2.setImageResource(R.drawable.rating_show);
					star3.setImageResource(R.drawable.rating_show);
					star1Lit = true;
					star2Lit = true;
					star3Lit = true;
				} else {
					star4.setImageResource(R.drawable.rating);
					star5.setImageResource(R.drawable.rating);
					star4Lit = false;
					star5Lit = false;
				}
				break;
			// 左四星
			case R.id.choiceQuestionImage4:
				difficulty = 4;
				if (!star4Lit) {
					star1.setImageResource(R.drawable.rating_show);
					star2.setImageResource(R.drawable.rating_show);
					star3.setImageResource(R.drawable.rating_show);
					star4.setImageResource(R.drawable.rating_show);
					star1Lit = true;
					star2Lit = true;
					star3Lit = true;
					star4Lit = true;
				} else {
					star5.setImageResource(R.drawable.rating);
					star5Lit = false;
				}
				break;
			// 左五星
			case R.id.choiceQuestionImage5:
				difficulty = 5;
				if (!star5Lit) {
					star1.setImageResource(R.drawable.rating_show);
					star2.setImageResource(R.drawable.rating_show);
					star3.setImageResource(R.drawable.rating_show);
					star4.setImageResource(R.drawable.rating_show);
					star5.setImageResource(R.drawable.rating_show);
					star1Lit = true;
					star2Lit = true;
					star3Lit = true;
					star4Lit = true;
					star5Lit = true;
				}
				break;
			// 加减,数量
			case R.id.choiceQuestionMinusBtn:
				// Minus needs at least one knowledge point and lowers the count only while it
				// exceeds the number of points and 1. With 3 points a count of 4 becomes 3, and a
				// further tap shows the toast.
				if (activity.knowledgeNames == null || activity.knowledgeNames.size() <= 0) {
					break;
				}
				if (questionCount > activity.knowledgeNames.size()) {
					if (questionCount > 1) {
						questionCount--;
						numberButton.setText("" + questionCount);
					}
				} else {
					ToastUtils.showToast("题数必须大于知识点数");
				}
				break;
			case R.id.choiceQuestionPlusBtn:
				// Plus caps the count at 10 and, unlike minus, does not check for knowledge
				// points.
				if (questionCount < 10) {
					questionCount++;
					numberButton.setText("" + questionCount);
				} else {
					ToastUtils.showToast("最多选择10道题");
				}
				break;
			case R.id.changeQuestionLinear:
				if (activity.knowledgeNames == null || activity.knowledgeNames.size() <= 0) {
					break;
				}
				// Requests a fresh set with the current ids, count and difficulty.
				buildPointIds();
				System.out.println("----idStr----" + selectedPointIds + "---mNumInt---" + questionCount + "--mHardInt--"
						+ difficulty);
				requestSmartQuestions(selectedPointIds, questionCount, difficulty);
				break;
			case R.id.choiceQuestionCommitLinear:
				if (activity.knowledgeNames == null || activity.knowledgeNames.size() <= 0) {
					break;
				}
				// Commit reveals the question list and the change button and hides itself before
				// making the same request.
				questionListView.setVisibility(View.VISIBLE);
				changeQuestionLayout.setVisibility(View.VISIBLE);
				commitLayout.setVisibility(View.GONE);
				buildPointIds();
				System.out.println("----idStr-------------" + selectedPointIds);
				requestSmartQuestions(selectedPointIds, questionCount, difficulty);
				break;
			default:
				break;
		}
	}

	/**
	 * Joins knowledgeNames into one comma-separated string; walking from the last entry and
	 * prepending keeps the original order, so [12, 7] becomes "12,7," and then "12,7" once the
	 * final comma is cut. Each caller checks that the list is non-empty first, because
	 * substring(0, -1) on an empty string throws.
	 */
	private void buildPointIds() {
		int size = activity.knowledgeNames.size();
		String idsStr = "";
		for (int i = size - 1; i >= 0; i--) {
			idsStr = activity.knowledgeNames.get(i) + "," + idsStr;
		}
		selectedPointIds = idsStr.substring(0, idsStr.length() - 1);
	}

	/**
	 * groupPosition travels with the request so SingleQuestionCallback knows which homeworkList
	 * group gets the new question; existIdsStr carries the ids already in that group.
	 */
	final void requestSingleQuestion(int pointId, String existIdsStr, int mHardInt, final int groupPosition) {
		DataService.Homework.getSmartMathQuestion(pointId, existIdsStr, mHardInt, 0,
				new SingleQuestionCallback(this, groupPosition));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode, not requestCode; both cases need GROUP_POSITION and POINT_ID
		// to name a valid group and question index.
		switch (resultCode) {
			// 666 swaps the question at that index for the QuestionModel returned under
			// QUESTION_MODLE.
			case 666:
				activity.hasChanges = true;
				System.out.println("----------666-------------");
				QuestionModel question = (QuestionModel) data.getSerializableExtra("QUESTION_MODLE");
				int groupPosition = data.getIntExtra("GROUP_POSITION", -1);
				int position = data.getIntExtra("POINT_ID", -1); // 在questionlist中的第几个
				activity.homeworkList.get(groupPosition).getQuestions().set(position, question);
				adapter.setHomeworks(activity.homeworkList);
				adapter.notifyDataSetChanged();
				break;
			// 66 removes the question at that index from its group.
			case 66:
				activity.hasChanges = true;
				int groupPosition1 = data.getIntExtra("GROUP_POSITION", -1); // homeworkList第几个位置
				int position1 = data.getIntExtra("POINT_ID", -1); // 在questionlist中的第几个
				activity.homeworkList.get(groupPosition1).getQuestions().remove(position1);
				adapter.setHomeworks(activity.homeworkList);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

}
