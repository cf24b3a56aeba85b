/*
 * Toggles a HighChoice's checked state when its checkbox is tapped. Checking only sets the flag.
 * Unchecking also resets the class status, clears the class id string and redraws the list through
 * notifyDataSetChanged.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;


class HighChoiceCheckListener implements View.OnClickListener {
    HighChoiceCheckListener(HighChoiceAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }
  
    public void onClick(View view) {
      if (!this.adapter.choices.get(this.position).isCheckStatus()) {
        this.adapter.choices.get(this.position).setCheckStatus(true);
      }
      else {
        // unchecking resets the class selection
        this.adapter.choices.get(this.position).setCheckStatus(false);
        // The no-students status is kept as it is; any other status is replaced with the default
        // status text.
        if (this.adapter.choices.get(this.position)
          .getClassStatus().equals("暂无学生"))
          this.adapter.choices.get(this.position).setClassStatus("暂无学生");
        else {
          this.adapter.choices.get(this.position).setClassStatus("自定义");
        }
        this.adapter.choices.get(this.position).setClassIdArray("");
        this.adapter.notifyDataSetChanged();
      }
    }
	

	final HighChoiceAdapter adapter;
	private final int position;
}
