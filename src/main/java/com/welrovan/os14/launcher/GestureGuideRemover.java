package com.welrovan.os14.launcher;

import com.welrovan.os14.launcher.guide.HomePageGestureGuide;
import com.welrovan.os14.launcher.guide.OnGestureGuideCloseListener;

/**
 * On close, detaches the gesture guide from the guide container and then runs the optional
 * follow-up.
 */
final class GestureGuideRemover implements OnGestureGuideCloseListener {

    final Launcher launcher;
    final HomePageGestureGuide homePageGestureGuide;
    final Runnable runnable;

    public GestureGuideRemover(Launcher launcher, HomePageGestureGuide homePageGestureGuide, Runnable runnable) {
        this.launcher = launcher;
        this.homePageGestureGuide = homePageGestureGuide;
        this.runnable = runnable;
    }

    @Override
    public final void onClose() {
        Launcher.getGuideContainer(this.launcher).removeView(this.homePageGestureGuide);
        // The follow-up may be null; in that case closing only removes the guide.
        if (this.runnable != null) {
            this.runnable.run();
        }
    }
}
