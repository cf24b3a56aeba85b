/*
 * Shows the schools of one area in a list sorted by pinyin initials, with letter headers, a side
 * letter bar and a live search box. Loading starts in onCreate through
 * DataService.User.getSchools, whose callback gets this activity. The search watcher calls
 * filterSchools, which sorts either the full schools list or a rebuilt filteredSchools list and
 * swaps it into the adapter. SchoolComparator fixes the sort order, and SchoolAdapter's section
 * methods depend on that order for the headers. Adding a school goes through
 * showCreateSchoolDialog and createSchool; a result code of 66 from a child screen triggers a
 * reload.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.SchoolModel;
import com.torreto.lexue.teacher.tools.AppSessionHelper;
import com.torreto.lexue.teacher.tools.ClearEditText;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.SideBarSchool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserChoiceSchoolRegisterActivity extends BaseTitledActivity {
	ClearEditText searchEdit;
	ListView listView;
	private SideBarSchool sideBar;
	private TextView dialogText;
	List<SchoolModel> schools;
	List<SchoolModel> filteredSchools;
	SchoolAdapter schoolAdapter;
	SchoolComparator comparator;
	TextView messageText;
	CustomDialog dialog;
	
	private AppSessionHelper pinyinHelper;
	
	String areaId;
	String searchText = "";
	
	LinearLayout cancelHintLayout;
	
	/**
	 * Built when the field is initialised, so it already exists when initViews attaches it to both
	 * the cancel hint and the add-school image; one listener serves both views.
	 */
	View.OnClickListener clickListener = new SchoolRegisterClickListener(this);

	@Override
	protected void onCreate(Bundle args) {
		super.onCreateWithLayout(args, R.layout.activity_choice_school);
		// String.valueOf on an int always gives a digit string, so areaId is never null or empty;
		// a missing AREA_ID extra becomes "0", and the check below still passes.
		areaId = String.valueOf(getIntent().getIntExtra("AREA_ID", 0));
		initViews();
		// Must run before initAdapter, because the adapter is handed the schools list object
		// itself rather than a copy.
		initLists();
		initAdapter();
		if (areaId!= null && areaId.length()>0){
			loadSchools(areaId);
		}
	}

	private void initLists(){
		schools = new ArrayList<SchoolModel>();
		filteredSchools=new ArrayList<SchoolModel>();
	}
	
	private void initViews(){
		listView=(ListView)findViewById(R.id.list_view);
		searchEdit=(ClearEditText)findViewById(R.id.uesrRegisterSearchEdit);
		TextView cancelHint=(TextView)findViewById(R.id.cancleHintTv);
		cancelHintLayout=(LinearLayout)findViewById(R.id.cancleHintLinear);
		cancelHint.setOnClickListener(clickListener);
		ImageView addSchoolImage=(ImageView)findViewById(R.id.addSchoolImage);
		messageText=(TextView)findViewById(R.id.textMessage);
		addSchoolImage.setOnClickListener(clickListener);
		
		
		pinyinHelper = AppSessionHelper.getInstance();
		comparator=new SchoolComparator();
		
		
		sideBar = (SideBarSchool) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

		sideBar.setOnTouchingLetterChangedListenerSide(new SchoolSideBarListener(this));
		
		
		searchEdit.addTextChangedListener(new SchoolFilterWatcher(this));
		listView.setOnItemClickListener(new SchoolItemClickListener(this));
	}
	private void initAdapter(){
		schoolAdapter=new SchoolAdapter(this, schools);
		listView.setAdapter(schoolAdapter);	
	}
	
	/**
	 * An empty or null query sorts the full list in place and shows it. Otherwise the shared
	 * filteredSchools list is cleared and refilled, so the adapter may be pointing at the same
	 * list while it is being rebuilt; notifyDataSetChanged only runs once the list is complete and
	 * sorted.
	 */
	void filterSchools(String text){
		if (TextUtils.isEmpty(text)) {
			Collections.sort(schools, comparator);
			schoolAdapter.setSchools(schools);
			System.out.println("--------size----1---"+schools.size());
		}else {
			filteredSchools.clear();
			text = text.toLowerCase();
			for (SchoolModel school:schools) {
				String name = school.getName().toLowerCase();
				String pyShort=school.getPinyinShort().toLowerCase();
				// A school matches if the lowercased query is a substring of its name, a prefix of
				// the name's pinyin from pinyinHelper, or a substring of its pinyinShort. For
				// example, the query "ABC" becomes "abc" and matches any school whose pinyinShort
				// contains "abc".
				if (name.indexOf(text) != -1 || pinyinHelper.toPinyin(name).startsWith(text) || pyShort.indexOf(text) != -1 ) {
					filteredSchools.add(school);
				}
			}
			System.out.println(schools.size() + "--------size---2----" + filteredSchools.size());
			Collections.sort(filteredSchools, comparator);
			schoolAdapter.setSchools(filteredSchools);
		}
	}
	
	private void loadSchools(String areaId) {
		
		DataService.User.getSchools(areaId,
				new SchoolListCallback(this));
	}
	
	void createSchool(String schoolName,String areaId) {
		
		DataService.User.createSchool(schoolName, areaId, new SchoolAddCallback(this));
	}
	
	public void showCreateSchoolDialog(){
		dialog = new CustomDialog(this,
				R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		TextView tvTitile = (TextView) dialog.findViewById(R.id.titileTv);
		Button btn_cancel = (Button) dialog.findViewById(R.id.dialogCancel);
		Button btn_ok = (Button) dialog.findViewById(R.id.dialogOk);
		
		final EditText editTextMessage = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
		editTextMessage.setHint("输入学校名称");
		tvTitile.setText("新建学校");
		btn_cancel.setOnClickListener(new DialogDismissClickListener(this));

		btn_ok.setOnClickListener(new AddSchoolClickListener(this,editTextMessage));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent args) {
		super.onActivityResult(requestCode, resultCode, args);
		// This branches on resultCode, not requestCode. 100 is passed on to the caller and closes
		// this screen; 66 reloads the schools for the same area.
		switch (resultCode) {
		case 100:
			setResult(100);
			finish();

			break;
		case 66:
			if (areaId!= null && areaId.length()>0){
				loadSchools(areaId);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Orders schools by pinyinShort. "@" sorts before everything else and "#" sorts after
	 * everything else; all other values use String.compareTo. For example, "@" vs "a" gives -1,
	 * "#" vs "b" gives 1, and "@" vs "#" gives -1.
	 */
	class SchoolComparator implements Comparator {
		@Override
		public int compare(Object object1, Object object2) {
			return compareSchools((SchoolModel) object1,
					(SchoolModel) object2);
		}

		public int compareSchools(SchoolModel data1, SchoolModel data2) {
			// Equal keys return 0 before the special cases are checked, so two "@" or two "#"
			// entries count as equal.
			if (data1.getPinyinShort().equals(data2.getPinyinShort())) {
				return 0;
			}
			// Reaching the inner test means data1 is not "@" and data2 is not "#". A "#" on the
			// left or an "@" on the right therefore puts data1 after data2.
			if (!data1.getPinyinShort().equals("@") && !data2.getPinyinShort().equals("#")){
				 if (data1.getPinyinShort().equals("#")|| data2.getPinyinShort().equals("@")){
					 return 1;
				 }
				 return (data1.getPinyinShort().compareTo(data2
							.getPinyinShort()));
			}else {
				return -1;
			}
			
		}

	}
	
	/**
	 * The adapter shows whichever list was last passed to setSchools. It uses the first character
	 * of each pinyinShort as a section code, so headers are correct only while the list is sorted
	 * by SchoolComparator.
	 */
	class SchoolAdapter extends BaseAdapter implements SectionIndexer {
		private List<SchoolModel> schools = null;
		private List<SchoolModel> schoolList;
		private Context context;

		public SchoolAdapter(Context context, List<SchoolModel> schoolList) {
			this.context = context;
			this.schools = schoolList;
		}

		/**
		 * Only the reference is swapped, with no copy, so later changes to the passed list show up
		 * on the next redraw.
		 */
		public void setSchools(List<SchoolModel> schools) {
			this.schools = schools;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return this.schools.size();
		}

		@Override
		public Object getItem(int position) {
			return schools.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SchoolModel school = schools.get(position);
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_user_register, null);
				viewHolder.alphaText = (TextView) convertView
						.findViewById(R.id.alpha);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Rows whose name is null or empty keep whatever texts the recycled view last held.
			if (schools != null && schools.size() > 0
					&& schools.get(position).getName() != null
					&& !schools.get(position).getName().equals("")) {
				int section = getSectionForPosition(position);
				// A header letter is shown only on the first row of its section. For pinyinShorts
				// "BJ", "BD", "CS", rows 0 and 2 show "B" and "C", and row 1 hides its header.
				if (position == getPositionForSection(section)) {
					viewHolder.alphaText.setVisibility(View.VISIBLE);
					String pyShort=school.getPinyinShort().substring(0, 1);
					viewHolder.alphaText.setText(pyShort);
				} else {
					viewHolder.alphaText.setVisibility(View.GONE);
				}
				viewHolder.nameText.setText(schools.get(position).getName());
			}
			return convertView;

		}

		final class ViewHolder {
			TextView alphaText;
			TextView nameText;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Returns the raw first char as an int and does not change its case.
			return schools.get(position).getPinyinShort().charAt(0);
		}

		@Override
		public int getPositionForSection(int section) {
			// Linear scan that uppercases each first letter before comparing it with section. It
			// returns the first matching index, or -1 when no row starts with that letter.
			for (int i = 0; i < getCount(); i++) {
				String sortStr = schools.get(i).getPinyinShort();
				if (sortStr != null && sortStr.length() > 0) {
					char firstChar = sortStr.toUpperCase().charAt(0);
					if (firstChar == section) {
						return i;
					}
				}
			}
			return -1;
		}

		private String toSectionLetter(String name) {
			String letter = name.trim().substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (!letter.matches("[A-Z]")) {
				letter = "#";
			}
			return letter;
		}

		@Override
		public Object[] getSections() {
			return null;
		}
	}
}
