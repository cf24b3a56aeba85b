/*
 * Lets the user pick a class number from 1 to 20 on a wheel and submit it for the class id taken
 * from the intent. It inflates a date-picker layout, hides every column except the day column, and
 * uses that column as a cyclic numeric wheel labelled 班. Wheel changes go to one listener class
 * and the confirm button to another, each holding this activity. The update goes to DataService
 * with a callback that holds the activity, and showDialog builds a prompt with two more listeners.
 */
package com.torreto.lexue.teacher.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.wheelview.WheelChangedListener;
import com.torreto.lexue.teacher.tools.wheelview.WheelView;
import com.torreto.lexue.teacher.tools.wheelview.adapters.WheelNumericAdapter;

public class ClassSettingClassNumberActivity extends BaseTitledActivity {

	public static final String EXTRA_CLASS_ID = "CLASS_ID";

	/**
	 * 选择提交班级号的区域视图
	 */
	private LinearLayout numberLayout;
	WheelView dayWheel;
	int classId;
	//提示对话框
	CustomDialog loadingDialog;

	//填充布局日期选择器
	private LayoutInflater inflater = null;

	//显示班级号
	private int selectedIndex = 1;
	//滑动选择班级号的布局
	private View wheelView = null;
	//类索引初始化为1
	int selectedNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_class_setting_class_number);
		classId = getIntent().getIntExtra(EXTRA_CLASS_ID, -1);
		setupEnvironment();
	}

	private void setupEnvironment() {
		// The inflater must be set before createWheelView, which uses it.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		numberLayout = (LinearLayout) findViewById(R.id.classNumberLayout);
		numberLayout.addView(createWheelView());
		Button confirmButton = (Button) findViewById(R.id.buttonClassNumberSave);
		confirmButton.setOnClickListener(new ClassSettingConfirmListener(this));
	}/**
	 * 创建班级号滚轮
	 */
	private View createWheelView() {
		int year = selectedIndex;
		View wheelView = this.wheelView = inflater.inflate(R.layout.wheel_date_picker,null);
		(wheelView.findViewById(R.id.year)).setVisibility(View.GONE);
		(wheelView.findViewById(R.id.month)).setVisibility(View.GONE);
		(wheelView.findViewById(R.id.min)).setVisibility(View.GONE);
		(wheelView.findViewById(R.id.sec)).setVisibility(View.GONE);
		dayWheel = ((WheelView) wheelView.findViewById(R.id.day));
		// Covers the range 1 to 20 with format "%02d", so item index i shows i + 1 padded to two
		// digits; for example, index 2 shows "03".
		WheelNumericAdapter dayAdapter = new WheelNumericAdapter(this, 1, 20, "%02d");
		dayAdapter.setLabel("班");
		dayWheel.setViewAdapter(dayAdapter);
		// Cyclic scrolling wraps around, so moving past "20" comes back to "01".
		dayWheel.setCyclic(true);
		dayWheel.addChangedListener(wheelListener);
		dayWheel.setVisibleItems(7);
		// selectedIndex 1 selects item 0 ("01"); a value of 5 would select item 4 ("05").
		dayWheel.setCurrentItem(year - 1);
		return wheelView;
	}

	/**
	 * 班级号滚轮监听器
	 */
	WheelChangedListener wheelListener = new ClassSettingNumberScrollListener(this);

	/**
	 * 供监听器调用的设置班级号入口
	 */
	static void requestUpdateClassIndex(ClassSettingClassNumberActivity activity, int classId, int index) {
		activity.updateClassIndex(classId, index);
	}

	/**
	 * 设置选择班级号
	 * @param classId
	 * @param index
	 */
	void updateClassIndex(int classId, int index) {
		// The result is handled by ClassNumberCallback, which receives this activity.
		DataService.User.updateClassIndex(classId, index, new ClassNumberCallback(this));
	}
	/**
	 * 提示对话框
	 */
	public void showDialog(String back) {
		// Each call builds a new dialog and replaces loadingDialog. Outside touches do not dismiss
		// it, and a null text keeps the layout's title.
		loadingDialog = new CustomDialog(this, R.style.MyDialog);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		TextView textView = (TextView) loadingDialog.findViewById(R.id.titileTv);//设置标题
		Button cancalBtn = (Button) loadingDialog.findViewById(R.id.dialogCancel);//取消按钮
		Button okBtn = (Button) loadingDialog.findViewById(R.id.dialogOk);//确定按钮
		((EditText)loadingDialog.findViewById(R.id.dialogMessageEdit)).setVisibility(View.GONE);//隐藏输入框
		if (back!=null) {
			textView.setText(back);
		}
		cancalBtn.setOnClickListener(new ClassNumberDismissListener(this));
		okBtn.setOnClickListener(new ClassNumberConfirmListener(this));
	}
}
