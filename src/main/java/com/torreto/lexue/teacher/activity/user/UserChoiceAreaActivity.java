/*
 * Shows the areas of one city as a grid of buttons and passes the selection chain's result back.
 * The city id and name come from intent extras under UserChoiceCityActivity's keys. The id is read
 * as an int and sent to DataService.User.getSchoolAreas as a string, with AreaListCallback given
 * this activity. The area list starts empty, and initAdapter binds the grid to it. A result code
 * of 100 from a started activity is passed back and closes this screen.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class UserChoiceAreaActivity extends BaseTitledActivity {

	private GridView areaGridView;
	private TextView changeView;
	private AreaAdapter adapter;
	/**
	 * Package-private, so other classes in this package can fill or read it; initAdapter hands
	 * this same list to the adapter.
	 */
	List<AreaModel> areas;
	public static final String AREA_ID = "AREA_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_teacher_choice_area);
		Intent arealy = getIntent();
		// A missing extra gives id 0, which is still sent as "0".
		String cityId = String.valueOf(arealy.getIntExtra(UserChoiceCityActivity.CITY_ID, 0));
		String cityName = arealy.getStringExtra(UserChoiceCityActivity.CITY_NAME);
		initViews(cityName);
		initAreas();
		loadAreas(cityId);
	}

	/**
	 * Called once the areas have loaded, so the grid has no adapter until then.
	 */
	void initAdapter() {
		adapter = new AreaAdapter(this, areas);
		areaGridView.setAdapter(adapter);
	}

	private void initAreas() {
		areas = new ArrayList<AreaModel>();
	}

	private void initViews(String cityName) {
		areaGridView = (GridView) findViewById(R.id.choiceAreaGridView);
		changeView = (TextView) findViewById(R.id.choiceAreaChangeTv);
		TextView cityNamTv = (TextView) findViewById(R.id.choiceAreaCityNameTv);
		// A null or empty name leaves the label with its layout text.
		if (cityName != null && cityName.length() > 0) {
			cityNamTv.setText(cityName);
		}
		
		changeView.setOnClickListener(changeClickListener);
		areaGridView.setOnItemClickListener(new AreaItemClickListener(this));
	}

	View.OnClickListener changeClickListener = new ChoiceAreaClickListener(this);

	private void loadAreas(String cityId) {
		
		DataService.User.getSchoolAreas(cityId, new AreaListCallback(this));
	}

	class AreaAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<AreaModel> areas;

		public AreaAdapter(Context context, List<AreaModel> areas) {
			this.context = context;
			this.areas = areas;
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Replaces only the list reference; no refresh is triggered here.
		 */
		public void updateAreas(List<AreaModel> areas) {
			this.areas = areas;
		}

		@Override
		public int getCount() {
			return areas.size();
		}

		@Override
		public Object getItem(int position) {
			return areas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new row inflates and caches its Button in a ViewHolder tag, and
			// a reused row reads the holder back.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_hot_city, parent, false);
				holder.nameButton = (Button) convertView.findViewById(R.id.hotCityAdapterBtn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameButton.setText(areas.get(position).getName());
			return convertView;
		}

		class ViewHolder {
			Button nameButton;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any child returning 100 closes this screen and
		// forwards 100 to its caller.
		switch (resultCode) {
		case 100:
			setResult(100);
			this.finish();
			break;

		default:
			break;
		}
	}
	
}
