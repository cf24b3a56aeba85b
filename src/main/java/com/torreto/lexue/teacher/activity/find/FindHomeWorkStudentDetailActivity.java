/*
 * Shows one student's answers to one homework: header text and images, plus a list of questions
 * colored by correctness. setupEnvironment builds the list with an empty adapter and reads
 * homeworkId and studentId from the intent extras. onCreate then asks DataService for that
 * student's result through a HomeWorkStudentCallback bound to this activity. The adapter renders
 * each question's content as HTML and reuses row views through a ViewHolder stored in the row's
 * tag.
 */
package com.torreto.lexue.teacher.activity.find;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.PointModel;
import com.torreto.lexue.teacher.model.QuestionModel;

import java.util.List;

public class FindHomeWorkStudentDetailActivity extends BaseTitledActivity {
    TextView nameText,countText,staticText;
    ImageView headImage,styleImage;
    private ListView questionList;
    Activity activity;
    List<QuestionModel> questions;
    StudentQuestionAdapter adapter;
    private int studentId;
    private int homeworkId;
    List<PointModel> points;
    
    
    /**
     * Built at field initialization, so it exists before setupEnvironment attaches it to the list.
     */
    AdapterView.OnItemClickListener itemClickListener = new StudentHomeWorkItemClickListener(this);

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_find_homework_student_detail);

        activity = this;
        setupEnvironment();
        // The ids are only valid here because setupEnvironment has just read them from the extras.
        loadStudentResult(studentId,homeworkId);
    }

    
    /**
     * 加载某次作业某个学生的答题情况。
     * 
     * @param studentId
     *            学生的ID。
     * @param homeworkId
     *            作业的ID。
     */
    private void loadStudentResult(int studentId, int homeworkId) {
        // DataService takes the homework id first, the reverse of this method's parameter order.
        DataService.Homework.getStudentResult(homeworkId, studentId, new HomeWorkStudentCallback(this));

    }

    private void setupEnvironment() {

        this.questionList = (ListView) findViewById(R.id.listFindStudentDetailQuestion);
        // questions is still null at this point, so getCount reports 0 and the list starts empty.
        this.adapter = new StudentQuestionAdapter(this, this.questions);
        this.questionList.setAdapter(adapter);
        this.questionList.setOnItemClickListener(this.itemClickListener);
        Bundle bundle = new Bundle();
        bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent id is requested as 0.
        homeworkId = bundle.getInt("homeworkId");
        studentId = bundle.getInt("studentId");
        nameText = (TextView)findViewById(R.id.textFindStudentDetailName);
        countText = (TextView)findViewById(R.id.textFindStudentDetailCount);
        staticText = (TextView)findViewById(R.id.textFindStudentDetailStatic);
        headImage = (ImageView)findViewById(R.id.imgFindStudentDetailHead);
        styleImage = (ImageView)findViewById(R.id.imgFindStudentDetailStyle);
    }

    
    class StudentQuestionAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<QuestionModel> questions;

        public StudentQuestionAdapter(FindHomeWorkStudentDetailActivity activity, List<QuestionModel> questions) {
            this.inflater = LayoutInflater.from(activity);
            this.questions = questions;
        }
        /**
         * Replaces the list reference only; the caller must notify the adapter for the list to
         * redraw.
         */
        public void setQuestions(List<QuestionModel> questions){
            this.questions = questions;
        }
        @Override
        public int getCount() {
            // A null list counts as empty rather than failing.
            return (this.questions != null) ? this.questions.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            return this.questions.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Every row reports id 0, so item clicks must rely on position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FindHomeWorkStudentDetailActivity.ViewHolder holder;
            // A new row is inflated only when there is no view to recycle; otherwise the cached
            // holder avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_find_student_list, null);
                holder = new ViewHolder();
                holder.contentText = (TextView) convertView
                        .findViewById(R.id.textStudentDetailAdapterQuestionContent);
                holder.contentLayout = (LinearLayout) convertView
                        .findViewById(R.id.linearStudentDetailAdapterQuestionContent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Content is parsed as HTML, so tags in it render as formatting instead of showing as
            // raw text.
            holder.contentText.setText(Html.fromHtml(questions.get(position).getContent()));

            // Both branches set a background, so a recycled row never keeps the color of the
            // question it showed before.
            if (questions.get(position).isRight()) {
            	holder.contentLayout.setBackgroundResource(R.drawable.zyl_button1);
            }else{
            	holder.contentLayout.setBackgroundResource(R.drawable.zyl_button);
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView contentText;
        LinearLayout contentLayout;
       
    }

}
