/*
 * One shared receiver for battery broadcasts: it registers with the application context when the
 * first observer arrives and unregisters when the last leaves. The latest level and status are
 * cached, so each newcomer is told them at once.
 */
package com.welrovan.os14.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;

/** Watches the battery while anyone listens and passes its level (percent) and status on. */
public final class BatteryObserved extends BroadcastReceiver {

    public interface BatteryObserver {
        void onBatteryChange(int level, int status);
    }

    private static BatteryObserved instance;
    private final Context context;
    private final ArrayList<BatteryObserver> observers = new ArrayList<>();
    /**
     * -1 until a broadcast has been read, so addListener notifies nobody before a real level
     * exists.
     */
    private int level = -1;
    private int status;

    private BatteryObserved(Context context) {
        // The application context is kept so the singleton outlives any activity that first asked
        // for it.
        this.context = context.getApplicationContext();
    }

    public static BatteryObserved getBatteryObserved(Context context) {
        if (instance == null) {
            instance = new BatteryObserved(context);
        }
        return instance;
    }

    /** Adds the observer and tells it the last known level; the first one starts watching. */
    public void addListener(BatteryObserver observer) {
        // A duplicate add is ignored, so one removeListener call always drops an observer.
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (observers.size() == 1) {
            // The battery broadcast is sticky, so registering returns the current state at once.
            Intent sticky = context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (sticky != null) {
                read(sticky);
            }
        }
        if (level >= 0) {
            observer.onBatteryChange(level, status);
        }
    }

    public void removeListener(BatteryObserver observer) {
        // Removing an observer that was never added changes nothing and never unregisters.
        if (observers.remove(observer) && observers.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        read(intent);
        // Iterates a copy so an observer can remove itself inside its callback.
        for (BatteryObserver observer : new ArrayList<>(observers)) {
            observer.onBatteryChange(level, status);
        }
    }

    private void read(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer percent, e.g. level 45 of scale 50 gives 90; a scale of 0 or less is treated as
        // 1.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(scale, 1);
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }
}
