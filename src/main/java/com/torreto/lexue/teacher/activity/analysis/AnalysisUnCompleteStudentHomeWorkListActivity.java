/*
 * Lists homework entries in a ListView and builds a reminder dialog whose buttons have their own
 * listeners. onCreate sets the layout, wires the list-item and button listeners in initViews,
 * fills itemList with two hard-coded maps in loadHomeworkData, and only then builds
 * HomeworkAdapter, which reads itemList straight from the activity. Each row splits the Date
 * string into day and month, maps the Integer Type to a label, and copies the remaining strings
 * into text views. setupEnvironment creates and shows the dialog; its cancel and OK buttons get
 * dismiss and remind listeners that are each given this activity.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalysisUnCompleteStudentHomeWorkListActivity extends
		BaseTitledActivity {

	private ListView listView;
	private Button remindButton;
	private ArrayList<HomeworkModel> homeworkList;

	private HomeworkAdapter adapter;

	private ArrayList<HashMap<String, Object>> itemList;

	CustomDialog reminderDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_analysis_uncomplete_student_homework_list);
		// Order matters: loadHomeworkData must run before initAdapter, because the ListView calls
		// getCount once the adapter is set, and getCount would throw NullPointerException while
		// itemList is still null.
		initViews();
		loadHomeworkData();
		initAdapter();
	}

	private void initAdapter() {
		this.adapter = new HomeworkAdapter(this);
		this.listView.setAdapter(this.adapter);
	}

	private void initHomeworkList() {
		this.homeworkList = new ArrayList<HomeworkModel>();
	}

	private void initViews() {
		this.listView = ((ListView) findViewById(R.id.listAnalysisUncompleteHomeWork));
		this.listView.setOnItemClickListener(new AnalysisUnCompleteStudentItemClickListener(
				this));

		this.remindButton = ((Button) findViewById(R.id.btnAnalysisUnCompleteHomeWorkList));
		this.remindButton
				.setOnClickListener(new AnalysisUnCompleteRefreshClickListener(
						this));
	}

	/**
	 * Creates and shows a new dialog on each call, replacing any earlier one in reminderDialog.
	 * The child lookups go through the dialog, so these ids must exist in R.layout.dialog, not in
	 * the activity's layout.
	 */
	protected void setupEnvironment() {
		this.reminderDialog = new CustomDialog(this, R.style.MyDialog);
		this.reminderDialog.setContentView(R.layout.dialog);
		// 不可以通过点击对话框以外的地方使对话框消失
		this.reminderDialog.setCanceledOnTouchOutside(false);
		this.reminderDialog.show();
		TextView titleText = (TextView) this.reminderDialog
				.findViewById(R.id.titileTv); // 操作提示标题
		Button cancelButton = (Button) this.reminderDialog
				.findViewById(R.id.dialogCancel); // 取消按钮
		Button okButton = (Button) this.reminderDialog
				.findViewById(R.id.dialogOk); // 确定按钮
		EditText messageEdit = (EditText) this.reminderDialog
				.findViewById(R.id.dialogMessageEdit); // 输入框

		// Set as a hint, so the field starts empty and the grey text disappears as soon as the
		// user types a message.
		messageEdit.setHint("您的孩子有两项作业尚未完成，请督促孩子尽快完成！");
		messageEdit.setTextSize(15.0F);
		titleText.setText("确认发送提醒给小明家长。");
		// 给取消按钮，注册监听事件
		cancelButton
				.setOnClickListener(new AnalysisUnCompleteDismissClickListener(
						this));
		// 给确定按钮，注册监听事件
		okButton.setOnClickListener(new AnalysisUnCompleteRemindClickListener(
				this));
	}

	/**
	 * Replaces itemList with two entries. Date must have the form yyyy-MM-dd HH:mm:ss with one
	 * space, because getView splits on the space and then on dashes.
	 */
	private void loadHomeworkData() {
		this.itemList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> studentItem = new HashMap<String, Object>();
		studentItem.put("Date", "2016-02-11 19:45:35");
		studentItem.put("Static", "小数的认识");
		studentItem.put("Level", "3");
		studentItem.put("Count", "5");
		// Stored as an Integer, not a String, because getView compares it with equals(0) and
		// equals(1); a String "0" would match neither and get the third label.
		studentItem.put("Type", 0);
		studentItem.put("CompletePer", "12/33");
		this.itemList.add(studentItem);

		HashMap<String, Object> studentItem2 = new HashMap<String, Object>();
		studentItem2.put("Date", "2016-02-25 19:45:35");
		studentItem2.put("Static", "分数的认识");
		studentItem2.put("Level", "3");
		studentItem2.put("Count", "5");
		studentItem2.put("Type", 1);
		studentItem2.put("CompletePer", "12/33");
		this.itemList.add(studentItem2);
	}

	/**
	 * Reads itemList from the enclosing activity on every call instead of holding its own copy, so
	 * it always reflects the activity's current list.
	 */
	class HomeworkAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;

		public HomeworkAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
					.size();
		}

		@Override
		public Object getItem(int position) {
			return AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Only new rows are inflated and searched for their views; recycled rows reuse the
			// ViewHolder stored in their tag.
			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.adapter_analysis_uncomplete_homework, null);

				holder = new ViewHolder();
				holder.dateText = ((TextView) convertView
						.findViewById(R.id.textFindHomeWorkListDate));
				holder.monthText = ((TextView) convertView
						.findViewById(R.id.textFindHomeWorkListMonth));
				holder.styleText = ((TextView) convertView
						.findViewById(R.id.textFindHomeWorkListStyle));
				holder.staticText = ((TextView) convertView
						.findViewById(R.id.textFindHomeWorkListStatic));
				holder.levelText = ((TextView) convertView
						.findViewById(R.id.textFindHomeWorkListLevel));
				holder.countText = ((TextView) convertView
						.findViewById(R.id.textFindHomeWorkListCount));
				holder.perText = ((TextView) convertView
						.findViewById(R.id.textFindHomeWorkListPer));

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Example: "2016-02-11 19:45:35" splits into ["2016-02-11", "19:45:35"], then into
			// ["2016", "02", "11"]. The day becomes "11", and "02" goes to DateUtils.formatMonth. A
			// Date with no space throws ArrayIndexOutOfBoundsException at arrayTime[1].
			String testTime = new String(
					AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
							.get(position).get("Date").toString());
			String arrayTime[] = testTime.split(" ");
			String year = arrayTime[0];
			String hour = arrayTime[1];
			String arrayYear[] = year.split("-");
			String yearText = arrayYear[0];
			String monthText = arrayYear[1];
			String dayText = arrayYear[2];

			holder.dateText.setText(dayText);
			// Only the month part, such as "02", goes to DateUtils.formatMonth; its result is
			// turned into text with String.valueOf and followed by 月.
			holder.monthText.setText(String.valueOf(DateUtils.formatMonth(monthText))
					+ "月");
			// Type 0 and Type 1 choose the first two labels, and any other non-null value gets the
			// third; a missing Type key makes get return null, so equals throws
			// NullPointerException.
			if (AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
					.get(position).get("Type").equals(0))
				holder.styleText.setText("普通|作业：");
			else if (AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
					.get(position).get("Type").equals(1))
				holder.styleText.setText("定时|作业：");
			else {
				holder.styleText.setText("限时|作业：");
			}

			holder.staticText
					.setText(AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
							.get(position).get("Static").toString());
			holder.levelText
					.setText(AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
							.get(position).get("Level").toString());
			holder.countText
					.setText(AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
							.get(position).get("Count").toString());
			holder.perText
					.setText(AnalysisUnCompleteStudentHomeWorkListActivity.this.itemList
							.get(position).get("CompletePer").toString());
			return convertView;
		}
	}

	/**
	 * Declared at activity level but used by HomeworkAdapter to cache the seven text views of each
	 * row.
	 */
	public final class ViewHolder {
		public TextView dateText;
		public TextView monthText;
		public TextView styleText;
		public TextView staticText;
		public TextView levelText;
		public TextView countText;
		public TextView perText;

		public ViewHolder() {
		}
	}
}
