/*
 * Shows which students in a class have and have not finished a homework, as an outer ListView with
 * one row per section, each row holding a grid of students. onCreate reads the question list and
 * homework id from the intent and requests the class completion with a CompletionCallback holding
 * this activity. showCompletion turns the result into section titles and the hasUnfinished and
 * hasFinished flags. SectionAdapter reads those flags for each row to choose the grid adapter, the
 * click listeners and whether the remind button shows. getSectionLetter and findSectionPosition
 * map between row positions and the first character of each title. remindParent sends the reminder
 * request for given students.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.Completion;
import com.torreto.lexue.teacher.model.CompletionFinish;
import com.torreto.lexue.teacher.model.CompletionUnFinish;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.adapter.NoticeGridview;
import com.torreto.lexue.teacher.tools.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class HomeworkExecutionActivity extends BaseTitledActivity {

	public static final String QUESTIONS_LIST_EXTRA = "QUESTIONS_LIST";
	public static final String ID_EXTRA = "EXTRA_ID";
	private List<QuestionModel> questions;
	// 存放title项
	List<String> sectionTitles;
	private ListView listView;
	LinearLayout titleLayout;
	TextView catalogView;

	private SectionAdapter sectionAdapter;
	int selectedIndex = -1;
	/**
	 * The value stays -1 when the intent has no id, and that value is passed to the completion
	 * request unchanged.
	 */
	int homeworkId = -1;
	private boolean hasFinished = false;
	private boolean hasUnfinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_execution);
		// The cast is unchecked, and getSerializableExtra gives null when the extra is absent.
		questions = (List<QuestionModel>) getIntent().getSerializableExtra(
				QUESTIONS_LIST_EXTRA);
		homeworkId = getIntent().getIntExtra(ID_EXTRA, -1);
		setupEnvironment();
		loadCompletion();
	}

	private void setupEnvironment() {
		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		catalogView = (TextView) findViewById(R.id.title_layout_catalog);
		listView = (ListView) findViewById(R.id.executionListview);
		sectionTitles = new ArrayList<String>();
	}

	/**
	 * The unfinished title is always added before the finished one, which is the order
	 * SectionAdapter relies on when both exist. For example, 3 unfinished and 25 finished give
	 * "未完成(3)" then "已完成(25)". With no unfinished students the one title is "全部完成". With both
	 * lists null or empty, no title is added and the list shows no rows.
	 */
	void showCompletion(Completion completion) {
		if (completion.getUnfinish() != null
				&& completion.getUnfinish().size() > 0) {
			catalogView.setText("未完成" + "("
					+ completion.getUnfinish().size() + ")");
			sectionTitles.add("未完成" + "(" + completion.getUnfinish().size()
					+ ")");
			hasUnfinished = true;
		}

		if (completion.getFinish() != null
				&& completion.getFinish().size() > 0) {
			hasFinished = true;
			if (hasUnfinished) {
				sectionTitles.add("已完成" + "(" + completion.getFinish().size()
						+ ")");
			} else {
				sectionTitles.add("全部完成");
			}
		}
		// The pinned title bar becomes visible only when there are two sections to tell apart, and
		// it starts with the unfinished title.
		if (hasUnfinished && hasFinished) {
			titleLayout.setVisibility(View.VISIBLE);
		}

		// Either list may be null here. The adapter only builds a grid for a list whose flag was
		// set, and a flag is set only for a non-empty list.
		sectionAdapter = new SectionAdapter(this, sectionTitles,
				completion.getUnfinish(), completion.getFinish());
		listView.setAdapter(sectionAdapter);
		listView.setOnScrollListener(new ExecutionScrollListener(this));
	}

	private void loadCompletion() {
		DataService.Homework.getClassCompletion(homeworkId,
				new CompletionCallback(this));
	}

	/**
	 * Returns the character code of the title's first character, or 0 for an empty title. The
	 * position must be below sectionTitles.size() or the get call throws.
	 */
	public int getSectionLetter(int position) {

		if (!TextUtils.isEmpty(sectionTitles.get(position))) {
			return sectionTitles.get(position).charAt(0);
		} else {
			return 0;
		}

	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int findSectionPosition(int section) {
		// Gives -1 when no title starts with that character. Only the first match is returned, so
		// two titles with the same first character resolve to the earlier row.
		int position = -1;
		for (int i = 0; i < sectionTitles.size(); i++) {
			// Uppercasing only affects letters that have case, so titles built in showCompletion
			// compare by their unchanged first character.
			if (sectionTitles.get(i).toUpperCase().charAt(0) == section) {
				position = i;
				break;
			}
		}
		return position;

	}

	void remindParent(String studentIds) {

		// studentIds is forwarded unchanged with this screen's homeworkId, and
		// SubmitHomeworkCallback receives the activity to handle the reply.
		DataService.Homework.remindParent(homeworkId, studentIds,
				new SubmitHomeworkCallback(this));

	}

	/**
	 * Produces one row per section title. Which students a row shows depends on the activity's two
	 * flags and the row's position, not on the title text.
	 */
	class SectionAdapter extends BaseAdapter {
		final HomeworkExecutionActivity activity = HomeworkExecutionActivity.this;
		private Context context;
		private LayoutInflater inflater;
		private List<String> titles = null;
		List<CompletionUnFinish> unfinished;
		List<CompletionFinish> finished;

		public SectionAdapter(Context context, List<String> titles,
				List<CompletionUnFinish> unfinished,
				List<CompletionFinish> finished) {
			this.context = context;
			this.titles = titles;
			this.unfinished = unfinished;
			this.finished = finished;
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Replacing the list and calling notifyDataSetChanged makes the ListView ask for the count
		 * and rows again.
		 */
		public void setTitles(List<String> titles) {
			this.titles = titles;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Object getItem(int position) {
			return titles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A view holder kept in the view's tag saves repeating the lookups when the ListView
			// hands back a recycled row. Each call still builds a fresh grid adapter.
			SectionViewHolder holder;
			if (convertView == null) {
				holder = new SectionViewHolder();
				convertView = inflater.inflate(R.layout.xecution_list_item,
						parent, false);
				holder.gridView = (NoticeGridview) convertView
						.findViewById(R.id.homeworkDetailGridview);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.textSection);
				holder.remindButton = (Button) convertView
						.findViewById(R.id.reminderAssignment);
				holder.divider = convertView.findViewById(R.id.view);

				convertView.setTag(holder);
			} else {
				holder = (SectionViewHolder) convertView.getTag();
			}

			holder.titleView.setText(titles.get(position).toString());

			if (hasUnfinished && hasFinished) {
				// With both sections present, the last row is the finished section and every
				// earlier row is the unfinished one. For example, with two titles, position 1 gets
				// FinishAdapter and position 0 gets UnfinishAdapter.
				if (titles.size() == position + 1) {
					FinishAdapter finishAdapter = new FinishAdapter(context,
							finished);
					holder.gridView.setAdapter(finishAdapter);
					holder.divider.setVisibility(View.GONE);
					holder.titleView
							.setBackgroundResource(R.drawable.slower_completion);
					holder.remindButton.setVisibility(View.GONE);
					// The finished-student listener gets the adapter and the row position.
					holder.gridView
							.setOnItemClickListener(new FinishedStudentItemClickListener(
									this, position));
				} else {
					UnfinishAdapter unfinishAdapter = new UnfinishAdapter(
							context, unfinished);
					holder.gridView.setAdapter(unfinishAdapter);
					holder.divider.setVisibility(View.VISIBLE);
					holder.titleView
							.setBackgroundResource(R.drawable.faster_completion);
					holder.remindButton.setVisibility(View.VISIBLE);
					// The listener is cleared because a recycled row may still carry the
					// finished-section listener set above.
					holder.gridView.setOnItemClickListener(null);
				}
			} else if (hasUnfinished) {
				UnfinishAdapter unfinishAdapter = new UnfinishAdapter(context,
						unfinished);
				holder.gridView.setAdapter(unfinishAdapter);
				holder.divider.setVisibility(View.VISIBLE);
				holder.titleView
						.setBackgroundResource(R.drawable.faster_completion);
				holder.remindButton.setVisibility(View.VISIBLE);
			} else if (hasFinished) {
				FinishAdapter finishAdapter = new FinishAdapter(context,
						finished);
				holder.gridView.setAdapter(finishAdapter);
				holder.divider.setVisibility(View.GONE);
				holder.titleView
						.setBackgroundResource(R.drawable.slower_completion);
				holder.remindButton.setVisibility(View.GONE);
				holder.gridView
						.setOnItemClickListener(new CompletionStudentItemClickListener(this));
			}

			// Each row gets the remind listener, but the button is hidden on finished rows, so
			// only unfinished rows can trigger it.
			holder.remindButton
					.setOnClickListener(new RemindUnfinishedClickListener(this));
			return convertView;
		}

		class SectionViewHolder {
			TextView titleView;
			NoticeGridview gridView;
			View divider;
			Button remindButton;
		}

	}

	/**
	 * Fills the grid of students who have not finished with a name and an avatar. The avatar is
	 * centre-cropped, given rounded corners with 0.5f, and shows avatar_loading_circle until it
	 * loads.
	 */
	class UnfinishAdapter extends BaseAdapter {

		private List<CompletionUnFinish> items;
		private LayoutInflater inflater;
		private Context context;

		public UnfinishAdapter(Context context, List<CompletionUnFinish> items) {
			super();
			this.context = context;
			this.items = items;
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * The grid is not notified here, so a caller that swaps the list must call
		 * notifyDataSetChanged itself.
		 */
		public void setData(List<CompletionUnFinish> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// The list must be non-null. SectionAdapter only builds this adapter when the
			// unfinished list was non-empty.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UnfinishViewHolder holder = null;
			if (convertView == null) {
				holder = new UnfinishViewHolder();
				convertView = inflater.inflate(
						R.layout.activity_homework_execution_grid_adapter,
						parent, false);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.gridAdapterTv);
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.gridAdapterImageView);
				convertView.setTag(holder);
			} else {
				holder = (UnfinishViewHolder) convertView.getTag();
			}
			holder.nameView.setText(items.get(position).getRealName());
			Glide.with(context)
					.load(items.get(position).getAvatar()).centerCrop()
					.placeholder(R.drawable.avatar_loading_circle)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(
										HomeworkExecutionActivity.this, 0.5f)})
					.into(holder.avatarView);

			return convertView;
		}

		class UnfinishViewHolder {
			TextView nameView;
			ImageView avatarView;
		}
	}

	/**
	 * Fills the grid of students who have finished with a name, an avatar, the finish time and a
	 * right percentage. The avatar uses the same crop, corner and placeholder settings as the
	 * unfinished grid.
	 */
	class FinishAdapter extends BaseAdapter {
		private List<CompletionFinish> items;
		private LayoutInflater inflater;
		private Context context;

		public FinishAdapter(Context context, List<CompletionFinish> items) {
			super();
			this.context = context;
			this.items = items;
			this.inflater = LayoutInflater.from(context);
		}

		public void setData(List<CompletionFinish> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// The list must be non-null, which holds because SectionAdapter builds this adapter
			// only when the finished list was non-empty.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FinishViewHolder holder = null;
			if (convertView == null) {
				holder = new FinishViewHolder();
				convertView = inflater.inflate(
						R.layout.activity_homework_execution_grid_adapter,
						parent, false);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.gridAdapterTv);
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.gridAdapterImageView);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.gridAdapterTimeTv);
				holder.percentView = (TextView) convertView
						.findViewById(R.id.rightPercentTv);
				convertView.setTag(holder);
			} else {
				holder = (FinishViewHolder) convertView.getTag();
			}
			holder.nameView.setText(items.get(position).getRealName());

			// The fraction is truncated, so 0.575 becomes 57 and is shown as "57%". A value of 0.6
			// gives 60, which is not below the threshold.
			int percent = (int) (items.get(position).getRightPercent() * 100);
			// Only values below 60 set the red colour resource.
			if (percent < 60) {
				holder.percentView
						.setTextColor(HomeworkExecutionActivity.this
								.getResources()
								.getColor(R.color.student_title_detali_time_red_color));
			}
			holder.percentView.setText(percent + "%");
			// The raw finish time is passed through TimeFormat.formatQuoteTime before it is
			// displayed.
			holder.timeView.setText(TimeFormat.formatQuoteTime(items.get(
					position).getFinishTime()));
			Glide.with(context)
					.load(items.get(position).getAvatar()).centerCrop()
					.placeholder(R.drawable.avatar_loading_circle)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(
										HomeworkExecutionActivity.this, 0.5f)})
					.into(holder.avatarView);

			return convertView;
		}

		class FinishViewHolder {
			TextView nameView;
			ImageView avatarView;
			TextView timeView;
			TextView percentView;
		}

	}

}
