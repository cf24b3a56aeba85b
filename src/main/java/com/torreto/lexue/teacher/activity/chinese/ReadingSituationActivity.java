/*
 * Shows how a class is doing on one reading mission. The mission id comes from saved state or the
 * intent, the mission result is fetched, and bindResult fills the header, the horizontal stage
 * strip and the student list. The teacher who published the mission also gets the nav button and a
 * deadline picker. Reissue, change, delete, book detail and student row actions are wired to
 * listener classes that hold this activity. Those listeners share missionId, closeDate and the
 * dialog fields, and a child result of 777 refetches the mission.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.ReadingSituationAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.GetReadMissionResult;
import com.torreto.lexue.teacher.model.Stages;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.HorizontalListView;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.tools.ScrollViewListView;
import com.torreto.lexue.teacher.tools.TimeFormat;
import com.torreto.lexue.teacher.ui.dialog.ChoiceTimeDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class ReadingSituationActivity extends BaseTitledActivity {
    /**
     * Key used both for the intent extra and for the saved-instance bundle.
     */
    public static final String MISSION_ID_KEY = "MISSION_ID";
    private HorizontalListView stagesListView;
    private TextView studentAnswerTv;
    RelativeLayout moreLayout;
    private ScrollViewListView studentListView;
    private TextView nameTv;
    private TextView classNameTv;
    private TextView dateTv;
    private TextView deadlineTv;
    private ImageView bookImage;
    private ImageButton navButton;
    private LinearLayout changeHomeworkLayout;
    private TextView  changeHomeworkView;
    private LinearLayout reissueHomeworkLayout;
    private TextView reissueHomeworkView;
    List<Stages> stages;
    List<StudentModel> students;
    private ReadingSituationAdapter stagesAdapter;
    private StudentAdapter studentAdapter;
    CustomDialog dialog;
    private ChoiceTimeDialog progressDialog;
    /**
     * Stays -1 until bindResult stores the server's remaining-days count.
     */
    private int deadline=-1;
    private String closeDate;
    int verId;
    private int selectedIndex= 0;
    int start;
    int missionId;

    /**
     * Sets RESULT_CANCELED first so an early exit reports cancellation. Saved state wins over the
     * intent, so recreation keeps the same mission. A missing intent extra defaults to -1, and
     * only ids above 0 are accepted, so both 0 and -1 fail.
     */
    private boolean loadMissionId(Bundle savedInstanceState) {
        boolean ok = false;
        setResult(RESULT_CANCELED);
        if (savedInstanceState != null) {
            missionId = savedInstanceState.getInt(MISSION_ID_KEY);
        }
        else {
            missionId = getIntent().getIntExtra(MISSION_ID_KEY, -1);
        }

        if (missionId > 0) {
            ok = true;
        }
        return ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_reading_situation);
        // Setup must come before loadMissionResult because bindResult writes to the views found in
        // setupEnvironment. An invalid id shows an error and closes the screen without loading.
        if (loadMissionId(savedInstanceState)) {
            setupEnvironment();
            System.out.println("----mMissionId----------"+missionId);
            System.out.println("----User id----------"+ TeacherSession.getTeacher().getId());
            loadMissionResult(missionId);
            PreferenceStore.clearHomeStatus(getApplicationContext());
        }else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets loadMissionId recover the id when the activity is recreated.
        outState.putInt(MISSION_ID_KEY, missionId);
    }

    private void setupEnvironment() {
        nameTv = (TextView)findViewById(R.id.nameTv);
        classNameTv = (TextView)findViewById(R.id.clasNameTv);
        dateTv = (TextView)findViewById(R.id.dateTv);
        deadlineTv = (TextView) findViewById(R.id.deadlineTv);
        bookImage = (ImageView)findViewById(R.id.bookImage);
        studentAnswerTv = (TextView)findViewById(R.id.studentAnswerTv);
        stagesListView = (HorizontalListView)findViewById(R.id.horizon_listview);
        studentListView = (ScrollViewListView)findViewById(R.id.notScoreListview);
        moreLayout = (RelativeLayout) findViewById(R.id.moreLayout);
        navButton = (ImageButton)findViewById(R.id.buttonNavigationButton);
        navButton.setOnClickListener(new ReadingToggleListener(this));
        reissueHomeworkView = (TextView)findViewById(R.id.reissueHomeworkView);
        changeHomeworkView = (TextView)findViewById(R.id.changeHomeworkView);
        reissueHomeworkLayout = (LinearLayout)findViewById(R.id.reissueHomeworkLayout);
        reissueHomeworkLayout.setOnClickListener(new HomeWorkStudentClickListener(this));
        changeHomeworkLayout = (LinearLayout)findViewById(R.id.changeHomeworkLayout);
        changeHomeworkLayout.setOnClickListener(new RefreshSituationListener(this));
        LinearLayout deleteHomeworkLayout=(LinearLayout)findViewById(R.id.deleteHomeworkLayout);
        deleteHomeworkLayout.setOnClickListener(new DeleteClickListener(this));
        Button button=(Button)findViewById(R.id.bookSynopsisBtn);
        button.setOnClickListener(new ReadingDetailClickListener(this));
        students = new ArrayList<StudentModel>();
        studentAdapter = new StudentAdapter(this, students);
        studentListView.setAdapter(studentAdapter);
        studentListView.setOnItemClickListener(new StudentItemClickListener(this));
        // stages starts empty. bindResult fills it and attaches its adapter only when the server
        // returns stages.
        stages = new ArrayList<Stages>();

    }

    /**
     * Builds the deadline picker with mode 1 and the mission's close date but does not show it;
     * dismissDialog does that. bindResult calls this only for the mission's publisher, so for
     * other users progressDialog stays null.
     */
    private void showChangeDialog() {
        progressDialog = new ChoiceTimeDialog(this, 1,closeDate);
        progressDialog.setOnDateSelectedListener(new VersionSelectListener(this));

    }

    /**
     * Sends the new deadline for the given mission id, and DeleteResultCallback receives the
     * reply.
     */
    void resetDeadline(int id, String date) {
        DataService.Chinese.resetReadMissionDeadline(id, date, new DeleteResultCallback(this));
    }

   /**
    * Toggles the deadline picker: a dialog that is showing is dismissed, otherwise it is shown.
    * Nothing happens if the dialog was never created.
    */
   final void dismissDialog() {
        if (progressDialog!= null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            } else {
                progressDialog.showInWindow();
            }
        }
    }

    void bindResult(GetReadMissionResult result) {
        // closeDate must be stored before showChangeDialog reads it a few lines below.
        verId = result.getVerId();
        start=result.getStart();
        closeDate=result.getCloseDate();
        // Only when the mission's user id equals the signed-in teacher's id do the nav button and
        // picker appear; a null user skips both.
        if (result.getUser() != null && result.getUser().getId() == TeacherSession.getTeacher().getId()){
            navButton.setVisibility(View.VISIBLE);
            showChangeDialog();
        }
        Glide.with(this).load(result.getCover()).centerCrop().placeholder(R.drawable.chinese_book_background).into(bookImage);
        nameTv.setText(result.getName());
        if(result.getClas() != null && result.getClas().getName() != null) {
            classNameTv.setText("发布班级：" + result.getClas().getName());
        }
        // Takes the part before the first space and splits it on '-', so a value shaped like Y-M-D
        // h:m shows as Y年M月D日. A value with fewer than three dash parts leaves the date text
        // unchanged.
        if(TextUtils.isEmpty(result.getDate())==false){
            String[] dateStr = result.getDate().split(" ");
            String[] dateStr1 = null;
            if (dateStr != null && dateStr.length > 0) {
                dateStr1 = dateStr[0].split("-");
            }
            if (dateStr1 != null && dateStr1.length > 2) {
                dateTv.setText("发布日期：" + dateStr1[0] + "年" + dateStr1[1] + "月" + dateStr1[2] + "日");
            }
        }
        deadline=result.getDeadline();
        // A non-zero deadline shows the days left, with the number highlighted. Zero means closed,
        // so the reissue and change-deadline controls are hidden and the closed label is shown.
        if(result.getDeadline()!=0){
            String deadStr="还剩  "+"<font color='#FE3271'>"+result.getDeadline()+"</font>"+"  天收作业";
            deadlineTv.setText(Html.fromHtml(deadStr));
        }else {
            reissueHomeworkLayout.setVisibility(View.GONE);
            changeHomeworkLayout.setVisibility(View.GONE);
            reissueHomeworkView.setVisibility(View.GONE);
            changeHomeworkView.setVisibility(View.GONE);
            String deadStr="已截止";
            deadlineTv.setText(deadStr);
        }

        // A synthetic first stage (id 0, index 0) carrying the cleared count goes before the
        // server stages. The list is cleared first so a reload does not duplicate entries, and a
        // new adapter is built each time.
        if(result.getStages() != null) {
            if (stages != null) {
                stages.clear();
            }
            Stages info = new Stages();
            info.setId(0);
            info.setCount(result.getClear());
            info.setIndex(0);
            stages.add(info);
            stages.addAll(result.getStages());
            stagesAdapter = new ReadingSituationAdapter(getApplicationContext(),stages);
            stagesListView.setAdapter(stagesAdapter);
            stagesAdapter.setItemClickListener(new StageItemClickListener(this));
        }
        // The field takes the server list. The adapter receives it only when it is non-empty;
        // otherwise the no-answers text is shown instead.
        students = result.getStudents();
        if(students != null && students.size() > 0) {
            studentAdapter.setStudents(students);
        }
        else {
            studentAnswerTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * As an inner class it can pass the enclosing activity to RoundedCornersTransformation.
     */
    class StudentAdapter extends BaseAdapter {
        class StudentViewHolder {
            TextView numberTv;
            ImageView headImage;
            TextView nameTv;
            View blueView;
            TextView fullScrollTv;
            TextView timeTv;
            TextView accuracyRateTv;
        }
        private Context context;
        private List<StudentModel> students;
        private LayoutInflater inflater;

        public StudentAdapter(Context context, List<StudentModel> students) {
            this.context = context;
            this.students = students;
            inflater = LayoutInflater.from(this.context);
        }

        /**
         * Swaps the list reference and redraws at once.
         */
        public void setStudents(List<StudentModel> students) {
            this.students = students;
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return students.size();
        }

        @Override
        public Object getItem(int position)
        {
            return students.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            StudentViewHolder holder;
            if (convertView==null)
            {
                holder=new StudentViewHolder();
                convertView=inflater.inflate(R.layout.adapter_reading_situation_student_listview, parent, false);
                holder.numberTv=(TextView)convertView.findViewById(R.id.numberTv);
                holder.headImage=(ImageView)convertView.findViewById(R.id.headImage);
                holder.blueView=convertView.findViewById(R.id.blueView);
                holder.fullScrollTv=(TextView)convertView.findViewById(R.id.fullScrollTv);
                holder.timeTv=(TextView)convertView.findViewById(R.id.timeTv);
                holder.accuracyRateTv=(TextView)convertView.findViewById(R.id.accuracyRateTv);
                holder.nameTv=(TextView)convertView.findViewById(R.id.nameTv);
                convertView.setTag(holder);
            }
            else
            {
                holder=(StudentViewHolder)convertView.getTag();
            }
            // Rows are numbered from 1.
            holder.numberTv.setText((position+1)+".");
            Glide.with(context).load(students.get(position).getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading_circle).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(ReadingSituationActivity.this,0.5f)}).into(holder.headImage);
            if(students.get(position).getRealName() != null) {
                holder.nameTv.setText(students.get(position).getRealName());
            } else {
                holder.nameTv.setText("");
            }
            // Shows the student's current stage number, or a cleared label when isClear is true.
            String accuracyRate = "当前进度：第"+ students.get(position).getPosition()+"关";
            if (students.get(position).isClear()){
                accuracyRate= "当前进度：已通关";
            }
            holder.accuracyRateTv.setText(accuracyRate);
            holder.fullScrollTv.setText(students.get(position).getRating()+"");
            String formatTime = TimeFormat.formatQuoteTime(students.get(position).getDuration());
            holder.timeTv.setText(formatTime);
            // The first three rows (positions 0 to 2) get the blue marker and the rest get the
            // light blue one. Both are set every time because rows are recycled.
            if(position <= 2) {
                holder.blueView.setBackgroundResource(R.drawable.right_circle_blue_color);
            }
            else {
                holder.blueView.setBackgroundResource(R.drawable.right_circle_light_blue_color);
            }
            return convertView;


        }
    }
    /**
     * Refetches the mission, and ReadingMissionCallback receives the reply.
     */
    void loadMissionResult(int mMissionId) {
        DataService.Chinese.getReadMissionResult(mMissionId, new ReadingMissionCallback(this));
    }
    void deleteMission(int id) {
        DataService.Chinese.deleteReadMission(id, new ReadingDeleteCallback(this));
    }
    /**
     * Builds and shows a confirmation dialog that touching outside cannot dismiss. The message
     * field is hidden, and the title is replaced only for a non-null message. The dialog is kept
     * in the package-visible dialog field.
     */
    public void showTitleDialog(String message){
        dialog = new CustomDialog(this,R.style.MyDialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView titleTextView = (TextView)dialog.findViewById(R.id.titileTv);
        Button cancelBtnBtn = (Button)dialog.findViewById(R.id.dialogCancel);
        Button okBtnBtn = (Button)dialog.findViewById(R.id.dialogOk);
        EditText dialogMessageEdit = (EditText)dialog.findViewById(R.id.dialogMessageEdit);
        dialogMessageEdit.setVisibility(View.GONE);
        if(message != null) {
            titleTextView.setText(message);
        }
        cancelBtnBtn.setOnClickListener(new DismissDialogListener(this));
        okBtnBtn.setOnClickListener(new ReloadSituationListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning 777 triggers a refetch of the same missionId.
        switch (resultCode) {
            case 777:
                loadMissionResult(missionId);
                break;
            default:
                break;
        }
    }
}
