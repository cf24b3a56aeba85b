/*
 * Fills a grid with one button per Indexes entry, labelled with its name. Cells are inflated once
 * and reused through a view holder kept in the tag. TeachingMaterialAdapter builds one of these
 * for each book, and IndexItemClickListener handles taps on the cells.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.Indexes;

import java.util.List;

public class IndexGridAdapter extends BaseAdapter {

	private Context context;
	private List<Indexes> indexes;
	private LayoutInflater inflater;
	
	public IndexGridAdapter(Context context, List<Indexes> indexes) {
		super();
		this.context = context;
		this.indexes = indexes;
		inflater=LayoutInflater.from(context);
	}

	/**
	 * Only swaps the list reference; the grid redraws after notifyDataSetChanged is called.
	 */
	public void setIndexes(List<Indexes> indexes) {
		this.indexes = indexes;
	}

	@Override
	public int getCount() {
		return indexes.size();
	}

	@Override
	public Object getItem(int position) {
		return indexes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexViewHolder holder;
		if (null==convertView) {
			holder=new IndexViewHolder();
			convertView=inflater.inflate(R.layout.teaching_material_manage_grid_adapter,parent, false);
			holder.button=(Button)convertView.findViewById(R.id.btnTeachMaterialmManageGridAdapter);
			convertView.setTag(holder);
		}else {
			holder=(IndexViewHolder)convertView.getTag();
		}
		// Only a non-null name is written to the button.
		if (indexes.get(position).getName() != null) {
			holder.button.setText(indexes.get(position).getName());
			System.out.println("---------getName:"+indexes.get(position).getName());
		}
		return convertView;
	}
	
	class IndexViewHolder{
		Button button;
	}
}
