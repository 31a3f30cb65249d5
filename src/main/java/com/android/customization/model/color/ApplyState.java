/*
 * Wraps one MutableLiveData flag for the apply result. It starts with no value, so observers hear
 * nothing until a value is set.
 */
package com.android.customization.model.color;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the last colour apply succeeded, for the picker's observers.
 */
public final class ApplyState {
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLiveData() {
        return liveData;
    }
}
