/*
 * Opens the student picker for the class row whose set button was tapped, storing the row in
 * selectedPosition so that onActivityResult can write the picked students back to it. The row's
 * earlier comma-separated ids go out as USER_ID, or null when there are none.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

class ClassStudentPickListener implements com.torreto.lexue.teacher.adapter.HighChoiceAdapter.OnClassSetClickListener{

	 

    final HomeWorkIntelligentFinishFragment fragment;

    ClassStudentPickListener(HomeWorkIntelligentFinishFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onClassSetClick(int i)
    {
    	fragment.selectedStudents = null;
    	fragment.selectedPosition = i;
    	Intent intent = new Intent(fragment.getActivity(), HomeWorkChoiceStudentActivity.class);
    	
    	String cids = fragment.highChoices.get(i).getClassIdArray();
    	if (cids != null && cids.length() > 0) {
    		fragment.selectedStudents = cids.split(",");
    	}
    	
    	intent.putExtra("USER_ID", fragment.selectedStudents);
    	intent.putExtra("CLASS_ID", fragment.highChoices.get(i).getClassId());
    	fragment.startActivityForResult(intent, 1000);
    }

	
}
