/*
 * Runs after the delay set in scrollDelayed and asks the controller to scroll, passing the stored
 * position negated, so 0 stays 0 and 3 becomes -3.
 */
package com.torreto.lexue.teacher.archon;

class ScrollToPositionRunnable implements Runnable {
    final PostMenuController controller;
    private final int position;

    ScrollToPositionRunnable(PostMenuController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void run() {
        controller.scrollToPosition(-position);
    }
}
