/*
 * Makes raw binder calls to the advertising-id service. Each method writes the interface token,
 * sends one transaction, rethrows any remote exception found in the reply and reads one value.
 * Both parcels are recycled in finally, even when the call throws.
 */
package com.android.wallpaper.module;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Talks to the Play services advertising-id binder (transaction 1: id, 2: tracking limited).
 */
public final class AdvertisingIdService {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private final IBinder binder;

    public AdvertisingIdService(IBinder binder) {
        this.binder = binder;
    }

    public String getAdvertisingId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must match the service's descriptor, or the remote side rejects the call.
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(1, data, reply, 0);
            // readException throws any exception the service wrote, so a failed call never returns
            // a value.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** True when the user allows ad tracking. */
    public boolean isAdvertisingTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            binder.transact(2, data, reply, 0);
            reply.readException();
            // The reply int is read as a flag: 0 gives true, and any other value gives false.
            return reply.readInt() == 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
