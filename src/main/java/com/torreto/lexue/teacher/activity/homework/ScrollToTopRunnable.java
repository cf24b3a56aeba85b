/*
 * Scrolls HomeworkDetailStudentActivity's scroll view back to its top-left corner when run.
 */
package com.torreto.lexue.teacher.activity.homework;

class ScrollToTopRunnable implements Runnable {

    final HomeworkDetailStudentActivity activity;

    ScrollToTopRunnable(HomeworkDetailStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
