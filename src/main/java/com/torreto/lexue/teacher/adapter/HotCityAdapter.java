/*
 * Feeds a grid or list of city buttons, one per CityModel, each labelled with the city's name.
 * Rows are recycled through a CityViewHolder stored as the view tag, so findViewById runs only
 * when a new row is inflated.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.CityModel;

import java.util.List;

/**
 * 热门城市适配器
 */
public class HotCityAdapter extends BaseAdapter {
	private List<CityModel> cities;
	private Context context;
	private LayoutInflater inflater;

	public HotCityAdapter(Context context,List<CityModel> cities){
		this.context = context;
		this.cities = cities;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only swaps the list reference; the view keeps showing the old data until
	 * notifyDataSetChanged is called.
	 */
	public void setCities(List<CityModel> cities) {
		this.cities = cities;
	}

	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return cities.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return cities.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new CityViewHolder();
			// Passing the parent with attachToRoot false lets the layout's own layout parameters
			// apply, while attaching the row is left to the adapter view.
			convertView = inflater.inflate(R.layout.adapter_hot_city, parent, false);
			viewHolder.button = (Button) convertView.findViewById(R.id.hotCityAdapterBtn);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CityViewHolder) convertView.getTag();
		}
		viewHolder.button.setText(cities.get(position).getName());
		return convertView;
	}
	
	/**
	 * Caches the single button of a row.
	 */
	class CityViewHolder{
		Button button;
	}

}
