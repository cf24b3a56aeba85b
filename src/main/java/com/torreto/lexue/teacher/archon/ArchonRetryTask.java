/*
 * Posted work that selects the owner's panel for the stored request code and then shows the panel
 * view, in that order.
 */
package com.torreto.lexue.teacher.archon;

class ArchonRetryTask implements Runnable {
    private final int requestCode;
    final PostInputController owner;

    ArchonRetryTask(PostInputController controller, int requestCode) {
        owner = controller;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        owner.selectPanel(requestCode);
        owner.showPanelView();
    }
}
