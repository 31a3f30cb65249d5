/*
 * Lets a background thread block until a bound service connects. onServiceConnected offers the
 * binder into a one-slot queue, and getBinder polls that queue with a 10-second limit.
 */
package com.android.wallpaper.module;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A service connection whose binder is waited for off the main thread.
 */
public final class ServiceConnectionCallback implements ServiceConnection {
    /**
     * Capacity 1: while the first binder is still unread, offer drops a second one, and each
     * getBinder call consumes the binder it returns.
     */
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** Waits up to 10 s for the service to connect. */
    public IBinder getBinder() throws InterruptedException, TimeoutException {
        // Must not run on the main thread: onServiceConnected is delivered there and would wait
        // behind this poll until it times out.
        IBinder binder = binders.poll(10, TimeUnit.SECONDS);
        if (binder == null) {
            throw new TimeoutException("Timed out waiting for the service connection");
        }
        return binder;
    }
}
