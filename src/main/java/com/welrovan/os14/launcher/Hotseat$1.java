package com.welrovan.os14.launcher;

/** The page-edit panel's delayed "done" action (7): the panel closes. */
final class Hotseat$1 implements Runnable {

    final Launcher$41 listener;
    final int action;

    Hotseat$1(Launcher$41 listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 7) {
            listener.this$0.showOverview(false);
        }
    }
}
