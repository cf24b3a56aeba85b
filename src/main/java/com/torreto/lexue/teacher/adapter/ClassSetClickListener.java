/*
 * Handles a tap on a row's class-status text in HighChoiceAdapter: when that row's choice is
 * checked it passes the row position to the adapter's listener, if one is set, and otherwise shows
 * a toast instead.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class ClassSetClickListener implements View.OnClickListener {
    ClassSetClickListener(HighChoiceAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }
  
    public void onClick(View view) {
      if (this.adapter.choices.get(this.position)
        .isCheckStatus())
      {
        if (this.adapter.listener != null)
          this.adapter.listener.onClassSetClick(this.position);
      }
      else
      {
        ToastUtils.showToast("请先选择班级");
      }
    }
	

	final HighChoiceAdapter adapter;
	private final int position;
}
