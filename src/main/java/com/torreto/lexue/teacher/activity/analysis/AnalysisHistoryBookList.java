/*
 * Lists the books available for history analysis. It reads a book ID from the saved state or the
 * launching intent, and closes with an invalid-arguments message when none is found. Otherwise it
 * requests the history book list from DataService.Wrong with a HistoryBookCallback built on this
 * activity. The inner adapter draws each BookModel as a cover image and a name followed by a grade
 * label derived from the book's index. The books list is created before the adapter, which keeps
 * that same list reference.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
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
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.BookModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;

/**
 * 历史分析课本列表
 */
public class AnalysisHistoryBookList extends BaseTitledActivity {
	/**
	 * 意图：ID
	 */
	public static final String EXTRA_ID_KEY="EXTRA_ID";

	/**
	 * Set to this in onCreate; the inner adapter's getView loads covers with Glide through this
	 * outer field, so it must be assigned before any row is drawn.
	 */
	private Activity activity;
	private ListView listView;
	TextView emptyText;
	ArrayList<BookModel> books;
	HistoryBookAdapter adapter;

	private int bookId;

	private int currentPage=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_history_book_list);
		activity=this;

		// Views, list, adapter and request are set up in this order: initAdapter needs listView
		// from initViews and the list from setupEnvironment, and the request is made only after
		// all of them exist.
		if (readExtraId(savedInstanceState))
		{
			initViews();
			setupEnvironment();
			initAdapter();
			loadHistory(bookId);
		}
		else
		{
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}

	/**
	 * 加载列表所需的数据
	 */
	private void setupEnvironment() {
		books=new ArrayList<BookModel>();
	}

	/**
	 * 加载历史分析所需的课本列表
	 * @param id 意图传入的ID
	 */
	private void loadHistory(int id) {
		DataService.Wrong.getMathBookHistory(id,new HistoryBookCallback(this));
	}

	/**
	 * 初始化列表及其适配器
	 */
	private void initAdapter() {
		adapter=new HistoryBookAdapter(this,books);
		listView.setAdapter(adapter);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		listView=(ListView)findViewById(R.id.listAnalysisHistoryBook);
		listView.setOnItemClickListener(itemClickListener);
		emptyText=(TextView)findViewById(R.id.textAnalysisHistoryBookNoList);
	}

	/**
	 * 适配器列表项目单击事件
	 */
	AdapterView.OnItemClickListener itemClickListener=new BookItemClickListener(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(EXTRA_ID_KEY,bookId);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 尝试读取恢复Bundle状态所存储的值或Intent内的值
	 * @param savedInstanceState 恢复的Bundle状态
	 * @return 读取恢复是否成功
	 */
	private boolean readExtraId(Bundle savedInstanceState) {
		// A restored Bundle takes precedence over the intent; 0 doubles as missing, so a launch
		// without the extra, or with ID 0, returns false and onCreate finishes the activity.
		if (savedInstanceState!=null)
			bookId=savedInstanceState.getInt(EXTRA_ID_KEY);
		else
			bookId=getIntent().getIntExtra(EXTRA_ID_KEY,0);
		return bookId!=0;
	}

	class HistoryBookAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;

		private Context context;

		/**
		 * 课本列表
		 */
		private ArrayList<BookModel> books;

		public HistoryBookAdapter(AnalysisHistoryBookList activity, ArrayList<BookModel> books)
		{
			context=activity;
			this.books=books;
			inflater=LayoutInflater.from(context);
		}

		public void setBooks(ArrayList<BookModel> books) {
			this.books = books;
		}

		@Override
		public int getCount() {
			return books!=null?books.size():0;
		}

		@Override
		public Object getItem(int position) {
			return books!=null?books.get(position):0;
		}

		@Override
		public long getItemId(int position) {
			return books!=null?position:0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when no recycled view is offered; the holder stored as the
			// tag lets a reused row skip the findViewById lookups.
			if (convertView==null)
			{
				holder=new ViewHolder();

				convertView=inflater.inflate(R.layout.adapter_analysis_history_book, parent, false);
				holder.cover=(ImageView)convertView.findViewById(R.id.imageAnalysisHistoryBookAdapter);
				holder.name=(TextView)convertView.findViewById(R.id.textAnalysisHistoryBookAdapter);

				convertView.setTag(holder);
			}
			else
			{
				holder=(ViewHolder)convertView.getTag();
			}

			String grade = null;

			// Odd indexes give the first volume and even ones the second volume of grade
			// (index+1)/2, e.g. index 4 gives (4+1)/2 = 2, second grade, second volume; any index
			// outside 1 to 10 leaves grade null.
			switch (books.get(position).getIndex()) {
				case 1:
					grade = "一年级上册";
					break;
				case 2:
					grade = "一年级下册";
					break;
				case 3:
					grade = "二年级上册";
					break;
				case 4:
					grade = "二年级下册";
					break;
				case 5:
					grade = "三年级上册";
					break;
				case 6:
					grade = "三年级下册";
					break;
				case 7:
					grade = "四年级上册";
					break;
				case 8:
					grade = "四年级下册";
					break;
				case 9:
					grade = "五年级上册";
					break;
				case 10:
					grade = "五年级下册";
					break;
			}
			holder.name.setText(books.get(position).getName()+"\n"+grade);

			// 显示图片
			Glide.with(activity).load(books.get(position).getCover())
					.placeholder(R.drawable.tx_book)
					.into(holder.cover);

			return convertView;
		}

		class ViewHolder
		{
			/**
			 * 课本封面
			 */
			ImageView cover;

			/**
			 * 课本名称
			 */
			TextView name;
		}
	}
}
