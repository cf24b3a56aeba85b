/*
 * Lets the user pick a city. A header above the list holds a grid for the located city and a grid
 * of top cities, while a letter side bar and a search box drive the list below. onCreate builds
 * the views, empty lists, comparator and side bar, then requests cities from
 * DataService.User.getSchoolCities through a callback given this activity. bindAdapters fills the
 * location grid with a placeholder. locateCity clears currentCity and asks LocationHelper for a
 * position. filterCities narrows cities by the typed text, sorts the result and hands it to
 * cityListAdapter.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.HotCityAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.CityModel;
import com.torreto.lexue.teacher.module.LocationHelper;
import com.torreto.lexue.teacher.tools.AppSessionHelper;
import com.torreto.lexue.teacher.tools.CityAdapter;
import com.torreto.lexue.teacher.tools.CityComparator;
import com.torreto.lexue.teacher.tools.ClearEditText;
import com.torreto.lexue.teacher.adapter.NoticeGridview;
import com.torreto.lexue.teacher.tools.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserChoiceCityActivity extends BaseTitledActivity {
	/**
	 * Keys under which UserChoiceAreaActivity reads the chosen city's id and name.
	 */
	public static final String CITY_ID = "CITY_ID";
	public static final String CITY_NAME = "CITY_NAME";
	private final static String LOCATE_FAILED = "定位失败";
	private final static String LOCATING = "正在定位";
	private NoticeGridview cityGrid;
	private HotCityAdapter cityAdapter;
	private NoticeGridview locationCityGrid;
	HotCityAdapter locationAdapter;
	List<CityModel> cities;
	/**
	 * Created at construction, so bindAdapters gives HotCityAdapter this same list object.
	 */
	List<CityModel> topCities = new ArrayList<CityModel>();
	List<CityModel> locationCities;
	private SideBar sideBar;
	private TextView dialogView;
	CityAdapter cityListAdapter;
	ListView cityList;
	private ClearEditText searchEdit;
	private AppSessionHelper sessionHelper;
	List<CityModel> allCities;
	CityComparator comparator;
	List<CityModel> filteredCities;
	CityModel currentCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_choice_city);
		initViews();
		initLists();

		sessionHelper = AppSessionHelper.getInstance();
		comparator = new CityComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogView = (TextView) findViewById(R.id.dialog);
		// The side bar shows the touched letter in this TextView.
		sideBar.setTextView(dialogView);
		sideBar.setOnTouchingLetterChangedListenerSide(new CityLetterSelectedListener(this));
		loadCities();
	}

	void bindAdapters() {
		cityAdapter = new HotCityAdapter(this, topCities);
		cityGrid.setAdapter(cityAdapter);

		// The location grid starts with a single placeholder city named LOCATING.
		locationCities = new ArrayList<CityModel>();
		CityModel locationCity = new CityModel();
		locationCity.setName(LOCATING);
		locationCities.add(locationCity);
		locationAdapter = new HotCityAdapter(this, locationCities);
		locationCityGrid.setAdapter(locationAdapter);
		locationCityGrid.setOnItemClickListener(new CityLocateItemClickListener(this));
	}

	private void initLists() {
		cities = new ArrayList<CityModel>();
		allCities = new ArrayList<CityModel>();
		filteredCities = new ArrayList<CityModel>();
	}

	private void initViews() {
		cityList = (ListView) findViewById(R.id.country_lvcountry);
		searchEdit = (ClearEditText) findViewById(R.id.choiceCitySearchEdit);
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_choice_city_header, null);
		// On older Android versions a header must be added before an adapter is set. The list's
		// position 0 is then the header, so item positions are shifted by one.
		cityList.addHeaderView(headerView);
		locationCityGrid = (NoticeGridview) headerView.findViewById(R.id.choiceCityLocationCityGridView);
		cityGrid = (NoticeGridview) headerView.findViewById(R.id.choiceCityGridView);
		searchEdit.addTextChangedListener(new CityFilterWatcher(this));
		cityList.setOnItemClickListener(new CitySearchItemClickListener(this));
		cityGrid.setOnItemClickListener(new CityTopItemClickListener(this));
	}

	private void loadCities() {
		DataService.User.getSchoolCities(new CityListCallback(this));
	}

	final void locateCity() {
		// Cleared first, so an earlier result is not kept while the new request runs.
		currentCity = null;
		LocationHelper.init();
		LocationHelper.requestLocation(new CityLocationCallback(this));
	}

	void filterCities(String cityEditText) {
		// TextUtils.isEmpty treats null and "" alike, so both take the else branch and show the
		// full list.
		if (!TextUtils.isEmpty(cityEditText)) {
			// Cleared before refilling, so matches from the previous text do not remain.
			filteredCities.clear();
			// 要用来做搜索同时显示搜索数据的集合
			String cityText = cityEditText.toLowerCase();
			for (CityModel city : cities) {
				String name = city.getName().toLowerCase();
				String spell = city.getPinyinShort().toLowerCase();
				// A city matches if its lowercased name contains the text, the pinyin of its name
				// starts with it, or its short pinyin contains it. For example, "bj" matches a
				// city whose getPinyinShort() lowercases to "bj".
				if (name.indexOf(cityText) != -1 || sessionHelper.toPinyin(name).startsWith(cityText) || spell.indexOf(cityText) != -1) {
					filteredCities.add(city);
				}
			}
			System.out.println(cities.size() + "--------size---2----"
					+ filteredCities.size());
			// Matches are sorted with the same comparator used for the full list.
			Collections.sort(filteredCities, comparator);
			cityListAdapter.updateCities(filteredCities);
		} else {
			// The tap listener reads filteredCities while it holds anything, so it is emptied here.
			filteredCities.clear();
			// Sorts cities in place, so the stored order changes as well.
			Collections.sort(cities, comparator);
			cityListAdapter.updateCities(cities);
			System.out.println("--------size----1---" + cities.size());
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; 100 is forwarded to the caller and this screen closes.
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
