/*
 * Confirms a chapter choice in HomeWorkTeachingMaterialManageActivity by closing the dialog and
 * then setting the class's book from the stored book position and index offset.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;


class TeachingMaterialConfirmListener implements View.OnClickListener {
    final HomeWorkTeachingMaterialManageActivity activity;
    private final String chapterName;
    private final int bookPosition;
    private final int indexOffset;

    TeachingMaterialConfirmListener(HomeWorkTeachingMaterialManageActivity activity, int bookPosition, int indexOffset, String chapterName) {
        this.activity = activity;
        this.bookPosition = bookPosition;
        this.indexOffset = indexOffset;
        this.chapterName = chapterName;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        // The index sent is the book's start index plus the offset; for example, a start of 10 and
        // an offset of 3 send 13. bookPosition must still be valid in books.
        this.activity.setClassBook(this.activity.classId, this.activity.books.get(this.bookPosition).getId(), this.activity.books.get(this.bookPosition).getIndexStart() + this.indexOffset,   this.activity.page, this.chapterName, activity.books.get(bookPosition));
    }
}
