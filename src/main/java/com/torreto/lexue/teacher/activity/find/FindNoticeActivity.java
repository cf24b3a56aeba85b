package com.torreto.lexue.teacher.activity.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.tools.DateUtils;

import java.util.ArrayList;

/***
 * 发现模块 ： 通知列表
 * **/
public class FindNoticeActivity extends BaseActivity {

	public ListView listView;
	NoticeAdapter adapter;
	ArrayList<NoticeModel> notices;
	private int teacherId;

	AdapterView.OnItemClickListener itemClickListener = new NoticeItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,R.layout.activity_find_notice_list);
		initViews();
		// initList must run before initAdapter, because the adapter keeps a reference to this
		// list.
		initList();
		initAdapter();
		teacherId = TeacherSession.getTeacher().getId();
		loadNotices(teacherId);
	}

	private void loadNotices(int teacherId) {
		DataService.Notice.getListByTeacher(teacherId, 0, 15, new NoticeListCallback(this));
	}

	private void initAdapter() {
		adapter = new NoticeAdapter(this, notices);
		listView.setAdapter(adapter);
	}

	private void initList() {
		notices = new ArrayList<NoticeModel>();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listFindNoticeList);
		listView.setOnItemClickListener(itemClickListener);
	}



	/**
	 * Adapter over the list shared with the activity; each row shows day, month, content and read
	 * counts.
	 */
	class NoticeAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<NoticeModel> notices;

		public NoticeAdapter(FindNoticeActivity activity,
				ArrayList<NoticeModel> notices) {
			inflater = LayoutInflater.from(activity);
			this.notices = notices;
		}

		/**
		 * Only swaps the reference, so the caller must call notifyDataSetChanged to refresh the
		 * list.
		 */
		public void setNotices(ArrayList<NoticeModel> notices) {
			this.notices = notices;
		}
		public int getCount() {
			return notices.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NoticeViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.adapter_find_notice_listitem, null);
				holder = new NoticeViewHolder();
				holder.dateView = (TextView) convertView.findViewById(R.id.textFindNoticeListDate);
				holder.monthView = (TextView) convertView.findViewById(R.id.textFindNoticeListMonth);
				holder.contentView = (TextView) convertView.findViewById(R.id.textFindNoticeListContent);
				holder.readCountView = (TextView) convertView.findViewById(R.id.textFindNoticeListYiDuCount);
				convertView.setTag(holder);
			} else {
				holder = (NoticeViewHolder) convertView.getTag();
			}
			// The date must be a date and a time separated by a space, with the date as
			// year-month-day joined by '-'. A missing space or fewer than three parts throws
			// ArrayIndexOutOfBoundsException.
			String inStr = new String(notices.get(position).getDate());
			String[] strSection = inStr.split(" ");
			String logDate = strSection[0];
			String logTime = strSection[1];
			// logDate
			String inDate = new String(logDate);
			String[] strSection1 = inDate.split("-");
			String logYear = strSection1[0];
			String logMonth = strSection1[1];
			String logDay = strSection1[2];
			holder.dateView.setText(logDay);
			// The day goes to dateView and the month goes through DateUtils.formatMonth with 月
			// appended.
			holder.monthView.setText(DateUtils.formatMonth(logMonth)+"月");
			// Status 0 is shown as 通知 and any other status as 投票.
			if(notices.get(position).getStatus()==0){
				holder.contentView.setText("通知：" + notices.get(position).getContent().toString());
			}else{
				holder.contentView.setText("投票：" + notices.get(position).getContent().toString());
			}
			
			// Shows read and unread counts, for example 8 read of 30 shows "8/22".
			holder.readCountView.setText(notices.get(position).getUserRead()
					+ "/"
					+ (notices.get(position).getUserTotal() - notices.get(
							position).getUserRead()));
			return convertView;
		}
	}

	/**
	 * Cached as the row's tag, so recycled rows skip the findViewById calls.
	 */
	public final class NoticeViewHolder {
		public TextView dateView;
		public TextView monthView;
		public TextView contentView;
		public TextView readCountView;
	}
}
