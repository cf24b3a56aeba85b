/*
 * Shows ToastUtils' shared toast once ToastUtils posts it to the main looper.
 */
package com.torreto.lexue.teacher.util;

class ToastTask implements Runnable {

    @Override
    public void run() {
        ToastUtils.currentToast.show();
    }
}
