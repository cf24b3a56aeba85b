/*
 * Shows a book's description and a grid of cover thumbnails, both read from a serialized detail
 * object. onCreate must run before onCreateView, because the view code reads the detail that
 * onCreate restored from the arguments. Tapping a thumbnail hands every cover's original URL to
 * the image viewer through SynopsisImageClickListener, which reads the package-visible covers
 * field. onActivityResult passes one result code from a started screen on to the host activity.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.model.Cover;
import com.torreto.lexue.teacher.model.GetReadDetail;
import com.torreto.lexue.teacher.adapter.NoticeGridview;

import java.util.List;

/**
 * Shows a book's description and a grid of cover images, both taken from the detail passed to the
 * constructor, which is kept in the arguments so that a re-created fragment shows it again.
 */
public class BookSynopsisFragment extends BaseFragment {
	
	private CoverAdapter adapter;
	private TextView descriptionView;
	private NoticeGridview gridView;
	/**
	 * Package-visible so the click listener reads the same list the grid shows. It is set in
	 * onCreateView and is null when the detail has no images.
	 */
	List<Cover> covers;
	private int selectedPosition=-1;
	private GetReadDetail detail;
	private static final String ARG_DETAIL = "DETAIL";
	
	public BookSynopsisFragment() {
	}
	
	public BookSynopsisFragment(GetReadDetail detail) {
		Bundle args = new Bundle();
		args.putSerializable(ARG_DETAIL, detail);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detail = (GetReadDetail) getArguments().getSerializable(ARG_DETAIL);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public android.view.View onCreateView(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		ScrollView scrollView = (ScrollView) inflater.inflate(R.layout.fragment_book_detail_synopsis, container, false);
		gridView = (NoticeGridview) scrollView.findViewById(R.id.gridview);
		descriptionView = (TextView) scrollView.findViewById(R.id.descriptionTv);
		covers = detail.getImages();
		
		// A null or empty description leaves the layout's text in place.
		if(!TextUtils.isEmpty(detail.getDescription())){
			descriptionView.setText(detail.getDescription());
		}
		// The adapter and click listener are attached only when there is at least one cover, so an
		// empty grid has neither.
		if(covers!=null){
			if(covers.size()>0){
				adapter = new CoverAdapter(getActivity(), covers);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new SynopsisImageClickListener(this));
			}  
		}
		return scrollView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a screen started from here returns result code 777, the host activity sets the same
		// code and finishes, passing it one level further up. Every other result is ignored.
		switch (resultCode) {
		case 777:
			getActivity().setResult(777);
			getActivity().finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * getCount needs a non-null list, which onCreateView checks before creating the adapter.
	 * getItemId is just the position.
	 */
	class CoverAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;
		private List<Cover> covers;
		
		public CoverAdapter(Context context, List<Cover> covers) {
			super();
			this.context = context;
			this.covers = covers;
			this.inflater = LayoutInflater.from(context);
		}
		
		/**
		 * Replaces the list without calling notifyDataSetChanged, so the grid shows the new list
		 * only after a separate refresh.
		 */
		public void setCovers(List<Cover> covers) {
			this.covers = covers;
		}
		
		@Override
		public int getCount() {
			return covers.size();
		}

		@Override
		public Object getItem(int position) {
			return covers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A cell is inflated only when no recycled view is offered. Its child views are cached
			// in a ViewHolder tag, so recycled cells skip the lookups.
			if (convertView==null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_choice_book, parent, false);
				holder.image = (ImageView) convertView.findViewById(R.id.bookImage);
				holder.name = (TextView) convertView.findViewById(R.id.bookNameTv);
				holder.layout = (RelativeLayout) convertView.findViewById(R.id.bookNameLayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// loads the cover thumbnail with the default book background as placeholder
			Glide.with(context).load(covers.get(position).getThumb())
			.centerCrop()
			.placeholder(R.drawable.chinese_book_background)
			.centerCrop()
			.into(holder.image);
			
			holder.layout.setVisibility(View.GONE);
			if(covers.get(position).getThumb()!=null){
				holder.name.setText(covers.get(position).getThumb());
			}
			return convertView;
		}
		
		class ViewHolder {
			ImageView image;
			TextView name;
			RelativeLayout layout;
		}
	}
}
