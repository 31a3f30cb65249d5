/*
 * A single immutable holder for the object a deferred action works on.
 */
package com.android.billingclient.api;

/**
 * Holds the screen (ThemeApplyActivity, SearchActivity) a deferred action works on.
 */
public final class DeferredActionTarget {
    public final Object b;

    public DeferredActionTarget(Object b) {
        this.b = b;
    }
}
