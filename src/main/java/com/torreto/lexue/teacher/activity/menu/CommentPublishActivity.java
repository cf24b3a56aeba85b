/*
 * Screen where a teacher writes one comment on a homework for a set of students. onCreate reads
 * the homework id, student ids, names and date from the intent extras, then wires the views to a
 * shared CommentOptionClickListener, which fills the text, sets commentType and calls
 * submitReview; the server reply goes to CommentPublishCallback.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;

public class CommentPublishActivity extends BaseTitledActivity
{
  public LinearLayout behaveLayout;
  public Button commitButton;
  private int homeworkId;
  public LinearLayout hardLayout;
  private String homeDate;
  public EditText contentEdit;
  String studentNames;
  private String studentIds;
  public LinearLayout praiseLayout;
  /**
   * Comment category sent with the review; it starts at 1 and each preset option sets it to 1, 2
   * or 3.
   */
  int commentType = 1;
  View.OnClickListener optionClickListener = new CommentOptionClickListener(this);

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreateWithLayout(savedInstanceState, R.layout.activity_comment_publish);
    getIntent();
    Bundle bundle = new Bundle();
    // The extras are required: without them getExtras returns null and the reads below throw.
    bundle = getIntent().getExtras();
    homeworkId = bundle.getInt("homeworkId");
    studentIds = bundle.getString("studentids");
    studentNames = bundle.getString("studentnames");
    homeDate = bundle.getString("homedate");
    setupEnvironment();
  }

  void submitReview(String content)
  {
    // Sends the comma-joined ids as passed in, the given text and the current commentType in one
    // request.
    DataService.Homework.reviewStudent(homeworkId, studentIds, content, commentType, new CommentPublishCallback(this));
  }

  private void setupEnvironment()
  {
    praiseLayout = ((LinearLayout)findViewById(R.id.linearCommentPublishPrasie));
    hardLayout = ((LinearLayout)findViewById(R.id.linearCommentPublishHard));
    behaveLayout = ((LinearLayout)findViewById(R.id.linearCommentPublishBehave));
    contentEdit = ((EditText)findViewById(R.id.editCommentPublishContent));
    commitButton = ((Button)findViewById(R.id.btnCommentPublishCommit));
    // The hint names the students only when names were passed and are non-empty.
    if ((studentNames != null) && (studentNames.length() > 0))
    {
      contentEdit.setHint("请选择对" + studentNames + "的作业点评");
    }
    praiseLayout.setOnClickListener(optionClickListener);
    hardLayout.setOnClickListener(optionClickListener);
    behaveLayout.setOnClickListener(optionClickListener);
    commitButton.setOnClickListener(optionClickListener);
  }
}
