/*
 * Manual question-selection screen: it receives groups of questions as a serialized HomeworkModel
 * list and shows them through ChoiceQuestionAdapter. The selected-question count, the comma-joined
 * ids and a difficulty level from DifficultyCalculator are recomputed from each question's
 * selected flag. hasSelectedQuestions also records the names of groups that have selections.
 * Results from child screens change this state: 666 swaps one question for another, 66 deselects
 * one question, and 777 passes the finish request on to this screen's own caller. The back key
 * opens a confirmation dialog, whose buttons are handled by separate listener objects that hold
 * this activity.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.ChoiceQuestionAdapter;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.DifficultyCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动选题Activity
 */
public class HomeWorkManualSelectionActivity extends BaseTitledActivity {

	public static final String HOMEWORK_MODEL_KEY = "HOMEWORK_MODLE";
	public static final String EXTRA_NAME_KEY = "EXTRA_NAME";

	private ListView selectionListView;
	private ChoiceQuestionAdapter selectionAdapter;
	/**
	 * Shared with the adapter and mutated in place by onActivityResult; selection state lives in
	 * each question's selected flag.
	 */
	List<HomeworkModel> homeworkList;
	TextView difficultyText;
	
	TextView countText;
	CustomDialog dialog;
	/**
	 * Comma-joined ids of the selected questions without a trailing comma, or empty when none are
	 * selected.
	 */
	String selectedIds = "";
	int selectedCount = 0;
	/**
	 * Keeps its previous value when a recount finds nothing selected, because the recount methods
	 * assign it only when at least one question is selected.
	 */
	int level = 0;
	String selectedNames = "";
	View.OnClickListener clickListener = new ManualSelectionClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_manual_selection);
		homeworkList = (List<HomeworkModel>) getIntent().getSerializableExtra(
				HOMEWORK_MODEL_KEY);
		setupEnvironment();
		// Must run before initAdapter, since the adapter is created with selectedCount and
		// countText.
		refreshSelection();
		initAdapter();
	}

	private void setupEnvironment() {
		selectionListView = (ListView) findViewById(R.id.listManualSelection);
		LinearLayout selectionLayout = (LinearLayout)findViewById(R.id.manualSelectionplusQuestionLinear);
		Button selectionNextBtn = (Button) findViewById(R.id.btnManualSelectionNext);
		difficultyText = (TextView) findViewById(R.id.textManualSelectionDiffcuty);
		countText = (TextView) findViewById(R.id.textManualSelectionCount);
		ImageButton backimage = (ImageButton)findViewById(R.id.buttonNavigationReturn);
		selectionNextBtn.setOnClickListener(clickListener);
		selectionLayout.setOnClickListener(clickListener);
		backimage.setOnClickListener(clickListener);
		
		RelativeLayout tran_liner = (RelativeLayout)findViewById(R.id.transparent_linear);
		tran_liner.setBackgroundColor(getResources().getColor(R.color.add_black));
		// Alpha runs from 0 to 255, so 110 leaves the dark background a little under half opaque.
		tran_liner.getBackground().setAlpha(110);//0~255透明度值 
        
	}

	/**
	 * 算难度
	 * 刷新界面上的题,难度，已选择题
	 */
	private void refreshSelection() {
		// Adds one level list for every group, including groups with no selection. For example, if
		// group A has questions 4 and 9 selected and group B has none, the result is [[levelOf4,
		// levelOf9], []], the id buffer holds "4,9," and the trailing comma is then removed to
		// give "4,9".
		List<List<Integer>> levelList = new ArrayList<>();
		List<Integer> levelStringList = null;
		selectedCount = 0;
		selectedIds = "";
		StringBuffer questionIds = new StringBuffer();
		if (homeworkList != null) {
			for (int i = 0; i < homeworkList.size(); i++) {
				levelStringList = new ArrayList<>();
				// A group whose question list is null ends the inner loop immediately and
				// contributes an empty level list.
				for (int j = 0; homeworkList.get(i).getQuestions()!=null&&j < homeworkList
						.get(i).getQuestions().size(); j++) {
					if (homeworkList.get(i).getQuestions().get(j).isSelected()) {
						questionIds
								.append(homeworkList.get(i).getQuestions()
										.get(j).getId() + ",");
						selectedCount++;
						levelStringList.add(homeworkList.get(i).getQuestions().get(j).getLevel());
					}
				}
				levelList.add(levelStringList);
			}
			
			if (selectedCount > 0 && levelList.size() > 0) {
				level = DifficultyCalculator.calculateLevel(levelList, 0);
				selectedIds = questionIds.toString().trim();
				if (selectedIds != null && selectedIds.length() > 0) {
					selectedIds = selectedIds.substring(0,
							selectedIds.length() - 1);
				}
			}
			// Count and difficulty are written to the screen on every call, so level shows its
			// earlier value when nothing is selected.
			difficultyText.setText(level + "");
			countText.setText(selectedCount + "");
			System.out.println(selectedIds + "--------最后的题----------");
		}

	}
	/**
	 * 判断是否选中了题，并记录已选题的分组名、题号和难度
	 */
	final boolean hasSelectedQuestions() {
		// Same recount as refreshSelection, but a group's level list is added only if that group
		// has a selected question. It also joins those group names with "、" and cuts off the final
		// separator; for example "A、B、" becomes "A、B". Returns true as soon as any question in any
		// group is selected.
		List<List<Integer>> levelList = new ArrayList<>();
		List<Integer> levelStringList = null;
		selectedCount = 0;
		selectedIds = "";
		StringBuffer stringBuffer = new StringBuffer();
		StringBuffer questionIds = new StringBuffer();
		boolean state = false;
		if (homeworkList != null) {
			for (int i = 0; i < homeworkList.size(); i++) {
				int selectedCountQuestioin = 0;
				levelStringList = new ArrayList<>();
				for (int j = 0; homeworkList.get(i).getQuestions()!=null&&j < homeworkList
						.get(i).getQuestions().size(); j++) {
					if (homeworkList.get(i).getQuestions().get(j).isSelected()) {
						selectedCountQuestioin++;
						state = true;
						questionIds
								.append(homeworkList.get(i).getQuestions()
										.get(j).getId() + ",");
						selectedCount++;
						levelStringList.add(homeworkList.get(i).getQuestions().get(j).getLevel());
					}
				}
				
				if (selectedCountQuestioin > 0) {
					stringBuffer.append(homeworkList.get(i).getName()+"、");
					levelList.add(levelStringList);
				}
				
			}
			
			// selectedNames is assigned only when at least one group has a selection.
			if (stringBuffer.toString()!=null&&stringBuffer.toString().length()>0) {
				selectedNames = stringBuffer.toString().trim().substring(0, stringBuffer.toString().length()-1);
			}
			
			
			if (selectedCount > 0 && levelList.size() > 0) {
				level = DifficultyCalculator.calculateLevel(levelList, 0);
				selectedIds = questionIds.toString().trim();
				if (selectedIds != null && selectedIds.length() > 0) {
					selectedIds = selectedIds.substring(0,
							selectedIds.length() - 1);
				}
			}
		}
		return state;
	}
	private void initAdapter() {
		// The adapter receives the count computed by refreshSelection and the count label it can
		// update directly.
		selectionAdapter = new ChoiceQuestionAdapter(this, homeworkList,selectedCount,countText);
		selectionListView.setAdapter(selectionAdapter);
		selectionAdapter.setCallback(new ManualSelectionListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 666:
			System.out.println("---------更换题---");
			// Result 666 replaces a question within group GROUP_POSITION. The incoming question's
			// URL is looked up first, in case it is already listed. The row whose URL equals
			// URL_QUESTION is then overwritten with the new question and marked selected, and the
			// earlier copy is removed. For example, with rows [a, b, c], incoming c' sharing c's
			// URL and URL_QUESTION = a: removeQuestion = 2, row 0 becomes c', and row 2 is
			// removed, leaving [c', b].
			QuestionModel question = (QuestionModel) data
					.getSerializableExtra("QUESTION_MODLE");
			int position = data.getIntExtra("GROUP_POSITION", -1);
			String urlString = data.getStringExtra("URL_QUESTION");
			int removeQuestion=-1;
			if (question != null&&urlString!=null) {
				List<QuestionModel> mData = homeworkList.get(position).getQuestions();
				System.out.println("------------urlString:"+urlString);
				if (mData!=null&&mData.size()>0) {
					for (int i = 0; i < mData.size(); i++) {
						if (mData.get(i).getUrl().equals(question.getUrl())) {
							removeQuestion = i;
							break;
						}
					}
					
					for (int i = 0; i < mData.size(); i++) {
						if (mData.get(i).getUrl().equals(urlString)) {
							mData.set(i, question);
							mData.get(i).setSelected(true);
							// The removal happens after the set, so the index found in the first
							// loop still points at the old copy.
							if (removeQuestion>=0) {
								mData.remove(removeQuestion);
							}
							break;
						}
					}
					
				}
				
			}
			selectionAdapter.setHomeworks(homeworkList);
			break;
		case 66:
			System.out.println("---------删除单题回传---");
			// Recounts before the question below is deselected, so selectedCount still includes
			// it; the decrement further down then accounts for it.
			hasSelectedQuestions();
			int position1 = data.getIntExtra("GROUP_POSITION", -1);
			String urlString1 = data.getStringExtra("URL_QUESTION");
			if (urlString1!=null) {
				if (homeworkList.get(position1).getQuestions()!=null) {
					for (QuestionModel model : homeworkList.get(position1).getQuestions()) {
						if (model.getUrl().equals(urlString1)) {
							model.setSelected(false);
							break;
						}
					}
				}
			}
			selectionAdapter.setHomeworks(homeworkList);
			
			// Only the count label changes here; difficulty is reset to "0" only when the count
			// reaches zero and is otherwise not recalculated.
			if (selectedCount>0) {
				selectedCount--;
				countText.setText(selectedCount+"");
				if (selectedCount==0) {
					difficultyText.setText("0");
				}
			}else{
				countText.setText("0");
				difficultyText.setText("0");
			}
			break;
		case 777:
			// Passes 777 up to this screen's own caller and closes, so a 777 from a child closes
			// this screen as well.
			setResult(777);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			showBackDialog(getString(R.string.back_choice_questions));
			
			break;

		
		}
		return false;
	}
	
	/**
	 * Reuses the shared dialog layout with its text field hidden; the dialog is kept in the dialog
	 * field, and the cancel and confirm buttons are wired to listener objects that hold this
	 * activity.
	 */
	public void showBackDialog(String messageString) {
		dialog = new CustomDialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		TextView titleTextView = (TextView) dialog
				.findViewById(R.id.titileTv);
		Button cancelBtn = (Button) dialog.findViewById(R.id.dialogCancel);
		Button okBtn = (Button) dialog.findViewById(R.id.dialogOk);
		EditText messageEdit  = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
		messageEdit.setVisibility(View.GONE);

		if (messageString != null) {
			titleTextView.setText(messageString);
		}

		cancelBtn.setOnClickListener(new ManualSelectionDismissListener(this));
		okBtn.setOnClickListener(new ManualSelectionFinishListener(this));

	}

}
