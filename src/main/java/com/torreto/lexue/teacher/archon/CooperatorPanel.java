/*
 * Joins a batch list helper to the post menu controller and keeps a static selection map shared by
 * every instance. The map goes from question id to selected positions, where ALL_SELECTION (0)
 * stands for the whole question. openUserAlbum finishes the activity instead of opening the album
 * when the user id is selected under the current class id, and any data change also finishes it.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.util.SparseArray;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.ItemListAdapter;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.List;

public class CooperatorPanel extends PostMenuController {

    private static SparseArray<ArrayList<Integer>> selectionMap;

    public static int ALL_SELECTION = 0;

    private BatchListHelper listController;


    public CooperatorPanel(Activity activity) {
        super(activity);
        bindCommentCallbacks();
    }

    public CooperatorPanel(Activity activity, PanelSlideHelper panelSlideHelper) {
        super(activity, panelSlideHelper);
        bindCommentCallbacks();
    }

    private void bindCommentCallbacks() {
        bindAdapterListeners();
    }

    @Override
    protected void openUserAlbum(UserModel model) {

        if (isSelected(model.getId(), getClassId())) {
            getActivity().finish();
        } else {
            super.openUserAlbum(model);
        }
    }

    @Override
    protected void scrollToPosition(int position) {
        listController.setSelectionFromTop(listController.getAdapter().getSelectedIndex(), position);
    }

    @Override
    protected void onDataChanged() {
        getActivity().finish();
    }

    private void bindAdapterListeners() {
        listController = new BatchListHelper(getActivity(), R.id.listView);
    }

    public void addItem(ModelImpl item) {
        // Each call builds a new ItemListAdapter and replaces the list with just this item, so
        // earlier items are gone.
        listController.setAdapter(setAdapter(new ItemListAdapter(getActivity(), listController.getListView())));
        List items = new ArrayList<>();
        items.add(item);
        listController.replaceItems(items);
    }

    public BatchListHelper init() {
        return listController;
    }

    static {
        selectionMap = new SparseArray<ArrayList<Integer>>();
    }

    public static void addSelection(int questionId, int position) {
        ArrayList<Integer> positions = selectionMap.get(questionId);
        if (positions != null) {
            // A duplicate position is ignored, and a new question id gets a fresh list.
            if (!positions.contains(position)) {
                positions.add(position);
            }
        } else {
            positions = new ArrayList<Integer>();
            positions.add(position);
            selectionMap.put(questionId, positions);
        }
    }

    public static void removeSelection(int questionId, int position) {
        ArrayList<Integer> positions = selectionMap.get(questionId);
        if (positions != null) {
            if (positions.contains(position)) {
                // Boxed so that remove(Object) runs; remove(int) would treat the position as an
                // index.
                positions.remove(new Integer(position));
            }
            // Removing ALL_SELECTION drops the whole entry; after removeSelection(q, 0), a list of
            // {0, 3} is gone and isSelected(q, 3) is false.
            if (position == ALL_SELECTION || positions.size() == 0) {
                selectionMap.remove(questionId);
            }
        }
    }

    public static boolean isSelected(int questionId, int position) {
        ArrayList<Integer> positions = selectionMap.get(questionId);
        if (positions != null) {
            // ALL_SELECTION makes every position count, so {0} answers true for position 7.
            return positions.contains(Integer.valueOf(ALL_SELECTION))
                    || positions.contains(Integer.valueOf(position));
        }
        return false;
    }

    /**
     * Clears the selections for every instance.
     */
    public static void bindAdapterCallbacks() {
        selectionMap.clear();
    }

}
