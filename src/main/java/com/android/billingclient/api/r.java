package com.android.billingclient.api;

/**
 * Holds the screen (ThemeApplyActivity, SearchActivity) a deferred action works on.
 */
public final class r {
    public final Object b;

    public r(Object b) {
        this.b = b;
    }
}
