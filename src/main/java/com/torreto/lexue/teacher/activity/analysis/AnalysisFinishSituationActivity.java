/*
 * Shows how a class completes its homework: the completion rate, total count and finished count at
 * the top, and below them a list of students who were late, early or slow. After the class id is
 * restored, the views are found and the three tab layouts share one FinishSituationClickListener.
 * Two requests then start: the finish stats and the late list, which matches the default
 * situationType of 1. Callbacks and listeners in this package reach back through the
 * package-visible loaders, reminder methods, resetStatusIcons and the static bridges.
 * situationType decides which count and button text StudentAdapter shows.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.GetClassFinish;
import com.torreto.lexue.teacher.model.StudentClass;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成情况分析
 */
public class AnalysisFinishSituationActivity extends BaseTitledActivity {
    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    /**
     * Read once, through the application context, when the class is first loaded, so that context
     * must already exist by then.
     */
    private static final int lightBlueColor = LeXue.getAppContext().getResources().getColor(R.color.finish_situation_light_blue);
    static final int whiteColor = LeXue.getAppContext().getResources().getColor(R.color.white);
    private ListView listView;
    ImageView lastHandImage;
    ImageView fastHandImage;
    ImageView lastFinishImage;
    TextView lastHandText;
    TextView fastHandText;
    TextView lastFinishText;
    private TextView completionRateView;
    private TextView addUpView;
    private TextView finishNumberView;
    StudentAdapter adapter;
    List<StudentClass> students;
    TextView emptyMessageView;
    // 1: late; 2: early; 3: slow
    int situationType = 1;
    /**
     * Starts at -1 but is always replaced in restoreId, where 0 means the id is missing.
     */
    int classId = -1;

    /**
     * Built during field initialization with this activity, then shared by all three tab layouts
     * in initViews.
     */
    View.OnClickListener clickListener = new FinishSituationClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_finish_situation);

        // Views must exist before either request starts. The late list is loaded first because
        // situationType starts at 1, the late case.
        if (restoreId(savedInstanceState)) {
            initViews();
            loadFinishStats();
            loadLateStudents();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID_KEY, classId);
        super.onSaveInstanceState(outState);
    }


    private boolean restoreId(Bundle savedInstanceState) {
        // Makes RESULT_CANCELED the default result, so the caller sees a cancel unless another
        // result is set later. This also happens when the id is invalid and the screen finishes.
        setResult(RESULT_CANCELED);

        if (savedInstanceState != null) {
            this.classId = savedInstanceState.getInt(EXTRA_ID_KEY);
        } else {
            this.classId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
        }
        return this.classId != 0;
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.finishSituationListview);
        lastHandImage = (ImageView) findViewById(R.id.finishSituationLastHandimage);
        fastHandImage = (ImageView) findViewById(R.id.finishSituationFastHandimage);
        lastFinishImage = (ImageView) findViewById(R.id.finishSituationLastFinishimage);
        lastHandText = (TextView) findViewById(R.id.finishSituationLastHandTv);
        fastHandText = (TextView) findViewById(R.id.finishSituationFastHandTv);
        lastFinishText = (TextView) findViewById(R.id.finishSituationLastFinishTv);
        RelativeLayout lastHandLayout = (RelativeLayout) findViewById(R.id.finishSituationLastHandLayout);
        RelativeLayout fastHandLayout = (RelativeLayout) findViewById(R.id.finishSituationFastHandLayout);
        RelativeLayout lastFinishLayout = (RelativeLayout) findViewById(R.id.finishSituationLastFinishLayout);
        completionRateView = (TextView) findViewById(R.id.finishSituationCompletionRateTv);
        addUpView = (TextView) findViewById(R.id.finishSituationAddUpTv);
        finishNumberView = (TextView) findViewById(R.id.finishSituationFinishNumberTv);
        emptyMessageView = (TextView) findViewById(R.id.notMessageTv);

        lastHandLayout.setOnClickListener(this.clickListener);
        fastHandLayout.setOnClickListener(this.clickListener);
        lastFinishLayout.setOnClickListener(this.clickListener);

        students = new ArrayList<StudentClass>();
        adapter = new StudentAdapter(this, students);
        listView.setAdapter(adapter);
    }

    /**
     * Hides all three tab markers and turns their texts light blue, so a caller can then highlight
     * only the chosen tab.
     */
    final void resetStatusIcons() {
        lastHandImage.setVisibility(View.GONE);
        fastHandImage.setVisibility(View.GONE);
        lastFinishImage.setVisibility(View.GONE);

        lastHandText.setTextColor(lightBlueColor);
        fastHandText.setTextColor(lightBlueColor);
        lastFinishText.setTextColor(lightBlueColor);
    }

    // Lets the callbacks in this package reach the private method
    static void deliverFinishStats(AnalysisFinishSituationActivity activity, GetClassFinish getClassFinish) {
        // Package-level bridge to showFinishStats for code that holds only the activity reference.
        activity.showFinishStats(getClassFinish);
    }

    void showFinishStats(GetClassFinish getClassFinish) {
        // The completion fraction is scaled to a whole percent and truncated, e.g. 0.956 shows
        // "95%".
        int percent = (int) (getClassFinish.getPercent() * 100.0);
        completionRateView.setText("作业完成率：" + percent + "%");
        addUpView.setText("作业累计次数：" + getClassFinish.getTotal() + "次");
        // Appending an empty string turns the count into text, because passing an int to setText
        // would be read as a resource id.
        finishNumberView.setText(getClassFinish.getFinish() + "");
    }

    private void loadFinishStats() {
        DataService.Homework.getClassFinish(this.classId, new ClassFinishCallback(this));
    }

    /**
     * Each of the three list loaders pairs the same class id with its own callback type.
     */
    final void loadLateStudents() {
        DataService.Homework.getClassLate(this.classId, new LateStudentListCallback(this));
    }

    final void loadEarlyStudents() {
        DataService.Homework.getClassEarly(this.classId, new EarlyStudentListCallback(this));
    }

    final void loadSlowStudents() {
        DataService.Homework.getClassSlow(this.classId, new SlowStudentListCallback(this));
    }

    // Lets the callbacks in this package reach the private method
    static void sendLateReminder(AnalysisFinishSituationActivity activity, int parentId, int classId, int studentId) {
        // The argument order here is parent, class, student, and remindLate passes it through
        // unchanged. remindEarly and remindSlow take the student first and the parent last, so
        // callers must match each signature.
        activity.remindLate(parentId, classId, studentId);
    }

    void remindLate(int parentId, int classId, int studentId) {
        DataService.Homework.remindLate(parentId, classId, studentId, new LateReminderCallback(this));
    }

    final void remindEarly(int stuId, int classId, int parentId) {
        // Early students get praise rather than a reminder, sent with a PraiseCallback.
        DataService.Homework.remindEarly(stuId, classId, parentId, new PraiseCallback(this));
    }

    final void remindSlow(int stuId, int classId, int parentId) {
        DataService.Homework.remindSlow(stuId, classId, parentId, new SlowReminderCallback(this));
    }

    class StudentAdapter extends BaseAdapter {

        /**
         * Package-visible reference to the enclosing activity, so listeners given this adapter can
         * call its reminder methods.
         */
        final AnalysisFinishSituationActivity activity = AnalysisFinishSituationActivity.this;
        private Context context;
        private LayoutInflater inflater;
        /**
         * Package-visible, so code handed the adapter can read the student at a clicked position.
         */
        List<StudentClass> students;

        public StudentAdapter(Context context, List<StudentClass> students) {
            this.context = context;
            this.students = students;
            this.inflater = LayoutInflater.from(this.context);
        }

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

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_finish_situation, parent, false);

                viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
                viewHolder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
                viewHolder.actionButton = (Button) convertView.findViewById(R.id.listviewBtn);
                viewHolder.countView = (TextView) convertView.findViewById(R.id.arrangeTv);
                viewHolder.messageView = (TextView) convertView.findViewById(R.id.messageTv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            StudentClass studentClass = students.get(position);
            if (studentClass != null) {
                viewHolder.nameView.setText(students.get(position).getRealName());

                Glide.with(context).load(studentClass.getAvatar()).centerCrop().placeholder(
                        R.drawable.avatar_loading_circle).transform(
                        new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(
                                AnalysisFinishSituationActivity.this, 0.5f)}).into(viewHolder.headImage);

                // The right percent is scaled to a whole percent and truncated, e.g. 0.5 gives 50.
                int accuracyRate = (int) (studentClass.getRightPercent() * 100.0);

                // Ranking and accuracy share one message line, and both are set on every bind, so
                // a recycled row is fully overwritten.
                viewHolder.messageView.setText("班级排名" + studentClass.getRanking() + ",平均准确率:" + accuracyRate + "%");
                // situationType is read at bind time, so the list must be refreshed after it
                // changes for the counts and button texts to match. A value outside 1 to 3 leaves
                // the recycled row's old count and text.
                switch (situationType) {
                    case 1:
                        viewHolder.countView.setText(students.get(position).getLateTimes() + "次");
                        viewHolder.actionButton.setText("提醒家长");
                        break;
                    case 2:
                        viewHolder.countView.setText(students.get(position).getEarlyTimes() + "次");
                        viewHolder.actionButton.setText("表扬学生");
                        break;
                    case 3:
                        viewHolder.countView.setText(students.get(position).getSlowTimes() + "次");
                        viewHolder.actionButton.setText("提醒家长");
                        break;
                }
                // When isReminded is true, the button gets the submit background and a listener
                // for this position. Otherwise it gets the black background and its listener is
                // cleared, so a recycled row never keeps a stale position.
                if (studentClass.isReminded()) {
                    viewHolder.actionButton.setBackgroundResource(R.drawable.user_login_submit_background_selector);
                    viewHolder.actionButton.setOnClickListener(new StudentItemClickListener(this, position));
                } else {
                    viewHolder.actionButton.setBackgroundResource(R.drawable.black_circle);
                    viewHolder.actionButton.setOnClickListener(null);
                }
            }

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView countView;
            TextView messageView;
            ImageView headImage;
            Button actionButton;
        }

    }

}
