/*
 * Replaces ItemStore's shared list with every activity the package manager reports for the main
 * launcher intent.
 */
package androidx.appcompat.app;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.store.ItemStore;

import java.util.ArrayList;

/** The app's own runnable (not androidx API). Kind 1: refills ItemStore with the launchable apps. */
public final class LaunchableAppsLoader implements Runnable {
    public final Application application;
    public final int kind;

    public LaunchableAppsLoader(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        PackageManager pm = application.getPackageManager();
        // The query result is copied into a new list and the static field is swapped as a whole,
        // so a reader holding the old list never sees it change.
        ArrayList<ResolveInfo> apps = new ArrayList<>(pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
        ItemStore.items = apps;
    }
}
