/*
 * Textbook management screen: it lists books from the server, lets the teacher choose one through
 * a confirmation dialog, and saves the choice for a class. onCreate resolves which class is being
 * edited, shows a label for the grade currently taught when one was passed in, and requests the
 * first page of books. setupEnvironment builds the adapter from books and materialListView, so it
 * can only run after initViews. A 777 result from a child screen closes this screen and passes 777
 * on to its caller.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.TeachingMaterialAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.BookModel;
import com.torreto.lexue.teacher.tools.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 教材管理
 */
public class HomeWorkTeachingMaterialManageActivity extends
		BaseTitledActivity {

	private ListView materialListView;
	private TeachingMaterialAdapter materialAdapter;
	CustomDialog dialog;
	/**
	 * Created empty in initViews and handed to the adapter in setupEnvironment.
	 */
	List<BookModel> books;
	String groupTitle;
	int nowTeachingGrade;
	private TextView nowTeachingText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_teaching_material_manage);
		// When a group title is passed, classId comes from the session's current class and stays 0
		// if there is none. Otherwise it comes from the CLASS_ID extra, which defaults to -1 when
		// absent.
		groupTitle = getIntent().getStringExtra(GROUP_TITLE_KEY);
		// Defaults to -1, which hides the current-grade row, because the row is shown only for
		// values above zero.
		nowTeachingGrade = getIntent().getIntExtra(CLASS_NOW_MATERIAL_KEY, -1);
		if (groupTitle != null && groupTitle.length() > 0) {
			if (TeacherSession.getTeacher().getCurrentClass() != null) {
				classId = TeacherSession.getTeacher().getCurrentClass()
						.getId();
			}
		} else {
			classId = getIntent().getIntExtra(CLASS_ID_KEY, -1);
		}
		initViews();
		loadBooks();
	}

	void setupEnvironment() {
		materialAdapter = new TeachingMaterialAdapter(this,
				books, groupTitle);
		materialListView.setAdapter(materialAdapter);
		materialAdapter
				.setOnIndexSelectedListener(new TeachingMaterialPickListener(
						this));

	}

	/**
	 * The server reply is handled by a callback that holds this activity, a WaitCooperator, the
	 * list index and the chosen book model.
	 */
	void setClassBook(int classId, int groupId, int index,
			int bookId, String symbol, BookModel model) {
		DataService.Homework.setClassBook(classId, groupId, index, bookId,
				new TeachingMaterialSetCallback(this, new WaitCooperator(
						this), index,model));
	}

	/**
	 * The dialog title is the selection prefix followed by symbol; the confirm listener receives
	 * groupId, index and symbol so it can act on the chosen entry.
	 */
	public void showSelectDialog(String symbol, int groupId, int index) {
		dialog = new CustomDialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		TextView titleTextView = (TextView) dialog
				.findViewById(R.id.titileTv);
		Button cancelBtn = (Button) dialog.findViewById(R.id.dialogCancel);
		Button okBtn = (Button) dialog.findViewById(R.id.dialogOk);
		EditText messageEdit = (EditText) dialog
				.findViewById(R.id.dialogMessageEdit);
		messageEdit.setVisibility(View.GONE);
		titleTextView.setText("选择" + symbol);
		cancelBtn.setOnClickListener(new TeachingMaterialDismissListener(this));
		okBtn.setOnClickListener(new TeachingMaterialConfirmListener(this,
				groupId, index, symbol));

	}

	/**
	 * Page number sent with the book request; it starts at 1.
	 */
	int page = 1;

	private void loadBooks() {
		DataService.Homework.getBooks(page,
				new TeachingMaterialLoadCallback(this));

	}
	private void initViews() {
		materialListView = (ListView) findViewById(R.id.listTeachingMaterialManage);
		books = new ArrayList<>();
		LinearLayout tLinearLayout = (LinearLayout)findViewById(R.id.nowTeachingLayout);
		nowTeachingText = (TextView)findViewById(R.id.nowTeachingTv);
		View tView = findViewById(R.id.nowTeachingView);
		if (nowTeachingGrade>0) {
			tLinearLayout.setVisibility(View.VISIBLE);
			tView.setVisibility(View.VISIBLE);
			String gradeString = "";
			// Codes 1 to 12 map to grade labels, two per grade, with the first term on odd codes.
			// Any other positive value leaves the label empty while the row is still shown.
			switch (nowTeachingGrade) {
			case 1:
				gradeString = "一年级上";
				break;
			case 2:
				gradeString = "一年级下";
				break;
			case 3:
				gradeString = "二年级上";
				break;
			case 4:
				gradeString = "二年级下";
				break;
			case 5:
				gradeString = "三年级上";
				break;
			case 6:
				gradeString = "三年级下";
				break;
			case 7:
				gradeString = "四年级上";
				break;
			case 8:
				gradeString = "四年级下";
				break;
			case 9:
				gradeString = "五年级上";
				break;
			case 10:
				gradeString = "五年级下";
				break;
			case 11:
				gradeString = "六年级上";
				break;
			case 12:
				gradeString = "六年级下";
				break;

			default:
				break;
			}
			nowTeachingText.setText(gradeString);
		}
	}
	public static final String GROUP_TITLE_KEY = "GROUP_TITLE";
	public static final String CLASS_ID_KEY = "CLASS_ID";
	public static final String CLASS_NOW_MATERIAL_KEY = "CLASS_NOW_TEACHINT_MATERIAL";
	/**
	 * The field initializer runs before onCreate, so classId is 0 until onCreate assigns it.
	 */
	int classId = 0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only 777 is handled: it is passed up to the caller and this screen closes; every other
		// result is ignored.
		switch (resultCode) {
		case 777:
			setResult(777);
			finish();
			break;
		default:
			break;
		}

	}

}
