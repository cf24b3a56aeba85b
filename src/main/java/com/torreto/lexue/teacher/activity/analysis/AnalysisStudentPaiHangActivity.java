/*
 * Shows a ranked list of students in a ListView, built from twelve hard-coded entries. onCreate
 * sets the layout through the base class's onCreateWithLayout and then wires the list:
 * StudentRankAdapter supplies the rows, and an AnalysisStudentRankItemClickListener built with
 * this activity receives taps. The adapter calls setupEnvironment for its count and for every
 * field it binds, and each call returns a new list of string-keyed maps whose order is the
 * displayed rank order. Each map holds display strings under Id, Name, Per, Ability and Count,
 * plus a drawable resource id under Back_arrow.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 学生排行
 */
public class AnalysisStudentPaiHangActivity extends BaseTitledActivity {

	public ListView listView;
	/**
	 * Built during field initialization, before onCreate runs, with this activity passed in;
	 * initListView attaches it to the list.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AnalysisStudentRankItemClickListener(
			this);
	public ImageView headerImage;
	ArrayList<HashMap<String, Object>> studentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be in place before initListView, because the findViewById lookup of
		// listStudentPaiHang there searches this layout.
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_analysis_student_paihang);
		initListView();
	}

	private void initListView() {
		this.listView = (ListView) findViewById(R.id.listStudentPaiHang);
		// The adapter keeps no data of its own; every count and value it returns is read from
		// setupEnvironment.
		StudentRankAdapter rankAdapter = new StudentRankAdapter();
		this.listView.setAdapter(rankAdapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
	}

	/**
	 * Builds and returns a new list on each call, with nothing cached. No sorting happens: entries
	 * are added in rank order, so list position equals displayed rank (position 0 holds Id 01).
	 * All values are display strings except Back_arrow, an Integer resource id that getView casts
	 * back.
	 */
	public ArrayList<HashMap<String, Object>> setupEnvironment() {
		ArrayList<HashMap<String, Object>> studentList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> studentItem = new HashMap<String, Object>();
		studentItem.put("Id", "01");
		studentItem.put("Name", "学生一");
		studentItem.put("Per", "100%");
		studentItem.put("Ability", "100");
		studentItem.put("Count", "200");
		// Stored as an Integer resource id; getView casts it with (Integer), so a value of any
		// other type here would throw ClassCastException when the row is bound.
		studentItem.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem);

		HashMap<String, Object> studentItem2 = new HashMap<String, Object>();
		studentItem2.put("Id", "02");
		studentItem2.put("Name", "学生二");
		studentItem2.put("Per", "100%");
		studentItem2.put("Ability", "100");
		studentItem2.put("Count", "194");
		studentItem2.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem2);
		
		HashMap<String, Object> studentItem3 = new HashMap<String, Object>();
		studentItem3.put("Id", "03");
		studentItem3.put("Name", "学生三");
		studentItem3.put("Per", "100%");
		studentItem3.put("Ability", "100");
		studentItem3.put("Count", "191");
		studentItem3.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem3);
		
		HashMap<String, Object> studentItem4 = new HashMap<String, Object>();
		studentItem4.put("Id", "04");
		studentItem4.put("Name", "学生四");
		studentItem4.put("Per", "100%");
		studentItem4.put("Ability", "99");
		studentItem4.put("Count", "200");
		studentItem4.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem4);
		
		HashMap<String, Object> studentItem5 = new HashMap<String, Object>();
		studentItem5.put("Id", "05");
		studentItem5.put("Name", "学生五");
		studentItem5.put("Per", "100%");
		studentItem5.put("Ability", "99");
		studentItem5.put("Count", "200");
		studentItem5.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem5);
		
		HashMap<String, Object> studentItem6 = new HashMap<String, Object>();
		studentItem6.put("Id", "06");
		studentItem6.put("Name", "学生六");
		studentItem6.put("Per", "100%");
		studentItem6.put("Ability", "98.9");
		studentItem6.put("Count", "189");
		studentItem6.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem6);
		
		HashMap<String, Object> studentItem7 = new HashMap<String, Object>();
		studentItem7.put("Id", "07");
		studentItem7.put("Name", "学生七");
		studentItem7.put("Per", "100%");
		studentItem7.put("Ability", "98.6");
		studentItem7.put("Count", "186");
		studentItem7.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem7);
		
		HashMap<String, Object> studentItem8 = new HashMap<String, Object>();
		studentItem8.put("Id", "08");
		studentItem8.put("Name", "学生八");
		studentItem8.put("Per", "100%");
		studentItem8.put("Ability", "98.4");
		studentItem8.put("Count", "180");
		studentItem8.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem8);
		
		HashMap<String, Object> studentItem9 = new HashMap<String, Object>();
		studentItem9.put("Id", "09");
		studentItem9.put("Name", "学生九");
		studentItem9.put("Per", "100%");
		studentItem9.put("Ability", "98.1");
		studentItem9.put("Count", "260");
		studentItem9.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem9);
		
		HashMap<String, Object> studentItem10 = new HashMap<String, Object>();
		studentItem10.put("Id", "10");
		studentItem10.put("Name", "学生十");
		studentItem10.put("Per", "100%");
		studentItem10.put("Ability", "97.8");
		studentItem10.put("Count", "184");
		studentItem10.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem10);
		
		HashMap<String, Object> studentItem11 = new HashMap<String, Object>();
		studentItem11.put("Id", "11");
		studentItem11.put("Name", "学生十一");
		studentItem11.put("Per", "100%");
		studentItem11.put("Ability", "97.6");
		studentItem11.put("Count", "168");
		studentItem11.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem11);
		
		HashMap<String, Object> studentItem12 = new HashMap<String, Object>();
		studentItem12.put("Id", "12");
		studentItem12.put("Name", "学生十二");
		// The only entry whose Per is not 100%. Order still follows insertion alone, not Per,
		// Ability or Count: entry 09 has Count 260, the highest, yet it sits ninth.
		studentItem12.put("Per", "99.8%");
		studentItem12.put("Ability", "97.6");
		studentItem12.put("Count", "142");
		studentItem12.put("Back_arrow", R.drawable.btn_backarrowz);
		studentList.add(studentItem12);
		

		return studentList;

	}	
	
	/**
	 * Binds the rows from setupEnvironment to list items, caching each row's child views in a
	 * ViewHolder stored as the row's tag.
	 */
	private class StudentRankAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;

		public StudentRankAdapter() {
			this.inflater = LayoutInflater
					.from(AnalysisStudentPaiHangActivity.this);
		}

		@Override
		public int getCount() {
			// Returns 12, the size of a freshly built list.
			return AnalysisStudentPaiHangActivity.this.setupEnvironment()
					.size();
		}

		@Override
		public Object getItem(int position) {
			return AnalysisStudentPaiHangActivity.this.setupEnvironment().get(
					position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply its position, because the entries carry no numeric key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflation and the seven findViewById lookups run only when the ListView has no
			// recycled row to pass in; a recycled row brings its holder back through getTag.
			if (convertView == null) {
				// With a null parent, the layout parameters on the row's root element in XML are
				// not applied against the ListView.
				convertView = this.inflater.inflate(
						R.layout.adapter_analysis_student_paihang_listitem,
						null);
				holder = new ViewHolder();
				holder.idView = (TextView) convertView
						.findViewById(R.id.textStudentPaihangId);
				holder.headImageView = (ImageView) convertView
						.findViewById(R.id.imgStudentPaihangHead);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.textStudentPaihangName);
				holder.perView = (TextView) convertView
						.findViewById(R.id.textStudentPaihangPer);
				holder.abilityView = (TextView) convertView
						.findViewById(R.id.textStudentPaihangAbility);
				holder.countView = (TextView) convertView
						.findViewById(R.id.textStudentPaihangCount);
				holder.backArrowView = (ImageView) convertView
						.findViewById(R.id.back_arrow);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Each field read calls setupEnvironment again, so one bind builds several new lists;
			// their values agree because the data is constant.
			holder.idView.setText(AnalysisStudentPaiHangActivity.this
					.setupEnvironment().get(position).get("Id").toString());
			// the demo data carries no head image
			Object headImage = AnalysisStudentPaiHangActivity.this
					.setupEnvironment().get(position).get("HeadImg");
			// When the key is missing, the image view is left as it was, so a recycled row keeps
			// whatever head image it showed last.
			if (headImage != null) {
				holder.headImageView.setImageResource((Integer) headImage);
			}
			// Each label is joined directly to the raw string; for the first entry this gives
			// 姓名：学生一, and the count line below gives 做题数量：200题.
			holder.nameView.setText("姓名："
					+ AnalysisStudentPaiHangActivity.this.setupEnvironment()
							.get(position).get("Name").toString());
			holder.perView.setText("作业完成率"
					+ AnalysisStudentPaiHangActivity.this.setupEnvironment()
							.get(position).get("Per").toString());
			holder.abilityView.setText("学科综合能力"
					+ AnalysisStudentPaiHangActivity.this.setupEnvironment()
							.get(position).get("Ability").toString());
			holder.countView.setText("做题数量："
					+ AnalysisStudentPaiHangActivity.this.setupEnvironment()
							.get(position).get("Count").toString() + "题");
			// The Back_arrow resource is set as the view's background, not as its image source.
			holder.backArrowView
					.setBackgroundResource((Integer) AnalysisStudentPaiHangActivity.this
							.setupEnvironment().get(position).get("Back_arrow"));
			return convertView;
		}

		/**
		 * Holds a row's seven child views so a recycled row is bound without repeating the
		 * findViewById lookups.
		 */
		class ViewHolder {
			public TextView idView;
			public ImageView headImageView;
			public TextView nameView;
			public TextView perView;
			public TextView abilityView;
			public TextView countView;
			public ImageView backArrowView;
		}
	}

	

}
