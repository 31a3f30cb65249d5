package com.welrovan.os14.launcher;

/**
 * Deletes the widget id on a named background thread, away from the caller's thread.
 */
final class DeleteAppWidgetIdThread extends Thread {
    final Launcher this$0;
    final int val$appWidgetId;

    public DeleteAppWidgetIdThread(Launcher launcher, int appWidgetId) {
        super("deleteAppWidgetId");
        this.this$0 = launcher;
        this.val$appWidgetId = appWidgetId;
    }

    @Override
    public final void run() {
        Launcher.getWidgetHost(this.this$0).deleteAppWidgetId(this.val$appWidgetId);
    }
}
