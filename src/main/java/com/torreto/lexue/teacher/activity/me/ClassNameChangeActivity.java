/*
 * Edits a class name. It takes the class id (default -1) and the current name from the intent,
 * fills the edit field, and shows the clear button when a name was given. The clear button, text
 * watcher and save button each go to a listener class that holds this activity. The update goes
 * through DataService with a callback that also holds the activity, and showDialog builds a prompt
 * whose two buttons go to two more listeners.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.tools.CustomDialog;

/**
 * Class for edit class name.
 * 
 */
public class ClassNameChangeActivity extends BaseTitledActivity {

	public static final String EXTRA_CLASS_ID = "CLASS_ID";

	public static final String EXTRA_CLASS_NAME = "CLASS_NAME";

	String newName;
	//班级id
	int classId;

	/**
	 * 更改班级名称
	 */
	EditText nameEdit;
	//保存一下按钮
	private Button saveButton;
	//清除按钮
	ImageButton clearButton;
	//修改前的班级名称
	private String className;
	//提示对话框
	CustomDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_class_name_chnage);
		Intent intent = getIntent();
		classId = intent.getIntExtra(EXTRA_CLASS_ID, -1);
		className = intent.getStringExtra(EXTRA_CLASS_NAME);
		setupEnvironment();
	}

	/**
	 * Initializes user interface.
	 */
	private void setupEnvironment() {
		saveButton = (Button) findViewById(R.id.buttonSaveName);
		nameEdit = (EditText) findViewById(R.id.editClassName);
		clearButton = (ImageButton) findViewById(R.id.textClassImageBtn);

		if (className != null) {
			nameEdit.setText(className);
			// The clear button is made visible only when a name was passed in; otherwise it keeps
			// its layout visibility.
			clearButton.setVisibility(View.VISIBLE);
		}
		
		clearButton.setOnClickListener(new ClassNameClearListener(this));
		nameEdit.addTextChangedListener(new ClassNameTextWatcher(this));
		saveButton.setOnClickListener(new ClassNameSaveListener(this));
	}

	/**
	 * 供监听器调用的更新班级名称入口
	 */
	static void requestUpdateClassName(ClassNameChangeActivity activity, int classId, String className) {
		// Forwards to the instance method; both are package-private, so only classes in this
		// package can reach them.
		activity.updateClassName(classId, className);
	}

	/**
	 * 更新班级名称
	 * 
	 * @param classId
	 * @param className
	 */
	void updateClassName(int classId, final String className) {
		// The outcome is reported through ClassNameChangeCallback, which receives this activity.
		DataService.User.updateClassName(classId, className, new ClassNameChangeCallback(this));
	}
	/**
	 * 提示对话框
	 */
	public void showDialog(String back) {
		// Each call builds a new dialog and replaces loadingDialog. Outside touches do not dismiss
		// it, the message field is hidden so it acts as a plain prompt, and a null text keeps the
		// layout's title.
		loadingDialog = new CustomDialog(this, R.style.MyDialog);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		TextView textView = (TextView) loadingDialog.findViewById(R.id.titileTv);
		Button cancalBtn = (Button) loadingDialog.findViewById(R.id.dialogCancel);
		Button okBtn = (Button) loadingDialog.findViewById(R.id.dialogOk);
		((EditText)loadingDialog.findViewById(R.id.dialogMessageEdit)).setVisibility(View.GONE);
		if (back!=null) {
			textView.setText(back);
		}
		cancalBtn.setOnClickListener(new ClassNameDismissListener(this));
		okBtn.setOnClickListener(new ClassNameSubmitListener(this));
	}
	
}
