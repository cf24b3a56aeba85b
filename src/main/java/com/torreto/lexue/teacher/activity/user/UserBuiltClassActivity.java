/*
 * Lists the classes of one school and lets the user open or add a class from the list. The school
 * comes from a serializable intent extra, or from saved state after recreation. Without it, the
 * screen reports invalid arguments and closes. Views, an empty class list and the adapter that
 * shares that list are set up in order, and then classes are requested from
 * DataService.User.getClasses. A result code of 100 from a started activity is passed back up and
 * closes this screen too.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.SchoolModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class UserBuiltClassActivity extends BaseTitledActivity {
	/**
	 * Key for both the incoming intent extra and the saved instance state, so readSchool finds the
	 * school either way.
	 */
	public static final String EXTRA_MODEL = "EXTRA_MODEL";
	private ListView classListView;
	String classNumberKey = "CLASS_NUMBER";
	ClassAdapter adapter;
	List<ClassModel> classes;
	SchoolModel school;
	TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_new_built_class);
		if (readSchool(savedInstanceState)) {
			// initViews must come before initAdapter, which sets the adapter on classListView.
			// initClasses must also come first, since initAdapter passes that same list object to
			// ClassAdapter.
			initViews();
			initClasses();
			initAdapter();
			// A school id of 0 or less makes no request, and the list stays empty.
			if (school.getId() > 0) {
				loadClasses();
			}
		} else {
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}

	private void initAdapter() {
		adapter = new ClassAdapter(this, classes);
		classListView.setAdapter(adapter);
	}

	private void initClasses() {
		classes = new ArrayList<ClassModel>();
	}

	private void initViews() {
		classListView = (ListView) findViewById(R.id.newBuiltClassListview);
		ImageView plusImageView = (ImageView) findViewById(R.id.newBuiltClassPlusBtn);
		messageView = (TextView) findViewById(R.id.textMessage);
		plusImageView.setOnClickListener(addClickListener);

		classListView.setOnItemClickListener(new BuiltClassItemClickListener(this));
	}

	private void loadClasses() {
		// The response is handled by BuiltClassListCallback, which is given this activity.
		DataService.User.getClasses(school.getId(), new BuiltClassListCallback(this));
	}

	View.OnClickListener addClickListener = new BuiltClassClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code, so any child returning 100 closes
		// this screen and forwards 100 to its caller.
		switch (resultCode) {
		case 100:
			setResult(100);
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the school so readSchool can take it back from the Bundle after recreation.
		outState.putSerializable(EXTRA_MODEL, school);
		super.onSaveInstanceState(outState);
	}

	private boolean readSchool(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			school = (SchoolModel) savedInstanceState.getSerializable(EXTRA_MODEL);
		} else {
			school = (SchoolModel) getIntent().getSerializableExtra(EXTRA_MODEL);
		}
		return school != null;
	}

	class ClassAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<ClassModel> classes;

		public ClassAdapter(Context context, List<ClassModel> classes) {
			this.context = context;
			this.classes = classes;
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Swaps only the list reference; it does not call notifyDataSetChanged itself.
		 */
		public void updateClasses(List<ClassModel> classes) {
			this.classes = classes;
		}

		@Override
		public int getCount() {
			return classes.size();
		}

		@Override
		public Object getItem(int position) {
			return classes.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so rows have no stable ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new row inflates and caches its TextView in a ViewHolder tag,
			// and a reused row reads the holder back.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_new_built_class, parent, false);
				holder.nameView = (TextView) convertView.findViewById(R.id.newBuiltClassAdapterTv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A class with a null name leaves the row's text as it was.
			if (classes.get(position).getName() != null) {
				// With a teacher real name, class X and teacher Y show as "X(班主任：Y)". With no
				// teacher or no real name, only the class name is shown.
				if (classes.get(position).getTeacher() != null && classes.get(position).getTeacher().getRealName() != null) {
					holder.nameView.setText(classes.get(position).getName() + "(班主任：" + classes.get(position).getTeacher().getRealName() + ")");
				} else {
					holder.nameView.setText(classes.get(position).getName());
				}

			}
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
		}
	}
}
