/*
 * Waits 100 ms on its own thread, then sends an empty message with the given what code to the menu
 * activity's handler. The handler processes that message on its own looper thread; an interrupt
 * during the wait skips the send.
 */
package com.torreto.lexue.teacher.activity.menu;

class DelayedMessageThread extends Thread {

    final MenuActivity activity;
    private final int messageWhat;

    DelayedMessageThread(MenuActivity activity, int messageWhat) {
        this.activity = activity;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(100);
            activity.handler.sendEmptyMessage(messageWhat);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
