/*
 * A pair of callbacks that report whether a colour configuration write succeeded or failed.
 */
package com.android.customization.model.color;

/**
 * Told whether writing a colour configuration succeeded.
 */
public interface ApplyCallback {
    void onSuccess();

    void onFailure();
}
