/*
 * Shows one notice: the author's name and avatar, its text and time, a grid of attached picture
 * thumbnails and a grid of avatars from the notice's unread-users list. onCreate reads the notice
 * id from the intent, binds the views and listeners, and creates the two empty lists. It then
 * wraps those lists in adapters and only after that requests the detail, whose callback fills the
 * same lists and refreshes the adapters. A toggle sends a close request for the notice when it is
 * switched off, and a button shows a popup holding like and comment items.
 */
package com.torreto.lexue.teacher.activity.find;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.tools.widget.CirclePopupWindow;
import com.torreto.lexue.teacher.tools.widget.DisplayUtil;
import com.torreto.lexue.teacher.tools.widget.PopupMenuItem;

import java.util.ArrayList;

public class NoticeActivity extends BaseTitledActivity {

	ImageView headImage;
	TextView nameView;
	TextView contentText;
	TextView timeView;
	private GridView contentPicGrid;
	ArrayList<ImageModel> contentPics;
	private GridView dianZanGrid;
	ArrayList<UserModel> unreadUsers;
	private ImageButton dianZanButton;// 赞评论按钮
	/**
	 * Read from the launching intent's noticeId extra; used for the detail request and for the
	 * close toggle's request.
	 */
	int noticeId;
	private ToggleButton closeToggle;
	CirclePopupWindow sharePopup;// 赞评论弹出选择框

	NoticeContentPicAdapter contentPicAdapter = null;
	NoticeDianZanAdapter dianZanAdapter = null;
	/**
	 * Set to this in onCreate; the adapters and the detail callback use it as the Glide context.
	 */
	Activity activity ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_notice);
		activity = this;
		new Bundle();
		// The intent must carry extras, because getExtras() is dereferenced directly; if the
		// noticeId key is missing, getInt returns 0.
		noticeId = getIntent().getExtras().getInt("noticeId");
		bindViews();
		// The lists must exist before setupAdapters wraps them, and loadNotice runs last so its
		// callback finds the views, lists and adapters ready.
		initLists();
		setupAdapters();
		loadNotice(noticeId);
	}

	private void initLists() {

		contentPics = new ArrayList<ImageModel>();
		unreadUsers = new ArrayList<UserModel>();
		
	}

    private void loadNotice(int id){
		DataService.Notice.getNoticeDetail(id, new NoticeDetailCallback(this));
	}

	private void setupAdapters() {
		
		contentPicAdapter = new NoticeContentPicAdapter(this, contentPics);
		contentPicGrid.setAdapter(contentPicAdapter);
		dianZanAdapter = new NoticeDianZanAdapter(this, unreadUsers);
		dianZanGrid.setAdapter(dianZanAdapter);
		
	}

	/**
	 * Field initializers run during construction, before onCreate, so these listeners already
	 * exist when bindViews attaches them.
	 */
	CompoundButton.OnCheckedChangeListener closeListener = new NoticeCloseListener(
			this);

	View.OnClickListener dianZanClickListener = new NoticeShareClickListener(
			this);

	private void bindViews() {
		dianZanButton = (ImageButton) findViewById(R.id.btnNoticeDianZan);
		dianZanButton.setOnClickListener(dianZanClickListener);
		headImage = (ImageView) findViewById(R.id.imgNoticeHead);
		// The popup is 170 by 35 dp, converted to pixels for this screen, and holds the 赞 (like)
		// item followed by the 评论 (comment) item.
		sharePopup = new CirclePopupWindow(this, DisplayUtil.dpToPx(this, 170.0F), DisplayUtil.dpToPx(this, 35.0F));
		PopupMenuItem zan = new PopupMenuItem(this, "赞", R.drawable.but_heart);
		PopupMenuItem comment = new PopupMenuItem(this, "评论",
				R.drawable.but_dialog);
		sharePopup.addItem(zan);
		sharePopup.addItem(comment);
		closeToggle = (ToggleButton) findViewById(R.id.toggleBtnNoticeCloseNotice);
		closeToggle.setOnCheckedChangeListener(closeListener);
		contentPicGrid = (GridView) findViewById(R.id.gridNoticeContentPic);
		dianZanGrid = (GridView) findViewById(R.id.gridNoticeDianZanPic);
		nameView = (TextView) findViewById(R.id.textNoticeName);
		contentText = (TextView) findViewById(R.id.textNoticeContent);
		timeView = (TextView) findViewById(R.id.textNoticeTime);
	}

	
	
	/**
	 * Grid adapter over the picture list given at construction; it shares that list object with
	 * the activity, so items added to activity.contentPics appear after notifyDataSetChanged.
	 */
	public class NoticeContentPicAdapter extends  BaseAdapter {
		
		private  ArrayList<ImageModel> pictures ;
		private  LayoutInflater inflater;
		
		public NoticeContentPicAdapter(
				NoticeActivity noticeActivity,
				ArrayList<ImageModel> allpictures) {
		
			this.inflater = LayoutInflater.from(noticeActivity);
			this.pictures  = allpictures ;
		}
		
	

		@Override
		public int getCount() {
			// Counts whichever list is current, so after setPictures the grid size follows the new
			// list.
			return pictures.size();
		}

		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the item id, so an id matches the same picture only while the
			// list order stays unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			NoticeContentPicViewHolder holder ;
			// A new cell is inflated only when no recycled view is offered, and its ImageView is
			// cached in a holder tag so that recycled cells skip findViewById.
			if(convertView==null){
				convertView = inflater.inflate(R.layout.adapter_notice_contentpic_griditem, null);
				holder = new NoticeContentPicViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.imgNoticeContentPic);
				convertView.setTag(holder);
				
			}else{
				
				holder = (NoticeContentPicViewHolder) convertView.getTag();
			}

			System.out.println(pictures.get(position).getThumb()+"@@@@@@@@@@@@@@@@@@@@");
			
			// Glide loads the thumbnail URL into the cell, so a recycled cell receives the image
			// for its new position.
			Glide.with(activity).load(pictures.get(position).getThumb()).into(holder.imageView);
			return convertView;
		
		}
		    
			private class NoticeContentPicViewHolder {
                ImageView imageView = null ;


			}

			/**
			 * Only swaps the backing list; the caller must call notifyDataSetChanged before the
			 * grid redraws.
			 */
			public  void setPictures(ArrayList<ImageModel> pictures){
				
				this.pictures = pictures;
				
			}

	}
	
	
	/**
	 * Uses the same holder pattern as the picture adapter, showing each user's avatar in the
	 * second grid.
	 */
	public class NoticeDianZanAdapter extends  BaseAdapter {

		private LayoutInflater inflater = null;
		private  ArrayList<UserModel> users ;
		
		public NoticeDianZanAdapter(NoticeActivity activity, ArrayList<UserModel>users) {
			
			this.inflater = LayoutInflater.from(activity);
			this.users = users ;
			
		}


		/**
		 * Like setPictures, this only replaces the list reference and leaves notifyDataSetChanged
		 * to the caller.
		 */
		public  void setUsers(ArrayList<UserModel> users){
			this.users = users;
		}
		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			NoticeDianZanViewHolder holder ;
			
			if(convertView==null){
				
				convertView = inflater.inflate(R.layout.adapter_notice_dianzan_griditem, null);
				holder = new NoticeDianZanViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.imgNoticeDianZanPic);
				convertView.setTag(holder);
				
			}else{
				
				
				holder = (NoticeDianZanViewHolder) convertView.getTag();
				
			}
			
			
			Glide.with(activity).load(users.get(position).getAvatar()).into(holder.imageView);
			
			return convertView;
		}

		private class NoticeDianZanViewHolder {
                
			ImageView imageView = null ;
			
		}
		
	}
	
	

}
