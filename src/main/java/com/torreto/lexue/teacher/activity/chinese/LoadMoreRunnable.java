/*
 * Requests the next 12 books, offset by how many are already loaded, with the last argument false,
 * then ends the pull-up indicator. A null bookList skips only the request.
 */
package com.torreto.lexue.teacher.activity.chinese;

class LoadMoreRunnable implements Runnable {
    final ChoiceBookActivity activity;

    LoadMoreRunnable(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println("上拉加载");
        if (activity.bookList != null) {
            activity.loadBooks(activity.gradeId, activity.searchKeyword, activity.bookList.size(), 12, false);
        }
        activity.refreshView.stopLoadMore();
    }
}
