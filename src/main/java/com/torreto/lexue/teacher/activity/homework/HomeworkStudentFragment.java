/*
 * Shows the students of one homework in a grid, or a hint label when there are none. The owner
 * must call setStudentData before the view is created, because onCreateView reads the list and the
 * homework id once. The grid helper, adapter and item click listener are wired only when the list
 * has entries. StudentItemClickListener later reads studentPresenter and homeworkId back from this
 * fragment.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.adapter.StudentGridAdapter;
import com.torreto.lexue.teacher.archon.BatchGridHelper;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.ui.BatchGridView;

import java.util.List;

public class HomeworkStudentFragment extends BaseFragment {

    /**
     * Stays null when the list is empty, since it is created only in onCreateView's non-empty
     * branch.
     */
    BatchGridHelper studentPresenter;
    private StudentGridAdapter studentAdapter;
    private List<StudentModel> students;
    int homeworkId;

    /**
     * Stores the data without touching any views; calling it after onCreateView does not refresh
     * the grid.
     */
    public void setStudentData(List<StudentModel> students, int homeworkId) {
        this.students = students;
        this.homeworkId = homeworkId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns on options-menu callbacks for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_homework_detail_student, container, false);
        BatchGridView gridView = (BatchGridView) layout.findViewById(R.id.gridHomeworkDetailStudent);
        TextView hintLabel = (TextView) layout.findViewById(R.id.textHomeworkDetailStudentNone);

        // A null list is treated the same as an empty one: only the hint label is shown.
        if (students == null || students.size() == 0) {
            hintLabel.setVisibility(View.VISIBLE);
        } else {
            hintLabel.setVisibility(View.GONE);
            studentPresenter = new BatchGridHelper(getActivity(), gridView);
            studentAdapter = new StudentGridAdapter(getActivity(), studentPresenter.getGridView());
            // The adapter is built on the helper's grid view, and both the click listener and the
            // adapter are set before the items, so the helper has them in place when the students
            // arrive.
            studentAdapter.adjustColumns();
            studentPresenter.setItemClickListener(new StudentItemClickListener(this));
            studentPresenter.setAdapter(studentAdapter);
            studentPresenter.setItems(students);
        }

        return layout;
    }
}
