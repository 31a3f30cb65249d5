package com.android.billingclient.api;

/** A callback that ignores the results it is given. */
public final class l_2 {
}
