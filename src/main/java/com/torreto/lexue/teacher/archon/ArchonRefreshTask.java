package com.torreto.lexue.teacher.archon;

class ArchonRefreshTask implements Runnable {
    final PostInputController owner;

    ArchonRefreshTask(PostInputController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        // Closes the owner's link dialog when this task runs.
        owner.linkDialog.dismiss();
    }
}
