/*
 * Lets the user pick a knowledge point from the chapters of a class. The class id from the intent
 * is sent to DataService with a callback that holds this activity, while ChapterAdapter fills one
 * row per chapter. Each chapter row nests a ScrollViewListView backed by a fresh PointAdapter over
 * that chapter's points. A click in that inner list goes to a ChoicePointItemClickListener built
 * with the chapter adapter and the chapter. setChapters swaps the list and sets whether chapter
 * names are shown.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.ChapterModel;
import com.torreto.lexue.teacher.model.PointModel;
import com.torreto.lexue.teacher.tools.ScrollViewListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择知识点
 */
public class AnalysisChoicePointActivity extends BaseTitledActivity {

    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    private ListView choicePointListView;
    ChapterAdapter chapterAdapter;
    List<ChapterModel> chapters;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_choice_point);

        // The id is read only from the intent. A missing extra gives -1, which is passed to the
        // request as is.
        int classId = getIntent().getIntExtra(EXTRA_ID_KEY, -1);

        setupEnvironment();
        // The adapter is bound to an empty list first, so the list view is ready before chapter
        // data is requested.
        loadChapters(classId);
    }

    private void setupEnvironment() {
        choicePointListView = (ListView) findViewById(R.id.choicePointListview);
        titleView = (TextView) findViewById(R.id.textNavigationTitle);

        initChapters();
        chapterAdapter = new ChapterAdapter(this, chapters);
        choicePointListView.setAdapter(chapterAdapter);
    }

    private void initChapters() {
        this.chapters = new ArrayList<ChapterModel>();
    }

    private void loadChapters(int classId) {
        DataService.Homework.getClassMathChapterPoints(classId, new ChoicePointCallback(this));
    }

    class ChapterAdapter extends BaseAdapter {
        /**
         * Package-visible reference to the enclosing activity, reachable from anything handed this
         * adapter, such as the item click listener.
         */
        final AnalysisChoicePointActivity activity = AnalysisChoicePointActivity.this;
        private Context context;
        private LayoutInflater inflater;
        private List<ChapterModel> chapters;
        /**
         * Starts at 0, so names stay hidden until setChapters passes 1. Any value other than 1
         * hides them.
         */
        private int mode = 0; // 1: chapter names are shown above their points

        public ChapterAdapter(Context context, List<ChapterModel> chapters) {
            this.context = context;
            this.chapters = chapters;
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * Swaps the list and the display mode together and then refreshes, so every row is rebuilt
         * with the new mode.
         */
        public void setChapters(List<ChapterModel> chapters, int mode) {
            this.chapters = chapters;
            this.mode = mode;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.chapters.size();
        }

        @Override
        public Object getItem(int position) {
            return this.chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_analysis_choice_point, parent, false);

                viewHolder.subchapterView = (TextView) convertView.findViewById(R.id.subchapterstV);
                viewHolder.pointListView = (ScrollViewListView) convertView.findViewById(R.id.adapterListview);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ChapterModel chapter = this.chapters.get(position);
            // A null chapter leaves the recycled row's old name, points and click listener in
            // place.
            if (chapter != null) {
                if (mode == 1) {
                    viewHolder.subchapterView.setText(chapter.getName());
                    viewHolder.subchapterView.setVisibility(View.VISIBLE);
                    // A new PointAdapter is built on every bind, so the nested list always
                    // reflects the chapter now bound to this recycled row.
                    PointAdapter pointAdapter = new PointAdapter(this.context, chapter.getPoints());
                    viewHolder.pointListView.setAdapter(pointAdapter);
                } else {
                    // GONE rather than INVISIBLE, so the hidden header takes no space.
                    viewHolder.subchapterView.setVisibility(View.GONE);
                    PointAdapter pointAdapter = new PointAdapter(this.context, chapter.getPoints());
                    viewHolder.pointListView.setAdapter(pointAdapter);
                }

                // Set on every bind, so a recycled row's clicks go to the chapter it now shows
                // rather than the one it showed before.
                viewHolder.pointListView.setOnItemClickListener(new ChoicePointItemClickListener(this, chapter));
            }
            return convertView;
        }

        class ViewHolder {
            TextView subchapterView;
            ScrollViewListView pointListView;
        }

    }

    /**
     * Adapter for the points of one chapter, with one text row per point. getCount calls size() on
     * the list passed in, so that list must not be null.
     */
    class PointAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<PointModel> points;

        public PointAdapter(Context context, List<PointModel> points) {
            this.context = context;
            this.points = points;
            this.inflater = LayoutInflater.from(this.context);
        }

        public void setPoints(List<PointModel> points) {
            this.points = points;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.points.size();
        }

        @Override
        public Object getItem(int position) {
            return this.points.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_analysis_choice_list_point, parent, false);

                viewHolder.nameView = (TextView) convertView.findViewById(R.id.adapterTv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Unlike the chapter rows there is no null check here, so every point in the list must
            // be non-null.
            PointModel point = this.points.get(position);

            viewHolder.nameView.setText(point.getName());
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
        }

    }

}
