/*
 * Turns the students marked with gender 3 into a comma-separated id string and stores it in the
 * activity's extraText. A positive readingSituationId sends those ids to addReadMissionStudent.
 * Otherwise they go back as the "ID" extra with result code 66, and the activity finishes. If
 * nothing is marked, a toast is shown. A null or empty student list does nothing at all.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class ChoiceSubmitListener implements View.OnClickListener {
	
	final HomeWorkChoiceStudentActivity choiceActivity;
	
	ChoiceSubmitListener(HomeWorkChoiceStudentActivity activity) {
		choiceActivity = activity;
	}

	@Override
	public void onClick(View v) {
		choiceActivity.extraText = "";
		if(null != choiceActivity.students && choiceActivity.students.size() > 0){
			for(int i = 0;i<choiceActivity.students.size();i++){
				// gender value 3 marks a selected student
				if(choiceActivity.students.get(i).getGender() == 3){
					// Each match is prepended, so ids come out in reverse list order with a
					// trailing comma: ids 4 then 9 give "9,4,".
					choiceActivity.extraText = choiceActivity.students.get(i).getId()+","+choiceActivity.extraText;
				}
			}
			if(null != choiceActivity.extraText && choiceActivity.extraText.length() > 1){
				// Removes the trailing comma, so "9,4," becomes "9,4".
				choiceActivity.extraText = choiceActivity.extraText.substring(0, choiceActivity.extraText.length()-1);
				System.out.println("---学生id-----完成------"+choiceActivity.extraText);
				
				if(choiceActivity.readingSituationId > 0){
					choiceActivity.addReadMissionStudent(choiceActivity.readingSituationId,choiceActivity.extraText);
				}else{
					Intent intenent = new Intent();
					intenent.putExtra("ID", choiceActivity.extraText);
					choiceActivity.setResult(66, intenent);
					choiceActivity.finish();
				}
			}else{
				ToastUtils.showToast("您还没有选择学生");
			}
		}
	}
}
