/*
 * Receives a chapter pick from TeachingMaterialAdapter, logs the class and book details, and asks
 * for confirmation through the activity's select dialog.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.adapter.TeachingMaterialAdapter;

class TeachingMaterialPickListener implements TeachingMaterialAdapter.OnIndexSelectedListener {
    final HomeWorkTeachingMaterialManageActivity activity;

    TeachingMaterialPickListener(HomeWorkTeachingMaterialManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int bookPosition, int indexOffset, String chapterName) {
        // books is read here before the chapter name is checked, so bookPosition must be valid
        // even when the name is null.
        System.out.println("-------设置教材--------------mClassId-----" + this.activity.classId + "bookId-----" + this.activity.books.get(bookPosition).getId() + "bookIndex-----" + this.activity.books.get(bookPosition).getIndexStart() + indexOffset);
        // A null chapter name opens no dialog, so the pick is dropped.
        if (chapterName != null)
            this.activity.showSelectDialog(chapterName, bookPosition, indexOffset);
    }
}
