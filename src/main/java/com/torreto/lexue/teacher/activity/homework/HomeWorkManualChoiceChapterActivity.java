/*
 * Chapter picker for manually assembled math homework. It shows an expandable three-level list of
 * groups, sub-chapters and point entries, filled through DataService.Homework.getMathPoints for
 * the current class. Picking a point calls setClassBookProgress, whose
 * QuestionActivityOpenCallback receives the progress, point id and name. Questions picked on a
 * later screen come back as result 666 and are kept in selectedHomework; back then reopens
 * HomeWorkManualSelectionActivity with them instead of closing. Only one group stays expanded at a
 * time.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.ChapterExpandableAdapter;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkGroup;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.HomeworkModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkManualChoiceChapterActivity extends BaseTitledActivity
        implements ExpandableListView.OnGroupExpandListener, ChapterExpandableAdapter.ChildClickCallback {
    
    private ExpandableListView chapterList;
    ArrayList<HomeworkGroup> chapters;
    ChapterExpandableAdapter chapterAdapter;
    List<HomeworkModel> selectedHomework;
    /**
     * Fixed at 1 and sent with every setClassBookProgress call.
     */
    int term = 1;
    /**
     * Stays 0 when there is no teacher or current class, and then no points are loaded.
     */
    int classId = 0;
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreateWithLayout(bundle, R.layout.activity_homework_manual_chapter_choice);
        // Views first, then the empty chapter list, then the adapter, which is built over that
        // list and bound to the list view found in setupEnvironment.
        setupEnvironment();
        initChapters();
        initAdapter();
        // Without a session teacher or current class, getMathPoints is never called and the list
        // stays empty.
        if(TeacherSession.getTeacher() != null && TeacherSession.getTeacher().getCurrentClass() != null){
            classId = TeacherSession.getTeacher().getCurrentClass().getId();
            loadMathPoints(classId);
        }
    }
    
    private void setupEnvironment(){
        chapterList = (ExpandableListView)findViewById(R.id.listManualChapterChoiceExpand);
        chapterList.setOnGroupExpandListener(this);
        ImageButton nextButton = (ImageButton) this.findViewById(R.id.buttonNavigationReturn);
        nextButton.setOnClickListener(new ChapterNextClickListener(HomeWorkManualChoiceChapterActivity.this));
    }
    
    private void initChapters(){
        chapters = new ArrayList<HomeworkGroup>();
    }

    private void initAdapter(){
        chapterAdapter = new ChapterExpandableAdapter(HomeWorkManualChoiceChapterActivity.this,chapters);
        chapterList.setAdapter(chapterAdapter);
        chapterAdapter.setChildClickCallback(this);
        chapterAdapter.setGroupExpandCallback(new ChapterChildClickListener(HomeWorkManualChoiceChapterActivity.this));
    }

    @Override
    public void onChildSelected(int groupPosition, int childPosition, int grandsonPosition) {
        System.out.println(groupPosition + "------" + childPosition + "------" + grandsonPosition);
        // The path runs group, then sub-chapter item (whose grade holds the sub-chapter id, the
        // progress), then the point entry whose id and name identify the questions to load.
        if(chapters != null){
            // String.valueOf turns the sub-chapter's grade into text, which is trimmed and parsed
            // back to an int; for example, a grade of 12 is sent as progress 12. Text that is not
            // a number makes parseInt throw NumberFormatException.
            String bookProgress = String.valueOf(chapters.get(groupPosition).getItems().get(childPosition).getGrade());
            String chaptersName = chapters.get(groupPosition).getItems().get(childPosition).getClasses().get(grandsonPosition).getName();
            int bookId = chapters.get(groupPosition).getItems().get(childPosition).getClasses().get(grandsonPosition).getId();
            if(bookProgress != null && bookProgress.length() > 0){
                System.out.println("mClassId----"+classId+"bookProgress----"+Integer.parseInt(bookProgress.trim()));
                this.setClassBookProgress(classId, Integer.parseInt(bookProgress.trim()), term,bookId,chaptersName);
            }
       }
    }

    /**
     * 加载知识点
     * @param classId
     */
    private void loadMathPoints(int classId){
        DataService.Homework.getMathPoints(classId, new ChapterListCallback(HomeWorkManualChoiceChapterActivity.this));
    }
    
	@Override
	public void onGroupExpand(int groupPosition) {
		// Collapses every other group when one expands, so at most one is open; the loop runs over
		// the chapters list the adapter was built with.
		for (int i = 0; i < chapters.size(); i++) {   
            if (i != groupPosition) {   
                chapterList.collapseGroup(i);   
            }   
        }   
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Keyed on resultCode: 200 clears the picked questions and closes, 666 replaces
		// selectedHomework with the list in the HOMEWORK_MODLE extra, and 777 is passed back to
		// this screen's caller before closing.
		switch (resultCode) {
			case 200:{
			    if(selectedHomework != null){
			        selectedHomework.clear();
			    }
			    finish();
			    break;
			}
			case 666:{
			    // The cast is unchecked; a 666 result without that extra sets selectedHomework to
			    // null, and back then simply closes.
			    selectedHomework = (List<HomeworkModel>) data.getSerializableExtra("HOMEWORK_MODLE");
			    break;
			}
			case 777:
				this.setResult(777);
				finish();
				break;
		}
	}

    /**
     * classId, progress and term are sent to the server; chaptersId and chaptersName only travel
     * to QuestionActivityOpenCallback along with the progress.
     */
    void setClassBookProgress(int classId,int bookProgress,int term,int chaptersId,String chaptersName){
        DataService.Homework.setClassBookProgress(classId, bookProgress, term, new QuestionActivityOpenCallback(HomeWorkManualChoiceChapterActivity.this, bookProgress, chaptersId, chaptersName));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With questions already picked, back reopens the selection screen carrying them plus
            // a SECOND_INTENT marker; with none, or a null list, it finishes.
            if (this.selectedHomework != null && this.selectedHomework.size() > 0) {
                //将已选中的题带到手选题目页面
                Intent intent = new Intent(this,HomeWorkManualSelectionActivity.class);
                intent.putExtra("HOMEWORK_MODLE", (Serializable) selectedHomework);
                intent.putExtra("SECOND_INTENT", "SECOND_INTENT");
                startActivityForResult(intent, 1000);
            } else {
                finish();
            }
            
        }
        // false is returned for every key, and super.onKeyDown is never called.
        return false;
    }
    

}
