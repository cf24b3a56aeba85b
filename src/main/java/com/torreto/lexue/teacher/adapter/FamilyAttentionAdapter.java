/*
 * Shows a ranking list with a loading avatar, a linked-parent count, a score and a rank image per
 * row. Rows come from buildData, which creates the same five fixed entries anew on every call.
 * getCount, getItem and getView each call it, so one row bind builds the list several times.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.analysis.AnalysisFamilyAttentionRankingActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FamilyAttentionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	
	public FamilyAttentionAdapter(AnalysisFamilyAttentionRankingActivity activity) {
		context = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Always 5, the number of entries buildData adds.
		return buildData().size();
	}

	@Override
	public Object getItem(int position) {
		return buildData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyAttentionHolder holder;
		if(convertView == null){
			holder = new FamilyAttentionHolder();
			
			convertView = inflater.inflate(R.layout.adapter_family_attention,parent,false);
			
			holder.rankImage = (ImageView)convertView.findViewById(R.id.imageFamilyAttention);
			holder.headImage = (ImageView)convertView.findViewById(R.id.imgFamilyAttentionHead);
			
			holder.nameView = (TextView)convertView.findViewById(R.id.textFamilyAttentionName);
			holder.countView = (TextView)convertView.findViewById(R.id.textFamilyAttentionGuanLianCount);
			holder.scoreView = (TextView)convertView.findViewById(R.id.textFamilyAttentionScore);
			
			convertView.setTag(holder);
		}else{
			holder = (FamilyAttentionHolder)convertView.getTag();
		}
		
		// Every row gets the same loading image; no per-row avatar is loaded.
		holder.headImage.setImageResource(R.drawable.avatar_loading);
		holder.nameView.setText(buildData().get(position).get("name").toString());
		
		// The count and score strings are wrapped in fixed text, so a score of 467 displays as 467
		// followed by a fixed suffix.
		holder.countView.setText("关联家长" + buildData().get(position).get("count").toString() + "人");
		
		holder.scoreView.setText(buildData().get(position).get("score").toString() + "分");
		
		// The num value must be an Integer for this unboxing cast. Values 1 to 5 pick the matching
		// rank image, and anything else leaves the image the recycled view already had; the fixed
		// data uses 5, 5, 4, 3 and 3.
		switch ((Integer)buildData().get(position).get("num")) {
		case 1:
			holder.rankImage.setImageResource(R.drawable.zj_projess1);
			break;
		case 2:
			holder.rankImage.setImageResource(R.drawable.zj_projess2);
			break;
		case 3:
			holder.rankImage.setImageResource(R.drawable.zj_projess3);
			break;
		case 4:
			holder.rankImage.setImageResource(R.drawable.zj_projess4);
			break;
		case 5:
			holder.rankImage.setImageResource(R.drawable.zj_projess5);
			break;
		default:
			break;
		}
		return convertView;
	}

	class FamilyAttentionHolder{
		ImageView rankImage;
		ImageView headImage;
		TextView nameView;
		TextView countView;
		TextView scoreView;
	}
	
	/**
	 * Each map holds strings under name, count and score and an Integer under num, and the list
	 * order is the display order.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<HashMap<String,Object>> buildData(){
		ArrayList<HashMap<String,Object>> datas = new ArrayList<HashMap<String,Object>>();
		
		HashMap<String,Object> data = new HashMap<String, Object>();
		data.put("name", "李明");
		data.put("count", "2");
		data.put("score", "467");
		data.put("num", 5);
		datas.add(data);
		
		data = new HashMap<String, Object>();
		data.put("name", "张华");
		data.put("count", "1");
		data.put("score", "457");
		data.put("num", 5);
		datas.add(data);
		
		data = new HashMap<String, Object>();
		data.put("name", "参同契");
		data.put("count", "1");
		data.put("score", "421");
		data.put("num", 4);
		datas.add(data);
		
		data = new HashMap<String, Object>();
		data.put("name", "赵强");
		data.put("count", "1");
		data.put("score", "332");
		data.put("num", 3);
		datas.add(data);
		
		data = new HashMap<String, Object>();
		data.put("name", "孙丽");
		data.put("count", "1");
		data.put("score", "321");
		data.put("num", 3);
		datas.add(data);
		
		return datas;
	}
}
