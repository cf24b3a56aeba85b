/*
 * Collects the choices for publishing a reading mission on one book. The book id, name and a list
 * of selectable classes arrive in the intent; the classes are listed with checkboxes, a deadline
 * comes from a ChoiceTimeDialog, and a message comes from an edit field. The time row, the submit
 * button, list item taps and deadline selection each go to a listener built with this activity.
 * createReadMission sends the mission through DataService with a PublishHomeWorkCallback.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.HighChoice;
import com.torreto.lexue.teacher.tools.ScrollViewListView;
import com.torreto.lexue.teacher.ui.dialog.ChoiceTimeDialog;

import java.util.ArrayList;
import java.util.List;

public class ChnesePublishHomeWorkActivity extends BaseTitledActivity
{
	public static final String EXTRA_BOOK_ID = "BOOK_WERID",
			EXTRA_BOOK_NAME = "BOOK_NAME",
			EXTRA_BOOK_LIST = "BOOK_LIST";
	int bookId;
	String bookTitle,message;

	ArrayList<HighChoice> highChoices;
	ChoiceAdapter choiceAdapter;
	private ScrollViewListView listView;
	private TextView titleText;
	private Button commitButton;
	private RelativeLayout choiceTimeLayout;
	private ChoiceTimeDialog choiceTimeDialog;
	private String bookName;
	EditText messageEdit;
	TextView executionMessageText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_chinese_publish_home_work);
		// The keys read here are the literal values of the EXTRA_BOOK_ constants, and a missing id
		// defaults to -1.
		bookId = getIntent().getIntExtra("BOOK_WERID", -1);
		bookName = getIntent().getStringExtra("BOOK_NAME");
		highChoices = (ArrayList<HighChoice>)getIntent().getSerializableExtra("BOOK_LIST");
		setupEnvironment();
	}
	private void setupEnvironment() 
	{
		titleText = (TextView)findViewById(R.id.textNavigationTitle);
		executionMessageText = (TextView)findViewById(R.id.executionMessageTv);
		listView = (ScrollViewListView)findViewById(R.id.scrollViewListView);
		commitButton = (Button)findViewById(R.id.btnFinishCommit);
		messageEdit = (EditText)findViewById(R.id.messageEt);
		titleText.setText(bookName);
		choiceTimeLayout = (RelativeLayout)findViewById(R.id.choiceTimeLayout);
		choiceTimeLayout.setOnClickListener(new PublishClickListener(this));
		commitButton.setOnClickListener(new SubmitHomeworkClickListener(this));
		// Without a class list, no adapter or item listener is installed, so the list stays empty.
		if (highChoices != null)
		{
			choiceAdapter = new ChoiceAdapter(this, highChoices);
			listView.setAdapter(choiceAdapter);
			listView.setOnItemClickListener(new ClassCheckClickListener(this));
		}
		// The dialog is created last, once all views are found; dismissChoiceTime does nothing
		// while the dialog is still null.
		initChoiceDialog();
	}
	final void dismissChoiceTime()
	{
		 // Acts as a toggle: a showing dialog is dismissed, and a hidden one is shown in the
		 // window.
		 if (choiceTimeDialog != null) {
	            if (choiceTimeDialog.isShowing())
	                choiceTimeDialog.dismiss();
	            else
	                choiceTimeDialog.showInWindow();
	        }
	}
	private void initChoiceDialog()
	{
		choiceTimeDialog = new ChoiceTimeDialog(this, 1);
		choiceTimeDialog.setOnDateSelectedListener(new DeadlineSelectedListener(this));

	}
	class ChoiceAdapter extends BaseAdapter
	{
		private Context context;
		private List<HighChoice> highChoices;
		private LayoutInflater inflater;

		public ChoiceAdapter(Context context, List<HighChoice> highChoices)
		{
			this.context = context;
			this.highChoices = highChoices;
			this.inflater = LayoutInflater.from(context);
		}

		public void setChoices(List<HighChoice> highChoices)
		{
			// Replaces the list reference and asks the ListView to redraw.
			this.highChoices = highChoices;
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return highChoices.size();
		}

		@Override
		public Object getItem(int position)
		{
			return highChoices.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ChoiceViewHolder holder;
			// Views are inflated once per row and cached in a ChoiceViewHolder tag. Recycled rows
			// reuse them, so state has to be re-applied on every bind.
			if (convertView == null)
			{
				holder = new ChoiceViewHolder();
				convertView = inflater.inflate(R.layout.activity_chinese_publish_home_work_adapter, parent, false);
				holder.checkBox = (CheckBox)convertView.findViewById(R.id.highItemcheckBox);
				holder.classNameText = (TextView)convertView.findViewById(R.id.highItemClassTv);
				holder.setPersonText = (TextView)convertView.findViewById(R.id.highItemClassSetPersonTv);
				holder.studentLayout = (LinearLayout)convertView.findViewById(R.id.studentLayout);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ChoiceViewHolder)convertView.getTag();
			}

			// The checkbox is set both ways from the item's status because a recycled row may
			// still carry another item's check.
			if (highChoices.get(position).isCheckStatus())
				holder.checkBox.setChecked(true);
			else
				holder.checkBox.setChecked(false);

			// A null class name leaves the text the row already had.
			if (highChoices.get(position).getClassName() != null)
				holder.classNameText.setText(highChoices.get(position).getClassName());

			return convertView;
		}

		class ChoiceViewHolder
		{
			CheckBox checkBox;
			TextView classNameText, setPersonText;
			LinearLayout studentLayout;
		}
	}
	//发布阅读任务
	void createReadMission( String message, int bookId, String deadline, String classIds ){
		// The deadline and class ids are passed on as the strings given, together with the message
		// and book id.
		DataService.Chinese.createReadMission( message, bookId, deadline, classIds, new PublishHomeWorkCallback(this) );
	}
}
