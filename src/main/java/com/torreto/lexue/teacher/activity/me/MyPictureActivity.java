/*
 * Shows the signed-in teacher's picture page. A first header carries the teacher's name and avatar
 * from TeacherSession, and a second header follows it. Below them come rows built from five fixed
 * entries. initViews inflates both headers, fills the first, adds them in order and then sets
 * PictureAdapter. showProgress shows a progress bar; two seconds later, through the Handler, it
 * hides the bar and calls refreshComplete, which ends MyPicListView's refresh and load-more
 * states.
 */
package com.torreto.lexue.teacher.activity.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.tools.MyPicListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPictureActivity extends BaseActivity {

	/**
	 * Kept so the Glide load in initViews is tied to this activity.
	 */
	private Activity activity;
	ProgressBar progressBar;
	private View headerView;// 头部
	private View todayView;// 头部
	private MyPicListView picListView;
	/**
	 * Created in initViews on the thread that runs onCreate, so runnables posted by showProgress
	 * run on that thread and can touch views.
	 */
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,R.layout.activity_me_my_picture);
		activity = this;
		initViews();
	}

	private void initViews() {
		handler = new Handler();
		picListView = (MyPicListView) findViewById(R.id.ll_main_listView);
		progressBar = (ProgressBar) findViewById(R.id.pb_head);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.head_listview, null);
		todayView = inflater.inflate(R.layout.today_my_pic, null);
		TextView nameView = (TextView) headerView
				.findViewById(R.id.textMeMyPicName);
		nameView.setText(TeacherSession.getTeacher().getRealName());
		// Glide loads the avatar asynchronously into the header's ImageView.
		Glide.with(activity)
				.load(TeacherSession.getTeacher().getAvatar())
				.into((ImageView) headerView.findViewById(R.id.textMeMyPicHead));
		// Headers are added before setAdapter, since older Android versions reject addHeaderView
		// once an adapter is set. Adapter rows appear below both headers, so list positions run
		// two ahead of adapter positions.
		picListView.addHeaderView(headerView);
		picListView.addHeaderView(todayView);
		picListView.setAdapter(new PictureAdapter(this));
	}

	/**
	 * Ends both the pull-to-refresh state and the load-more state of the custom list.
	 */
	final void refreshComplete() {
		picListView.stopRefresh();
		picListView.stopLoadMore();
	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		// The 2000 ms delay is fixed and not tied to any loading finishing.
		handler.postDelayed(new Runnable() {
			public void run() {
				// 关闭进度条
				progressBar.setVisibility(View.GONE);
				// 刷新完成
				refreshComplete();
			}
		}, 2000);
	}

	public void onLoadMore() {
	}

	class PictureAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;

		public PictureAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// getPictureData builds a new list on every call, so the count is always five. Each
			// call here, in getItem and in getView allocates fresh maps.
			return getPictureData().size();
		}

		@Override
		public Object getItem(int position) {
			return getPictureData().get(position);
		}

		@Override
		public long getItemId(int index) {
			// The id is simply the position.
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PictureViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.adapter_me_my_picture, null);
				holder = new PictureViewHolder();
				holder.contentView = (TextView) convertView
						.findViewById(R.id.textMainContent);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.textMainDate);
				holder.monthView = (TextView) convertView
						.findViewById(R.id.textMainMonth);
				holder.picCountView = (TextView) convertView
						.findViewById(R.id.textMainPicCount);
				holder.picView = (ImageView) convertView
						.findViewById(R.id.imgMainContentImg);
				convertView.setTag(holder);
			} else {
				holder = (PictureViewHolder) convertView.getTag();
			}
			// Each value is read by key and turned into text with toString; a missing key would
			// throw NullPointerException.
			holder.dateView.setText(getPictureData().get(position).get("date")
					.toString());
			holder.monthView.setText(getPictureData().get(position)
					.get("month").toString());
			// 数据里可能没有图片
			Object img = getPictureData().get(position).get("img");
			if (img != null) {
				holder.picView.setImageResource((Integer) img);
			}
			holder.contentView.setText(getPictureData().get(position)
					.get("content").toString());
			// piccount is stored as an Integer and joined into the text: 5 displays as 共5张.
			holder.picCountView
					.setText("共"
							+ getPictureData().get(position).get("piccount")
									.toString() + "张");
			return convertView;
		}

		/**
		 * Each entry maps the keys date, month, content and piccount; rows appear in insertion
		 * order.
		 */
		private ArrayList<HashMap<String, Object>> getPictureData() {
			ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> hm = new HashMap<String, Object>();
			hm.put("date", "12");
			hm.put("month", "二月");
			hm.put("content", "二月12日作业：分数罚写一百遍分数罚写一百遍分数罚写一百遍");
			hm.put("piccount", 5);
			listItems.add(hm);

			HashMap<String, Object> hm1 = new HashMap<String, Object>();
			hm1.put("date", "13");
			hm1.put("month", "二月");
			hm1.put("content",
					"今天到校检查作业，李华，孙丽，周强作业没写完，回去补作业。");
			hm1.put("piccount", 3);
			listItems.add(hm1);

			HashMap<String, Object> hm2 = new HashMap<String, Object>();
			hm2.put("date", "23");
			hm2.put("month", "二月");
			hm2.put("content", "今天发新书，总共十本，有语文书、数学书、英语书、音乐书等。");
			hm2.put("piccount", 1);
			listItems.add(hm2);

			HashMap<String, Object> hm3 = new HashMap<String, Object>();
			hm3.put("date", "24");
			hm3.put("month", "二月");
			hm3.put("content", "今天发新书，总共十本，有语文书、数学书、英语书书等。");
			hm3.put("piccount", 21);
			listItems.add(hm3);

			HashMap<String, Object> hm4 = new HashMap<String, Object>();
			hm4.put("date", "25");
			hm4.put("month", "二月");
			hm4.put("content", "今天发新书，总共十本，有语文书、数学书、英语书等。");
			hm4.put("piccount", 1);
			listItems.add(hm4);
			return listItems;
		}

		/**
		 * Caches a row's five views in its tag so recycled rows skip findViewById.
		 */
		public class PictureViewHolder {
			private ImageView picView;
			private TextView contentView;
			private TextView picCountView;
			private TextView dateView;
			private TextView monthView;
		}

	}
}
