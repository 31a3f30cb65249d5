/*
 * Holds only a Context. DefaultModuleProvider creates one from the application context and reuses
 * it.
 */
package com.android.wallpaper.module;

import android.content.Context;

/**
 * Client of the advertising-id service, handed out by the module factory.
 */
public final class AdsIdentifierClient {
    public final Context context;

    public AdsIdentifierClient(Context context) {
        this.context = context;
    }
}
