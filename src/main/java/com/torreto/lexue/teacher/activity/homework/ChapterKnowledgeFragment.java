/*
 * Shows an expandable list of chapter knowledge points for the teacher's current class, sharing
 * its data lists with the hosting HomeWorkIntelligentGroupQuestionActivity. onViewCreated wires
 * the list view, creates fresh knowledgeItems and selectedKnowledge lists on the activity, binds
 * them to a HomeworkChapterAdapter and then requests the points through DataService, with
 * ChapterListCallback2 receiving the response. Group expansion is limited to one group at a time,
 * and a child selection only prints the chosen entry.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkChapterAdapter;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.MeClass;

import java.util.ArrayList;

public class ChapterKnowledgeFragment extends BaseFragment implements
        ExpandableListView.OnGroupExpandListener, HomeworkChapterAdapter.ChildSelectListener {

    HomeworkChapterAdapter adapter;
    private View rootView;
    private ExpandableListView expandableListView;
    private int classId;
    HomeWorkIntelligentGroupQuestionActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.homework_intelligent_chapter_knowledge_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast ties this fragment to HomeWorkIntelligentGroupQuestionActivity; any other host
        // makes it throw ClassCastException.
        activity = (HomeWorkIntelligentGroupQuestionActivity) getActivity();
        // Order matters: the list view must exist before initAdapter sets its adapter, and
        // knowledgeItems must exist before the adapter is built from it.
        initListView();
        initChapterList();
        initAdapter();
        // classId stays 0 when the teacher has no current class, and the request is still sent
        // with that value.
        if (TeacherSession.getTeacher().getCurrentClass() != null) {
            classId = TeacherSession.getTeacher().getCurrentClass().getId();
        }
        loadChapterKnowledge(classId);
    }

    private void initListView() {
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.listIntelligentGroupExpand);
        expandableListView.setOnGroupExpandListener(this);
    }

    private void initChapterList() {
        activity.knowledgeItems = new ArrayList<>();
    }

    private void loadChapterKnowledge(int classId) {
        DataService.Homework.getMathPoints(classId, new ChapterListCallback2(this));
    }

    private void initAdapter() {
        activity.selectedKnowledge = new ArrayList<>();
        adapter = new HomeworkChapterAdapter(getActivity(), activity.knowledgeItems, activity.selectedKnowledge);
        expandableListView.setAdapter(adapter);
        adapter.setChildSelectListener(this);
    }

    // Keeps only one group expanded at a time
    @Override
    public void onGroupExpand(int groupPosition) {
        // The loop bound comes from knowledgeItems, the same list handed to the adapter, so the
        // indexes match its groups.
        for (int i = 0; i < activity.knowledgeItems.size(); i++) {
            if (i != groupPosition) {
                expandableListView.collapseGroup(i);
            }
        }
    }

    @Override
    public void onChildSelected(int groupPos, int childPos, int homeworkId) {

        // Walks group, then child, then the classes list, using the homeworkId argument as the
        // index into getClasses(); the result is only printed.
        String str = activity.knowledgeItems.get(groupPos).getItems().get(childPos).getClasses().get(homeworkId).toString();

        System.out.println(str);
    }
}
