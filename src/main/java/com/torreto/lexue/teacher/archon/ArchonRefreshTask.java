package com.torreto.lexue.teacher.archon;

class ArchonRefreshTask implements Runnable {
    final PostInputController owner;

    ArchonRefreshTask(PostInputController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        // Hides the keyboard the focused input raised, so it does not cover the link dialog.
        owner.hideKeyboard();
    }
}
