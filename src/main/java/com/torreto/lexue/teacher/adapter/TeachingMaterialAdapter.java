/*
 * Shows one row per BookModel with its cover image and a nested grid of its indexes. Each bind
 * loads the cover with Glide and gives the row a new IndexGridAdapter for that book's indexes. It
 * also attaches an IndexItemClickListener holding the row position, so a tap on an index cell
 * reaches the OnIndexSelectedListener as book position, index position and index name. Rows are
 * inflated once and reused through a view holder kept in the tag.
 */
package com.torreto.lexue.teacher.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.BookModel;

import java.util.List;

public class TeachingMaterialAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private String subject;
	/**
	 * Package-visible so IndexItemClickListener can read the tapped book's indexes; setBooks only
	 * swaps the reference, without notifying the view.
	 */
	List<BookModel> books;
	private String[] indexNames;
	/**
	 * Null until setOnIndexSelectedListener is called; IndexItemClickListener checks for null
	 * before calling it.
	 */
	OnIndexSelectedListener indexListener;
	public TeachingMaterialAdapter(Context context,List<BookModel> books,String subject) {
		super();
		this.context = context;
		this.books = books;
		this.subject = subject;
		inflater=LayoutInflater.from(context);
		
	}
	public void setBooks(List<BookModel> books) {
		this.books = books;
	}
	@Override
	public int getCount() {
		return this.books.size();
	}
	@Override
	public Object getItem(int position) {
		return books.get(position);
	}
	@Override
	public long getItemId(int position) {
		
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BookViewHolder holder;
		if (null==convertView) {
			holder=new BookViewHolder();
			convertView=inflater.inflate(R.layout.teaching_material_manage_adapter, parent, false);
			holder.indexGrid=(GridView)convertView.findViewById(R.id.gridTeachingMaterialmManageAdapter);
			holder.coverImage=(ImageView)convertView.findViewById(R.id.imageTeachMaterialManageAdapter);
			convertView.setTag(holder);
		}else {
			holder=(BookViewHolder)convertView.getTag();
		}
		String url=books.get(position).getCover();
		// loads the cover image with a placeholder drawable
		Glide.with(context).load(url).placeholder(R.drawable.tx_book).into(holder.coverImage);		
		// When a book's indexes are null, the grid adapter and click listener of a recycled row
		// are cleared.
		if (books.get(position).getIndexes() != null) {
			// A new grid adapter is created on every bind, so a recycled row never shows the
			// previous book's indexes.
			IndexGridAdapter mindexAdapter=new IndexGridAdapter(context, books.get(position).getIndexes());
			holder.indexGrid.setAdapter(mindexAdapter);
			holder.indexGrid.setOnItemClickListener(new IndexItemClickListener(this,position));
		} else {
			holder.indexGrid.setAdapter(null);
			holder.indexGrid.setOnItemClickListener(null);
		}
		return convertView;
	}
	
	class BookViewHolder{
		GridView indexGrid;
		ImageView coverImage;
	}
	
	public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
		this.indexListener = listener;
	}
	
	public interface OnIndexSelectedListener{
		void onIndexSelected(int bookIndex, int indexIndex, String indexName);
	}
	
}
