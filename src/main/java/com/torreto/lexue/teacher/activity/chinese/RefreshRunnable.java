/*
 * Pull-to-refresh: reloads the first 12 books for the current grade and keyword, then stops the
 * refresh indicator right after sending the request.
 */
package com.torreto.lexue.teacher.activity.chinese;

class RefreshRunnable implements Runnable {
    final ChoiceBookActivity activity;

    RefreshRunnable(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println("下拉更新");
        activity.loadBooks(activity.gradeId, activity.searchKeyword, 0, 12, true);
        activity.refreshView.stopRefresh();
    }
}
