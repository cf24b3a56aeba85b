/*
 * Entry screen for assigning homework, offering an intelligent mode and a manual mode. Both
 * buttons use this activity as their click listener and pass a mode string to startMode. startMode
 * checks the teacher session and then opens, with request code 1000, either the math screens or a
 * teaching-material screen tagged with the mode. When a started screen returns 777, this one
 * returns 777 too and closes.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;

public class HomeWorkLeaveHomeWorkActivity extends BaseTitledActivity implements View.OnClickListener{

    public static final String EXTRA_GROUP_TITLE = "GROUP_TITLE";
	private ImageButton intelligentButton;
	private ImageButton manualButton;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreateWithLayout(bundle, R.layout.activity_home_work);
	    setupEnvironment();
	}

	private void setupEnvironment(){
	    this.intelligentButton = (ImageButton) this.findViewById(R.id.btnHomeWorkLeaveHomeWorkIntelligent);
	    this.manualButton = (ImageButton) this.findViewById(R.id.btnHomeWorkLeaveHomeWorkManual);
	    
	    this.intelligentButton.setOnClickListener(this);
	    this.manualButton.setOnClickListener(this);
	}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHomeWorkLeaveHomeWorkIntelligent:{
                this.startMode("intelligent");
                break;
            }
            case R.id.btnHomeWorkLeaveHomeWorkManual: {
                this.startMode("manual");
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on resultCode only, whatever the request; any code other than 777 is ignored.
        switch (resultCode) {
            case 777:
                this.setResult(777);
                finish();
        }
    }
    
    /**
     * Requires a session teacher with at least one class. With math, intelligent opens the
     * group-question wizard and manual opens the chapter picker. Otherwise both modes open
     * HomeWorkTeachingMaterialManageActivity with EXTRA_GROUP_TITLE set to the mode.
     */
    private void startMode(String gropType){
        if(TeacherSession.getTeacher() != null 
                && TeacherSession.getTeacher().getClasses() != null
                && TeacherSession.getTeacher().getClasses().size() > 0){
            // A null current class falls into the else branch, the same as a class without math.
            if(TeacherSession.getTeacher().getCurrentClass() != null && TeacherSession.getTeacher().getCurrentClass().hasMath()){
                // Any mode string other than these two opens nothing.
                if(gropType.equals("intelligent")){
                    Intent intent = new Intent(HomeWorkLeaveHomeWorkActivity.this,HomeWorkIntelligentGroupQuestionActivity.class );
                    startActivityForResult(intent, 1000);
                }else if(gropType.equals("manual")){
                    Intent intent = new Intent(HomeWorkLeaveHomeWorkActivity.this,HomeWorkManualChoiceChapterActivity.class );
                    startActivityForResult(intent, 1000);
                }
            }else{
                if(gropType.equals("intelligent")){
                    Intent intent = new Intent(HomeWorkLeaveHomeWorkActivity.this,HomeWorkTeachingMaterialManageActivity.class );
                    intent.putExtra(EXTRA_GROUP_TITLE, "intelligent");
                    startActivityForResult(intent, 1000);
                }else if(gropType.equals("manual")){
                    Intent intent = new Intent(HomeWorkLeaveHomeWorkActivity.this,HomeWorkTeachingMaterialManageActivity.class );
                    intent.putExtra(EXTRA_GROUP_TITLE, "manual");
                    startActivityForResult(intent, 1000);
                }
            }
        }else{
            // Shown when there is no session teacher or the teacher's class list is null or empty.
            ToastUtils.showToast("您还没有加入任何班级");
        }
    }
}
