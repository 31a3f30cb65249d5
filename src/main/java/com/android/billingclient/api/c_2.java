package com.android.billingclient.api;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

/**
 * Builds the theme provider's uris. c is the provider as installed, null when it is not.
 */
public final class c_2 {
    public final Object c;
    public final String authority;

    public c_2(Context context, String authority) {
        this.authority = authority;
        this.c = context.getPackageManager().resolveContentProvider(authority, 0);
    }

    /**
     * The uri of one setting, e.g. content://authority/color_cfg.
     */
    public Uri j(String key) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(key).build();
    }
}
