/*
 * Handles the publish button on the book detail screen. If the activity's recommendation list
 * exists but is empty, it only shows an already-recommended toast. Otherwise, including when the
 * list is null, it opens the homework publishing screen with the book's id, name and list under
 * request code 1000.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class BookPublishClickListener implements View.OnClickListener {
    final  BookDetailActivity activity;

    BookPublishClickListener(BookDetailActivity activity){
        this.activity =activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.recommendChoices !=null &&activity.recommendChoices.size()==0){
            ToastUtils.showToast("您已推荐过这本书");
        }else {
            Intent intent = new Intent(activity,ChnesePublishHomeWorkActivity.class);
            intent.putExtra("BOOK_WERID",activity.bookId);
            intent.putExtra("BOOK_NAME",activity.bookName);
            intent.putExtra("BOOK_LIST",activity.recommendChoices);
            activity.startActivityForResult(intent, 1000);
        }
    }
}
