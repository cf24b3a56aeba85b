package com.torreto.lexue.teacher.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.adapter.NoticeGridview;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Picks from the not-yet-reviewed students of one homework. It then opens CommentPublishActivity
 * with their ids and names joined by commas.
 */
public class TeacherCommentChoiceStudentActivity extends
		BaseTitledActivity implements View.OnClickListener
{
  private int homeworkId;
  StudentChoiceAdapter studentAdapter;
  TextView notStudentText;
  ArrayList<StudentModel> students;
  boolean selectAllEnabled = true;
  /**
   * Flips on each select-all click. Ticking single rows never updates it.
   */
  boolean allSelected = false;
  private Button nextButton;
  TextView choiceCountText;
  private Activity activity;
  CheckBox selectAllBox;
  private String homeDate;
  private StringBuffer selectedIds;
  ScrollView scrollView;
  private NoticeGridview studentGrid;
  AdapterView.OnItemClickListener itemClickListener = new StudentItemClickListener(this);
  private StringBuffer selectedNames;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreateWithLayout(savedInstanceState, R.layout.activity_teacher_comment_choice_student);
    activity = this;
    // If the extra is missing, this keeps the field's current value, 0.
    homeworkId = getIntent().getIntExtra("homeworkId", homeworkId);
    initViews();
    setupEnvironment();
    setupAdapter();
    System.out.println("---------homeworkId------------" + homeworkId);
    // The list and adapter are created before the request is sent.
    loadStudents(homeworkId);
  }

  private void setupEnvironment()
  {
    students = new ArrayList<StudentModel>();
  }

  private void loadStudents(int homeworkId)
  {
    DataService.Homework.getNotReviewStudents(homeworkId, new ReviewStudentsCallback(this));
  }

  private void initViews()
  {
    studentGrid = ((NoticeGridview)findViewById(R.id.gridChoiceStudent));
    studentGrid.setOnItemClickListener(itemClickListener);
    selectAllBox = ((CheckBox)findViewById(R.id.checkChoiceStudent));
    notStudentText = ((TextView)findViewById(R.id.choiceNotStudentTv));
    choiceCountText = ((TextView)findViewById(R.id.viewChoiceStudent));
    scrollView = ((ScrollView)findViewById(R.id.scrollViewChoiceStudent));
    nextButton = ((Button)findViewById(R.id.btnNextChoiceStudent));

    nextButton.setOnClickListener(this);
    selectAllBox.setOnClickListener(this);
  }

  private void setupAdapter()
  {
    studentAdapter = new StudentChoiceAdapter(students);
    studentGrid.setAdapter(studentAdapter);
  }

  public void onClick(View v)
  {
    int i = 0;
    switch (v.getId())
    {
      // finishDate doubles as the selection flag: "1" means selected, "2" means not. Select-all
      // writes it to every student.
      case R.id.checkChoiceStudent:
        if (!allSelected)
        {
          allSelected = true;
          while (i < students.size())
          {
            students.get(i).setFinishDate("1");
            i++;
          }
        } else
        {
          allSelected = false;
          while (i < students.size())
          {
            students.get(i).setFinishDate("2");
            i++;
          }
        }
        studentAdapter.updateStudents(students);
        studentAdapter.notifyDataSetChanged();
        break;
      case R.id.btnNextChoiceStudent:
        // An empty list gives the same toast as nothing ticked.
        if ((students == null) || (students.size() <= 0))
        {
          ToastUtils.showToast("没有选择学生！");
          break;
        }
        int selected = 0;
        for (int i2 = 0; i2 < students.size(); i2++)
        {
          // Every student's finishDate must be non-null here, or equals throws.
          if (students.get(i2).getFinishDate().equals("1"))
          {
            selected = 1;
          }
        }

        if (selected != 0)
        {
          selectedIds = new StringBuffer();
          selectedNames = new StringBuffer();
          for (int i2 = 0; i2 < students.size(); i2++)
          {
            if (!students.get(i2).getFinishDate().equals("1"))
              continue;
            selectedIds.append(students.get(i2).getId() + ",");
            selectedNames.append(students.get(i2).getRealName() + ",");
          }

          // Strips the trailing comma, so "12,15," becomes "12,15". At least one student is
          // selected here, so neither buffer is empty.
          String idStr = selectedIds.toString().trim().substring(0, selectedIds.toString().trim().length() - 1);
          String nameStr = selectedNames.toString().trim().substring(0, selectedNames.toString().trim().length() - 1);
          System.out.println("----------idStr:" + idStr);
          System.out.println("----------nameStr:" + nameStr);
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString("studentids", idStr);
          bundle.putInt("homeworkId", homeworkId);
          bundle.putString("studentnames", nameStr);
          bundle.putString("homedate", homeDate);
          intent.setClass(this, CommentPublishActivity.class);
          intent.putExtras(bundle);
          // Request code 1000. Only result code 76 is acted on when it returns.
          startActivityForResult(intent, 1000);
        }
        else
        {
          ToastUtils.showToast("没有选择学生！");
          break;
        }

        break;
      default:
        break;
    }

  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 76 from the publish screen is passed upward, and this screen closes too.
    if (resultCode == 76)
    {
      setResult(76);
      finish();
    }
  }

  /**
   * Shares the activity's list object, so flag changes made there show after notifyDataSetChanged.
   */
  class StudentChoiceAdapter extends BaseAdapter
  {
    ArrayList<StudentModel> students;
    final TeacherCommentChoiceStudentActivity activity = TeacherCommentChoiceStudentActivity.this;
    private LayoutInflater inflater = LayoutInflater.from(TeacherCommentChoiceStudentActivity.this);

    public void updateStudents(ArrayList<StudentModel> newStudents)
    {
      this.students = newStudents;
      notifyDataSetChanged();
    }

    public StudentChoiceAdapter(ArrayList<StudentModel> students)
    {
      this.students = students;
    }

    public int getCount()
    {
      return this.students != null ? this.students.size() : 0;
    }

    public Object getItem(int position)
    {
      return students.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      StudentViewHolder holder;
      if (convertView == null)
      {
        holder = new StudentViewHolder();
        convertView = inflater.inflate(R.layout.adapter_choice_student, parent, false);

        holder.nameText = ((TextView)convertView.findViewById(R.id.textChoiceStudentAdapterName));
        holder.checkBox = ((CheckBox)convertView.findViewById(R.id.checkChoiceStudentAdapter));
        holder.avatarImage = ((ImageView)convertView.findViewById(R.id.imgChoiceStudentAdapterHead));
        holder.indicatorImage = ((ImageView)convertView.findViewById(R.id.imgChoiceStudentAdapterIndicator));
        holder.rightPercentText = ((TextView)convertView.findViewById(R.id.textChoiceStudentAdapterRightPer));
        holder.rightPercentLabel = ((TextView)convertView.findViewById(R.id.textChoiceStudentAdapterRightPerText));

        convertView.setTag(holder);
      } else
      {
        holder = (StudentViewHolder)convertView.getTag();
      }
      // Any flag other than "1" or "2" leaves a recycled checkbox in its previous state.
      if (students.get(position).getFinishDate().equals("1"))
        holder.checkBox.setChecked(true);
      else if (students.get(position).getFinishDate().equals("2"))
        holder.checkBox.setChecked(false);

      // Finished students show the ability trend and a correctness percentage. Unfinished ones
      // hide both and show a status text in another colour.
      if (students.get(position).isFinish())
      {
        Glide.with(activity).load(students.get(position).getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading)
          .into(holder.avatarImage);
        holder.checkBox.setTag(String.valueOf(position));
        holder.nameText.setText(students.get(position).getRealName());
        // The up arrow shows only for a strict rise. Equal values show the down arrow.
        if (students.get(position).getAbilityOriginal() < students.get(position).getAbilityUpdate())
          holder.indicatorImage.setImageResource(R.drawable.xzstu_up);
        else
          holder.indicatorImage.setImageResource(R.drawable.xzstu_down);

        double rightPer = students.get(position).getRightPercent();
        // Rounds to a whole percent, so 0.857 shows as "86%".
        DecimalFormat df = new DecimalFormat("0");
        holder.rightPercentText.setText(df.format(rightPer * 100.0D) + "%");
      } else
      {
        Glide.with(activity).load(students.get(position).getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading)
          .into(holder.avatarImage);
        holder.nameText.setText(students.get(position).getRealName());
        holder.indicatorImage.setVisibility(View.GONE);
        holder.rightPercentText.setText("未完成");
        holder.rightPercentText.setTextColor(getResources().getColor(R.color.memberMangerNumPerson));
        holder.rightPercentLabel.setVisibility(View.GONE);
      }

      holder.checkBox.setTag(String.valueOf(position));
      // The listener is replaced on every bind so it carries this row's position.
      holder.checkBox.setOnCheckedChangeListener(new StudentCheckChangeListener(this, position));
      // Overwritten on every bind. The value passed on with "homedate" comes from whichever row
      // was drawn last.
      homeDate = students.get(position).getFinishDate();

      return convertView;
    }

    class StudentViewHolder
    {
      TextView nameText;
      CheckBox checkBox;
      ImageView avatarImage;
      ImageView indicatorImage;
      TextView rightPercentText;
      TextView rightPercentLabel;
    }
  }
}
