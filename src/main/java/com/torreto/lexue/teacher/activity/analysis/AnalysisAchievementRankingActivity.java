/*
 * Lists the students of one class ranked by homework results. After the class id is restored, the
 * screen binds an empty list to RankingAdapter and asks DataService for the class scores, handing
 * it a callback that holds this activity. setStudents replaces the adapter's list and refreshes
 * the ListView. Rows are numbered by position, so the order of the list the adapter is given is
 * the ranking shown.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.StudentClass;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.tools.TimeFormat;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩排名
 */
public class AnalysisAchievementRankingActivity extends BaseTitledActivity {

    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    /**
     * Starts at -1, but restoreId always overwrites it before use; 0 there marks a missing id.
     */
    private int classId = -1;
    private ListView scoreListView;
    RankingAdapter adapter;
    /**
     * Serves as the adapter's initial backing list until setStudents swaps in another list.
     */
    List<StudentClass> students;
    TextView emptyMessageView;
    TextView blackOverlayView;
    LinearLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_achievement_ranking);

        // Views and the adapter are set up before the request, so the list exists before any score
        // data is asked for.
        if (restoreId(savedInstanceState)) {
            setupEnvironment();
            loadScores();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void setupEnvironment() {
        scoreListView = (ListView) findViewById(R.id.scoreListview);
        emptyMessageView = (TextView) findViewById(R.id.notMessageTv);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        blackOverlayView = (TextView) findViewById(R.id.viewBlack);

        students = new ArrayList<StudentClass>();
        adapter = new RankingAdapter(this, students);
        scoreListView.setAdapter(adapter);
    }

    private void loadScores() {
        // The callback is given this activity so results can be routed back to its adapter and
        // views.
        DataService.Homework.getClassScore(this.classId, new AnalysisClassScoreCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID_KEY, this.classId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Prefers the saved state over the intent, so a recreated activity keeps its id. Returns false
     * when no non-zero id is found, since both lookups return 0 for a missing key.
     */
    private boolean restoreId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.classId = savedInstanceState.getInt(EXTRA_ID_KEY);
        } else {
            this.classId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
        }

        return this.classId != 0;
    }

    /**
     * Adapter over StudentClass rows. It keeps its own reference to the list, so after setStudents
     * it no longer shares the activity's students field.
     */
    class RankingAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<StudentClass> students;

        public RankingAdapter(Context context, List<StudentClass> students) {
            this.context = context;
            this.students = students;
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * Replaces the whole list rather than merging. notifyDataSetChanged then makes the
         * ListView re-query getCount and getView.
         */
        public void setStudents(List<StudentClass> students) {
            this.students = students;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.students.size();
        }

        @Override
        public Object getItem(int position) {
            return this.students.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // On a row's first use, the layout is inflated and its child views are cached in a
            // ViewHolder tag. Recycled rows reuse the cached views and skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_achievement_ranking_list_item, parent, false);

                viewHolder.numberView = (TextView) convertView.findViewById(R.id.numberTv);
                viewHolder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
                viewHolder.blueView = convertView.findViewById(R.id.blueView);
                viewHolder.fullScrollView = (TextView) convertView.findViewById(R.id.fullScrollTv);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.timeTv);
                viewHolder.accuracyView = (TextView) convertView.findViewById(R.id.accuracyRateTv);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameTv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            StudentClass studentClass = this.students.get(position);
            // A null entry leaves a recycled row showing whatever it held before.
            if (studentClass != null) {
                // The rank is the 1-based position, e.g. position 0 shows "1.".
                viewHolder.numberView.setText((position + 1) + ".");
                // TimeFormat.formatSeconds turns the finish time, treated as seconds, into display
                // text.
                viewHolder.timeView.setText("平均用时：" + TimeFormat.formatSeconds(studentClass.getFinishTime()));

                // Glide loads the avatar center-cropped, with a loading placeholder and a
                // RoundedCornersTransformation built with 0.5f, into the row's image.
                Glide.with(context).load(studentClass.getAvatar()).centerCrop().placeholder(
                        R.drawable.avatar_loading_circle).transform(
                        new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(
                                AnalysisAchievementRankingActivity.this, 0.5f)}).into(viewHolder.headImage);

                // The name is set even when it is null, so a recycled row never keeps the previous
                // student's name.
                if (studentClass.getRealName() != null) {
                    viewHolder.nameView.setText(studentClass.getRealName());
                } else {
                    viewHolder.nameView.setText("");
                }

                // The right percent is a fraction scaled to a whole percent and truncated, e.g.
                // 0.876 becomes 87 and shows "87%".
                int accuracyRate = (int) (studentClass.getRightPercent() * 100.0);
                viewHolder.accuracyView.setText("准确率：" + accuracyRate + "%");
                viewHolder.fullScrollView.setText("满分" + studentClass.getFullTimes() + "次");
                // Positions 0 to 2, the top three ranks, get the darker blue badge and every other
                // row gets the light one. The badge is set on every bind because rows are
                // recycled.
                if (position <= 2) {
                    viewHolder.blueView.setBackgroundResource(R.drawable.right_circle_blue_color);
                } else {
                    viewHolder.blueView.setBackgroundResource(R.drawable.right_circle_light_blue_color);
                }
            }
            return convertView;
        }

        class ViewHolder {
            TextView numberView;
            ImageView headImage;
            View blueView;
            TextView fullScrollView;
            TextView timeView;
            TextView accuracyView;
            TextView nameView;
        }

    }

}
