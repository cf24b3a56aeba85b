/*
 * Lists pending applications for the id passed in the ID extra, one row per application with agree
 * and refuse buttons. Agreeing calls agreeClassUser through AgreeApplyApiCallback with a
 * WaitCooperator. Refusing opens a confirmation dialog from showResultDialog whose OK handler
 * receives the id, and rejectUser sends the rejection. On back, the screen reports result code 66
 * with its count in NUM when changeFlag is set, or 777 when an INTENT extra was given.
 */
package com.torreto.lexue.teacher.activity.user;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.model.ApplyModel;
import com.torreto.lexue.teacher.tools.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class UserMemberManageAddActivity extends BaseTitledActivity {

	private ListView listView;
	ApplyListAdapter adapter;
	List<ApplyModel> applyList;
	/**
	 * Holds the ID extra, -1 when absent, and is passed as the id to getClassApplyUsers.
	 */
	int userId = 0;
	/**
	 * Returned as NUM on back; the manage screen treats 0 as no applications left and a positive
	 * value as a reason to reload them.
	 */
	int count = 0;
	String intentAction;
	CustomDialog dialog;
	TextView messageText;
	String messageEdit;
	/**
	 * Any nonzero value makes the back key return result code 66.
	 */
	int changeFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_member_manage_add);

		// Views and the list must exist before setupEnvironment builds the adapter from them.
		initViews();
		initLists();
		setupEnvironment();
		userId = getIntent().getIntExtra("ID", -1);
		intentAction = getIntent().getStringExtra("INTENT");
		loadApplyUsers(userId);
	}

	private void setupEnvironment() {
		adapter = new ApplyListAdapter(this, applyList);
		listView.setAdapter(adapter);
	}

	private void initLists() {
		applyList = new ArrayList<ApplyModel>();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.addListView);
		messageText = (TextView) findViewById(R.id.textMessage);
		ImageButton btnReturn = (ImageButton) findViewById(R.id.buttonNavigationReturn);
		btnReturn.setOnClickListener(new AddBackClickListener(this));

	}

	void loadApplyUsers(int id) {

		DataService.User.getClassApplyUsers(id, new AddApplyListApiCallback(this));

	}

	void agreeUser(int id) {
		DataService.User.agreeClassUser(id, new AgreeApplyApiCallback(this, new WaitCooperator(this)));
	}



	class ApplyListAdapter extends BaseAdapter {

		List<ApplyModel> items = null;
		final UserMemberManageAddActivity activity = UserMemberManageAddActivity.this;
		private Context context;

		public ApplyListAdapter(Context context, List<ApplyModel> items) {
			this.context = context;
			this.items = items;
		}

		public void setData(List<ApplyModel> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_user_member_manage_add, null);
				holder.agreeButton = (Button) convertView.findViewById(R.id.agreeBtn);
				holder.refuseButton = (Button) convertView.findViewById(R.id.refuseBtn);
				holder.nameText = (TextView) convertView.findViewById(R.id.nameTv);
				holder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (items.get(position).getUser() != null) {
				String type = "";
				// Type 0 is labelled teacher and type 2 student; any other type gives empty
				// parentheses, e.g. "Li()".
				if (items.get(position).getUser().getType() == 0) {
					type = "教师";
				} else if (items.get(position).getUser().getType() == 2) {
					type = "学生";
				}
				holder.nameText.setText(items.get(position).getUser().getRealName() + "(" + type + ")");
				Glide.with(context).load(items.get(position).getUser().getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading).into(holder.headImage);
			}
			// Listeners are rebuilt on every bind, so a recycled row acts on the position it
			// currently shows.
			holder.agreeButton.setTag(position + "");
			holder.agreeButton.setOnClickListener(new AgreeItemClickListener(this, position));
			holder.refuseButton.setOnClickListener(new AgreeButtonClickListener(this, position));

			return convertView;
		}

		protected void rejectUser(final int id) {
			DataService.User.rejectClassUser(id, new RefuseApiCallback(this));
		}

		 /**
		  * i = 1 shows a notice that the application was refused, with only an OK button that
		  * dismisses it. i = 2 asks for confirmation, with cancel and an OK handler that receives
		  * the id. Any other value shows the dialog with no title text set. The message field is
		  * hidden in every case, and the dialog is kept in the activity's dialog field.
		  */
		 protected void showResultDialog(int i, final int id, String name) {
			dialog = new CustomDialog(UserMemberManageAddActivity.this, R.style.MyDialog);
			dialog.setContentView(R.layout.dialog);
			// Touching outside the dialog does not close it, so a button must be used.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

			TextView titile = (TextView) dialog.findViewById(R.id.titileTv);
			 final Button cancelButton = (Button) dialog.findViewById(R.id.dialogCancel);
			 Button okButton = (Button) dialog.findViewById(R.id.dialogOk);
			 final EditText messageEdit = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
			 messageEdit.setVisibility(View.GONE);

			switch (i) {
			// 已拒绝
			case 1:
				titile.setText("已拒绝" + name + "的申请");
				titile.setTextSize(15);
				cancelButton.setVisibility(View.GONE);
				okButton.setText("我知道了");
				okButton.setOnClickListener(new DismissDialogClickListener(this));
				break;
			// 拒绝
			case 2:
				System.out.println("----拒绝id---------" + id);
				titile.setText("是否拒绝" + name + "的申请");
				titile.setTextSize(15);
				cancelButton.setOnClickListener(new CancelDialogClickListener(this));
				okButton.setOnClickListener(new ApplyOptionClickListener(this, id));
				break;
			default:
				break;
			}

		}

		 class ViewHolder {
			Button agreeButton;
			Button refuseButton;
			TextView nameText;
			ImageView headImage;
		}
		 
		 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if(changeFlag!=0){
				Intent intent = new Intent();
				intent.putExtra("NUM", count);
				
				setResult(66,intent);
			}
			
			// A later setResult replaces an earlier one, so when INTENT is set the caller gets 777
			// and the 66 result with NUM is dropped.
			if(intentAction!=null&&intentAction.length()>0){
				setResult(777);
				
			}

			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
