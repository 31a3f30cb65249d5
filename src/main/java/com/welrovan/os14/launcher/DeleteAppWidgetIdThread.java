/*
 * Runs one widget id deletion through the Launcher's widget host.
 */
package com.welrovan.os14.launcher;

/**
 * Deletes the widget id on a named background thread, away from the caller's thread.
 */
final class DeleteAppWidgetIdThread extends Thread {
    final Launcher launcher;
    final int appWidgetId;

    public DeleteAppWidgetIdThread(Launcher launcher, int appWidgetId) {
        super("deleteAppWidgetId");
        this.launcher = launcher;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final void run() {
        // Runs on the new thread only when started with start; calling run directly keeps the work
        // on the caller's thread.
        Launcher.getWidgetHost(this.launcher).deleteAppWidgetId(this.appWidgetId);
    }
}
