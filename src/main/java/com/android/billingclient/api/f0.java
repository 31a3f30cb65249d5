/*
 * Dispatches on kind to one of three jobs on target: billing queries, hiding the tutorial tip, or
 * setting an image clock's hands. Any other kind does nothing. target is cast to the type the kind
 * needs, so a mismatched pair throws ClassCastException.
 */
package com.android.billingclient.api;

import java.util.Calendar;

import app.widget.clock.ImageClockWidget;
import billing.BillingManager;
import com.welrovan.os14.blurfilter.TeachingView;

/** Runs one of several tasks chosen by kind on its target. */
public final class f0 implements Runnable {
    public final Object target;
    public final int kind;

    public f0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                // Loads the products' prices, then the owned one-time products and subscriptions.
                BillingManager manager = (BillingManager) target;
                manager.queryPrices();
                manager.queryPurchasesByType("inapp");
                manager.queryPurchasesByType("subs");
                return;
            }
            case 13: {
                // The tutorial's tip hides; the first time, the swipe demo that the delay task
                // stored follows it.
                TeachingView view = (TeachingView) target;
                // 8 is View.GONE, so the tip also stops taking layout space.
                view.tipView.setVisibility(8);
                if (view.revealTask != null) {
                    view.post(view.revealTask);
                    // Cleared after posting, so later hides find null and post nothing.
                    view.revealTask = null;
                }
                return;
            }
            case 18: {
                // Turns the image clock's hour, minute and second hands to now.
                ImageClockWidget clock = (ImageClockWidget) target;
                Calendar now = Calendar.getInstance();
                int minute = now.get(Calendar.MINUTE);
                int second = now.get(Calendar.SECOND);
                // Hour hand: 30 degrees per hour plus the minute fraction. Calendar.HOUR runs 0 to
                // 11, so at 3:30:15 it gives (3 + 0.5) × 30 = 105 degrees.
                clock.firstImage.setRotation((now.get(Calendar.HOUR) + minute / 60f) * 30f);
                // Minute hand: 6 degrees per minute plus the second fraction, 181.5 at 3:30:15.
                // The second hand steps 6 degrees per second, giving 90 there.
                clock.secondImage.setRotation((minute + second / 60f) * 6f);
                clock.thirdImage.setRotation(second * 6f);
                return;
            }
        }
    }
}
