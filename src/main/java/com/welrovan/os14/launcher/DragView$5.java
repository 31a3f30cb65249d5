package com.welrovan.os14.launcher;

/** The all-apps button's delayed action: 7 opens all apps at their first page, 8 where they were left. */
final class DragView$5 implements Runnable {

    final Launcher$42 listener;
    final int action;

    DragView$5(Launcher$42 listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        listener.this$0.showAllApps(true, action == 7);
    }
}
