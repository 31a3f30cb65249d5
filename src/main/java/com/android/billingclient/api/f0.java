package com.android.billingclient.api;

import com.welrovan.os14.blurfilter.TeachingView;

/** The app's own runnable (not Play Billing). Kind 13: hides the tutorial's tip. */
public final class f0 implements Runnable {
    public final Object target;
    public final int kind;

    public f0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((TeachingView) target).tipView.setVisibility(android.view.View.INVISIBLE);
    }
}
