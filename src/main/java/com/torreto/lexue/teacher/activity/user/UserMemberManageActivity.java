/*
 * Shows one class's members, or its pending applications, with the class taken from a CLASSMODEL
 * extra or else a CLASS_ID extra. onCreate picks the path: permission 10 loads applications
 * through ApplyListApiCallback; any other value attaches MemberListAdapter over userList and loads
 * members through UserListApiCallback. The list adapter groups rows under a letter taken from each
 * member's pinyinShort. An optional header row shows up to three applicant avatars and a count
 * drawn from applyList and memberCount. Child screens report back through result codes 88, 666 and
 * 66, which switch or reload the list. The back key passes 88 on to the caller once a change was
 * recorded.
 */
package com.torreto.lexue.teacher.activity.user;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ApplyModel;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.tools.AppSessionHelper;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.tools.SideBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class UserMemberManageActivity extends BaseTitledActivity {

	ListView listView;

	MemberListAdapter adapter;
	private AppSessionHelper session;
	List<UserModel> userList;
	List<ApplyModel> applyList;
	private SideBar sideBar;
	private TextView dialogText;
	PinyinComparator comparator;

	/**
	 * -1 marks no class; loading only starts when this ends up at 0 or more.
	 */
	int classId = -1;
	/**
	 * 10 selects the applications path in onCreate; onActivityResult sets 9 after result code 88.
	 */
	int permission = -1;
	/**
	 * Set only by result code 88 with a class model present; the back key then reports 88 to the
	 * caller.
	 */
	boolean changed = false;
	private ClassModel classModel;
	/**
	 * Drives both the header's count text and how many header avatars loadAvatars fills; result
	 * code 66 with NUM 0 resets it to 0.
	 */
	int memberCount = 0;
	private View headView;
	private ImageView memberImageOne;
	private ImageView memberImageTwo;
	private ImageView memberImageThree;
	private TextView memberHintNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_member_manage);
		// The extra may be absent, in which case the else branch below supplies the id and
		// permission.
		classModel = (ClassModel) getIntent().getSerializableExtra("CLASSMODEL");
		initViews();
		initLists();
		if (classModel != null) {
			classId = classModel.getId();

			permission = classModel.getPermission();
			System.out.println("-----mPermission-----------" + permission);
		} else {
			
			// Without a model the screen always starts on the applications path, with the id from
			// CLASS_ID.
			permission = 10;
			classId = getIntent().getIntExtra("CLASS_ID", -1);
			
		}

		// A missing CLASS_ID gives -1, so no data is loaded, but removeClassFromCache below still
		// runs.
		if (classId >= 0) {
			if (permission == 10) {
				// Status 1 goes to ApplyListApiCallback; a later reload from onActivityResult
				// passes 0 instead.
				loadApplyUsers(classId, 1);
			} else {
				// The adapter is attached only on this branch; the applications path does not
				// create it here.
				setupEnvironment();
				loadMembers(classId);
			}
		}
		removeClassFromCache();
	}

	/**
	 * The adapter holds the same userList object, so entries added to userList show after a
	 * notifyDataSetChanged.
	 */
	void setupEnvironment() {
		adapter = new MemberListAdapter(this, userList);
		listView.setAdapter(adapter);
	}

	private void initLists() {
		userList = new ArrayList<UserModel>();
		applyList = new ArrayList<ApplyModel>();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		ImageButton btnReturn = (ImageButton) findViewById(R.id.buttonNavigationReturn);
		session = AppSessionHelper.getInstance();

		comparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		listView.setOnItemClickListener(onItemClickListener);
		sideBar.setOnTouchingLetterChangedListenerSide(new SideBarLetterListener(this));

		btnReturn.setOnClickListener(new BackClickListener(this));

	}

	/**
	 * Drops every entry equal to classId from the comma-separated ids in preferences, then writes
	 * the rest back or clears the value. Example: "3,5,7" with classId 5 leaves [3, 7]; the loop
	 * builds "3," and then "7,3,", which is stored.
	 */
	private void removeClassFromCache() {
		String classIds = PreferenceStore.getClassMangeStatus(getApplicationContext());
		// A null or empty stored value leaves preferences untouched.
		if (classIds != null&&classIds.length()>0) {
			String[] ids = classIds.split(",");
			List<String> listIDs = new ArrayList<String>();

			if (ids == null || ids.equals("")) {
				ids[0] = classIds + "";
			}
			for (int i = 0; i < ids.length; i++) {

				System.out.println(ids[i] + "----------------" + this.classId);
				// Matching is by string, against the decimal form of classId.
				if (!ids[i].equals(this.classId + "")) {
					listIDs.add(ids[i]);
				}
			}

			if (listIDs != null && listIDs.size() > 0) {
				String newClassIds = "";
				// A single surviving id is stored alone, with no comma.
				if (listIDs.size() != 1) {
					for (int j = 0; j < listIDs.size(); j++) {
						newClassIds = listIDs.get(j) + "," + newClassIds;
					}
				} else {
					newClassIds = listIDs.get(0);
				}
				PreferenceStore.setClassMangeStatus(getApplicationContext(), newClassIds);
			} else {
				PreferenceStore.clearClassMangeStatus(getApplicationContext());
			}
		}
	}

	/**
	 * Built during field initialisation; initViews registers it on the list.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new MemberItemClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here; other keys go to the superclass.
		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Without a recorded change, finishing sets no result at all.
			if (changed) {
				setResult(88);
			}
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	void loadMembers(int classId) {
		DataService.User.getClassMembers(classId, new UserListApiCallback(this));
	}

	/**
	 * Returns false when the row is the logged-in teacher. Flag 1 means the list has a header row,
	 * so the index is shifted back by one: flag 1 with position 3 checks userList.get(2).
	 */
	boolean isOtherMember(int flag, int position) {
		if (flag == 1) {

			if (TeacherSession.getTeacher().getId() == userList.get(position - 1).getId()) {
				return false;
			}
		} else {
			if (TeacherSession.getTeacher().getId() == userList.get(position).getId()) {
				return false;
			}
		}
		return true;
	}

	private void loadApplyUsers(int id, int status) {

		DataService.User.getClassApplyUsers(id, new ApplyListApiCallback(this, status));

	}

	 /**
	  * Sections are the character codes of each member's pinyinShort initial; a row shows a letter
	  * heading when it is the first row of its section.
	  */
	 class MemberListAdapter extends BaseAdapter implements SectionIndexer {

		private List<UserModel> items = null;
		private Context context;
		private List<UserModel> filteredItems;

		public MemberListAdapter(Context context, List<UserModel> items) {
			this.context = context;
			this.items = items;
		}

		/**
		 * Swaps in a new list reference and redraws; later changes to the old list are no longer
		 * shown.
		 */
		public void setData(List<UserModel> items) {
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
			UserModel model = items.get(position);

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_city_item, null);
				holder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
				holder.titleText = (TextView) convertView.findViewById(R.id.title);
				holder.avatarImage = (ImageView) convertView.findViewById(R.id.titleImage);
				holder.firstDivider = convertView.findViewById(R.id.viewFirst);
				holder.lastDivider = convertView.findViewById(R.id.viewLast);
				holder.avatarImage.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (items != null && items.size() > 0) {

				// For an initial of 'B' the section is 66.
				int section = getSectionForPosition(position);

				// getPositionForSection upper-cases the stored initial before comparing. So for
				// rows whose initial is already an upper-case letter, such as 'B', only the first
				// 'B' row gets a heading.
				if (position == getPositionForSection(section)) {
					holder.catalogText.setVisibility(View.VISIBLE);

					// The first row shows the top divider instead of a heading.
					if (position == 0) {
						holder.catalogText.setVisibility(View.GONE);
						holder.firstDivider.setVisibility(View.VISIBLE);
					} else {

						holder.catalogText.setVisibility(View.VISIBLE);
						holder.firstDivider.setVisibility(View.GONE);
						// Takes the first character of pinyinShort; toSectionLetter turns it into
						// an upper-case letter or ★.
						String tempString = model.getPinyinShort().substring(0, 1);
						tempString = toSectionLetter(tempString);
						System.out.println("---alpha----------" + tempString.toUpperCase());
						holder.catalogText.setText(tempString);
					}

				} else {
					holder.catalogText.setVisibility(View.GONE);
				}
				Glide.with(context).load(model.getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading).into(holder.avatarImage);

				holder.titleText.setText(model.getRealName());

				// The last row hides its bottom divider.
				if (position == items.size() - 1) {
					holder.lastDivider.setVisibility(View.GONE);
				} else {
					holder.lastDivider.setVisibility(View.VISIBLE);
				}
			} else {
				System.out.println("----list----null--------");
			}

			return convertView;
		}

		class ViewHolder {
			TextView catalogText;
			TextView titleText;
			ImageView avatarImage;
			View firstDivider;
			View lastDivider;
		}

		@Override
		public int getSectionForPosition(int position) {
			// -1 when pinyinShort is null or empty; otherwise the first character's code, e.g.
			// "ZS" gives 90.
			int result = -1;
			if (items.get(position).getPinyinShort() != null && items.get(position).getPinyinShort().length() > 0) {
				result = items.get(position).getPinyinShort().charAt(0);
			}
			return result;

		}

		@Override
		public int getPositionForSection(int section) {

			// Linear scan that returns the first row whose non-empty, upper-cased initial equals
			// the section, or -1 if none does.
			for (int i = 0; i < getCount(); i++) {
				String strLetter = items.get(i).getPinyinShort();
				if (TextUtils.isEmpty(strLetter)) {
					continue;
				}
				if (strLetter.toUpperCase().charAt(0) == section) {
					return i;
				}
			}

			return -1;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		/**
		 * Trims the input, upper-cases its first character, and keeps it if it is A–Z; any other
		 * character becomes ★. Example: "z" gives "Z" and "3" gives "★".
		 */
		private String toSectionLetter(String string) {

			String tempString = "";
			tempString = string.trim().substring(0, 1).toUpperCase();
			if (!tempString.matches("[A-Z]")) {
				if (tempString.matches("[a-z]")) {
					tempString = tempString.toUpperCase();
				} else {
					if (tempString != null && !tempString.equals("")) {
						tempString = "★";
					} else {
						tempString = "#";
					}

				}

			}
			return tempString;
		}

	}

	/**
	 * Orders members by pinyinShort. If either side is null it returns -1; equal strings give 0.
	 * "@" goes first and "#" goes last; everything else uses String.compareTo, so "LI" against
	 * "WANG" gives 76-87 = -11.
	 */
	class PinyinComparator implements Comparator {

		public int compare(Object o1, Object o2) {
			return compareModels((UserModel) o1, (UserModel) o2);
		}

		public int compareModels(UserModel model1, UserModel model2) {
			if (model1.getPinyinShort() == null || model2.getPinyinShort() == null) {
				return -1;
			} else if (model1.getPinyinShort().equals(model2.getPinyinShort())) {
				return 0;
			} else if (model1.getPinyinShort().equals("@") || model2.getPinyinShort().equals("#")) {
				return -1;
			} else if (model1.getPinyinShort().equals("#") || model2.getPinyinShort().equals("@")) {
				return 1;
			} else {
				return model1.getPinyinShort().compareTo(model2.getPinyinShort());
			}

		}
	}

	/**
	 * Adding a header shifts list positions by one, which isOtherMember's flag 1 accounts for. It
	 * must run before updateMemberCount, which uses the views it assigns.
	 */
	final void initHeaderView() {
		headView = getLayoutInflater().inflate(R.layout.member_mange_list_head, null);
		listView.addHeaderView(headView);
		memberImageOne = (ImageView) headView.findViewById(R.id.memberImageOne);
		memberImageTwo = (ImageView) headView.findViewById(R.id.memberImageTwo);
		memberImageThree = (ImageView) headView.findViewById(R.id.memberImageThree);

		memberHintNum = (TextView) headView.findViewById(R.id.memberHintNumTv);
	}

	final void updateMemberCount() {
		loadAvatars(memberCount);
		memberHintNum.setText(memberCount + "");
	}

	/**
	 * Counts 1 and 2 fill one or two avatars from applyList. Any other count, including 0, takes
	 * the three-avatar branch and reads applyList entries 0 to 2, so applyList must hold at least
	 * that many entries then.
	 */
	private void loadAvatars(int count) {
		if (count == 1) {
			memberImageOne.setVisibility(View.VISIBLE);
			memberImageTwo.setVisibility(View.GONE);
			memberImageThree.setVisibility(View.GONE);

			Glide.with(UserMemberManageActivity.this).load(applyList.get(0).getUser().getAvatar()).centerCrop()

			.placeholder(R.drawable.avatar_loading).into(memberImageOne);
		} else if (count == 2) {
			memberImageOne.setVisibility(View.VISIBLE);
			memberImageTwo.setVisibility(View.VISIBLE);
			memberImageThree.setVisibility(View.GONE);

			Glide.with(UserMemberManageActivity.this).load(applyList.get(0).getUser().getAvatar()).centerCrop()

			.placeholder(R.drawable.avatar_loading).into(memberImageOne);
			Glide.with(UserMemberManageActivity.this).load(applyList.get(1).getUser().getAvatar()).centerCrop()

			.placeholder(R.drawable.avatar_loading).into(memberImageTwo);
		} else {
			memberImageOne.setVisibility(View.VISIBLE);
			memberImageTwo.setVisibility(View.VISIBLE);
			memberImageThree.setVisibility(View.VISIBLE);

			Glide.with(UserMemberManageActivity.this).load(applyList.get(0).getUser().getAvatar()).centerCrop()

			.placeholder(R.drawable.avatar_loading).into(memberImageOne);
			Glide.with(UserMemberManageActivity.this).load(applyList.get(1).getUser().getAvatar()).centerCrop()

			.placeholder(R.drawable.avatar_loading).into(memberImageTwo);
			Glide.with(UserMemberManageActivity.this).load(applyList.get(2).getUser().getAvatar()).centerCrop()

			.placeholder(R.drawable.avatar_loading).into(memberImageThree);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on the result code alone; the request code is ignored.
		switch (resultCode) {
		case 88:
			// Code 88 switches to the member view: the header of applicants is removed and members
			// are reloaded. This only happens when a class model exists.
			permission = 9;
			if (classModel != null) {
				classModel.setPermission(9);
				listView.removeHeaderView(headView);
				loadMembers(classId);
				changed = true;
			}
			break;
		case 666:
			loadMembers(classId);
			break;
		case 66:
			// Code 66 comes from UserMemberManageAddActivity with NUM set to its count. 0 drops
			// the header and shows members, a positive number reloads applications, and -1 (no
			// extra) does nothing.
			int num = data.getIntExtra("NUM", -1);
			System.out.println("---num--------------" + num);
			if (num == 0) {
				memberCount = 0;
				listView.removeHeaderView(headView);
				loadMembers(classId);
			} else if (num > 0) {
				loadApplyUsers(classId, 0);
			}

			break;
		default:
			break;
		}
		
	}

}
