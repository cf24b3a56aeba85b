/*
 * Feeds a ListView with city rows and groups them under first-letter headers. For each row,
 * getView asks getSectionForPosition for the first character of the row's pinyin abbreviation. It
 * then asks getPositionForSection for the first row whose uppercased abbreviation starts with that
 * character, and only that row shows its header. The list must already be sorted by abbreviation
 * for each letter's header to appear once, above its group. The backing list is held by reference
 * and replaced wholesale through updateCities.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.CityModel;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer{
	private List<CityModel>  allCities;
	private Context context;
	/**
	 * Backing list read by every adapter method; it must be non-null before the list view asks for
	 * the count.
	 */
	private List<CityModel> cities=null;

	public CityAdapter(Context context,List<CityModel> list) {
		this.context = context;
		this.cities = list;
	}
	/**
	 * Swaps in a new list, for example a filtered one, and makes the attached view redraw from it.
	 */
	public void updateCities(List<CityModel> list) {
		this.cities = list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CityViewHolder holder = null;
		CityModel city = cities.get(position);
		if(convertView == null) {
			holder = new CityViewHolder();
			// A recycled row reuses the holder stored in its tag, so the findViewById lookups run
			// once per inflated row, not once per bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_city_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.catalogView = (TextView)convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder)convertView.getTag();
		}
		
		// 根据位置获取分类的首字母的char asc码
		int section = getSectionForPosition(position);
		// 把第一个出现该分类首字母的位置设为一级目录,显示一级目录
		if (position == getPositionForSection(section)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			// The header text is the abbreviation's first character as stored, e.g. "B" for an
			// abbreviation "BJ".
			String catalog = city.getPinyinShort().substring(0, 1);
			holder.catalogView.setText(catalog);

		} else {
			holder.catalogView.setVisibility(View.GONE);
		}
		holder.titleView.setText(cities.get(position).getName());

		return convertView;
	}
	
	static final  class CityViewHolder {
		TextView catalogView;
		TextView titleView;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section index is the char code of the first character, e.g. 'B' gives 66; an empty
		// abbreviation throws here.
		return cities.get(position).getPinyinShort().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan on every call, so each bound row costs a pass over the list; returns -1 when
		// no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = cities.get(i).getPinyinShort().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}
	/**
	 * 提取英文的首字母，非英文字母用★代替。
	 */
	private String getSortLetter(String str) {
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "\u2605";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
