/*
 * Lists the homework published for the current class so a teacher can pick one to comment on.
 * setupEnvironment builds a pull-to-refresh list with a HomeworkListAdapter seeded from names
 * cached in preferences, and registers the back, refresh and item-click listeners. loadPublishList
 * then asks the server for the next page, and the reply goes to HomeWorkListCallback.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.HomeworkListAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;
import com.torreto.lexue.teacher.tools.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentHomeWorkListActivity extends BaseTitledActivity
{
  private ImageButton returnButton;
  PullRefreshHelper homeworkList;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreateWithLayout(savedInstanceState, R.layout.activity_teacher_comment_homework_list);
    setupEnvironment();
    loadPublishList();
  }

  private void setupEnvironment()
  {
    homeworkList = new PullRefreshHelper(this, R.id.listHomeworkList);
    returnButton = ((ImageButton)findViewById(R.id.buttonNavigationReturn));
    returnButton.setOnClickListener(new HomeWorkListBackListener(this));

    HomeworkListAdapter homeworkAdapter = new HomeworkListAdapter(this, homeworkList.getRefreshableView(), readCachedNames());

    homeworkAdapter.setMode(0);
    homeworkList.setAdapterModel(homeworkAdapter);
    homeworkList.setRefreshEnabled(true);
    // The refresh indicator shows from the start, matching the first load that onCreate starts
    // right after setup.
    homeworkList.setRefreshing(true);
    homeworkList.setRefreshFinishListener(new HomeWorkListRefreshListener(this));

    homeworkAdapter.setOnHomeworkClickListener(new HomeWorkItemClickListener(this));
  }

  private List<String> readCachedNames()
  {
    // The cached value is comma-separated: "a,b" gives [a, b], while null or empty gives an empty
    // list, never null.
    String names = PreferenceStore.getHomeString(getApplicationContext());
    List<String> list = new ArrayList<String>();
    if ((names != null) && (names.length() > 0))
    {
      String[] nameArrays = names.split(",");
      for (int i = 0; i < nameArrays.length; i++)
      {
        list.add(nameArrays[i]);
      }
      return list;
    }
    return list;
  }

  final void loadPublishList()
  {
    // Paging is by offset: the current item count is the start and 10 is the page size, so with 20
    // items loaded the next request starts at 20.
    DataService.Homework.getPublishList(TeacherSession.getCurrentClassId(), homeworkList.getItemCount(), 10, 
      new HomeWorkListCallback(this));
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 76 is passed up to this screen's caller before closing, so the screens that opened it
    // can close in turn.
    if (resultCode == 76)
    {
      setResult(76);
      finish();
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The caller receives 777, a code MenuActivity answers by finishing.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      setResult(777);
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
