/*
 * Screen with one message entry row and a dot badge that marks whether a stored system message
 * exists. onCreate builds the views, clears the stored message status and shows the dot when the
 * system message is non-empty. onResume hides the dot once that message reads as null or empty.
 * FindMessageAvtivity clears it when it opens, and the check runs again when the user returns
 * here.
 */
package com.torreto.lexue.teacher.activity.find;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.tools.PreferenceStore;

public class FindAllMessageActivity extends BaseTitledActivity {

    private Activity activity;
    private ImageView dotImage;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState,R.layout.activity_find_all_message);
        activity = this;
        // Must run before the dot check because it assigns dotImage.
        this.setupEnvironment();
        PreferenceStore.clearMessageStatus(getApplicationContext());
        String systemMessage = PreferenceStore.getSystemMessage(getApplicationContext());
        if(systemMessage != null && systemMessage.length()>0){
        	dotImage.setVisibility(View.VISIBLE);
        }
    }
    private void setupEnvironment() {
        RelativeLayout messageLayout = (RelativeLayout)findViewById(R.id.findAllMessage);
        dotImage = (ImageView)findViewById(R.id.imageDot);
        messageLayout.setOnClickListener(new FindAllMessageClickListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        String systemMessage = PreferenceStore.getSystemMessage(getApplicationContext());
        if(systemMessage == null || systemMessage.equals("")){
        	System.out.println("------------onResume-----------");
        	dotImage.setVisibility(View.GONE);
        }
    }
    
}
