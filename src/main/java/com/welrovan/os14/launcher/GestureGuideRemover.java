package com.welrovan.os14.launcher;

import com.welrovan.os14.launcher.guide.HomePageGestureGuide;
import com.welrovan.os14.launcher.guide.OnGestureGuideCloseListener;

/**
 * On close, detaches the gesture guide from the guide container and then runs the optional
 * follow-up.
 */
final class GestureGuideRemover implements OnGestureGuideCloseListener {

    final Launcher this$0;
    final HomePageGestureGuide val$homePageGestureGuide;
    final Runnable val$runnable;

    public GestureGuideRemover(Launcher launcher, HomePageGestureGuide homePageGestureGuide, Runnable runnable) {
        this.this$0 = launcher;
        this.val$homePageGestureGuide = homePageGestureGuide;
        this.val$runnable = runnable;
    }

    @Override
    public final void onClose() {
        Launcher.getGuideContainer(this.this$0).removeView(this.val$homePageGestureGuide);
        // The follow-up may be null; in that case closing only removes the guide.
        if (this.val$runnable != null) {
            this.val$runnable.run();
        }
    }
}
