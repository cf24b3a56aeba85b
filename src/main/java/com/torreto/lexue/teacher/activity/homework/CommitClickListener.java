/*
 * Validates and submits the homework form: the content must be non-empty and at least one class
 * row must be checked, otherwise a toast is shown and nothing is sent. Checked rows are joined
 * into pipe-separated class ids and matching student id strings, stored on the fragment, and
 * passed to createHomework with the timing, limit, question and difficulty settings.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;

import com.torreto.lexue.teacher.model.HighChoice;
import com.torreto.lexue.teacher.util.ToastUtils;

class CommitClickListener implements android.view.View.OnClickListener {

    final HomeWorkIntelligentFinishFragment fragment;

    CommitClickListener(HomeWorkIntelligentFinishFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        String content = fragment.contentEdit.getText().toString();
        if (content != null && content.length() > 0) {
        	
        	// With timed sending on, the checkbox label holds the picked date-time and becomes the
        	// send time; otherwise an empty string is sent.
        	if (fragment.timedSend)
                fragment.timedSendTime = fragment.timedSendCheck.getText().toString();
            else 
            	fragment.timedSendTime = "";

        	StringBuffer buffer = new StringBuffer();
			StringBuffer buffer1 = new StringBuffer();
			if (fragment.highChoices != null && fragment.highChoices.size() > 0) {

				for (HighChoice highChoice : fragment.highChoices) {
					if (highChoice.isCheckStatus()) {
						buffer.append(highChoice.getClassId() + "|");
						buffer1.append(highChoice.getClassIdArray() + "|");
					}
				}

			}
			
			if (buffer.toString() != null && buffer.toString().length() > 0) {
				// Strips the trailing separator: classes 12 and 15 give "12|15|" and then "12|15".
				fragment.classIds = buffer.toString().substring(0, buffer.toString().length() - 1);
				
				// 已选学生作业对象
				if (buffer1.toString() != null && buffer1.toString().length() > 0) {
					
					// Student lists line up with classIds by position, one comma-separated group
					// per checked row, e.g. "1000,1001|1002" for two rows.
					fragment.studentIdList = buffer1.toString().substring(0, buffer1.toString().length() - 1);
				}else {
					fragment.studentIdList = "";
				}
				

				System.out.println("--------mActivity.mQuestionIds:" + fragment.activity.selectedQuestionIds);
				
				// 作业发布请求提交接口
				fragment.createHomework(fragment.classIds, fragment.contentEdit.getText().toString(), fragment.timedSendTime, fragment.limitMinutes,
						fragment.studentIdList, fragment.activity.selectedQuestionIds, fragment.homeworkType,
						fragment.activity.selectedDifficulty);
			}else {
				ToastUtils.showToast("您还没有选择班级");
			}
			
        }else {
        	ToastUtils.showToast("请填写作业内容");
		}
    }
}
