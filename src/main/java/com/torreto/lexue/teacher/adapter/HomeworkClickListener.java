/*
 * Forwards a tap on a homework row's content to the HomeworkListAdapter's homework listener,
 * passing the model captured when the row was bound; nothing happens when no listener is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

import com.torreto.lexue.teacher.model.HomeworkModel;

class HomeworkClickListener implements View.OnClickListener {
    HomeworkClickListener(HomeworkListAdapter adapter, HomeworkModel homework) {
      this.adapter = adapter;
      this.homework = homework;
    }
  
    public void onClick(View view) {
      if(adapter.homeworkListener != null){
		  adapter.homeworkListener.onHomeworkClick(homework);
	  }

    }
	final HomeworkListAdapter adapter;
    private final HomeworkModel homework;
}
