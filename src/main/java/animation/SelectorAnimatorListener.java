/*
 * Acts only when an animation starts. Showing the folder list then, rather than at the end, keeps
 * it visible for the whole animation.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.gallery.imageselector.ImageSelectorActivity;

/** Shows the image picker's folder list as its slide-up starts (kind 2). */
public final class SelectorAnimatorListener extends AnimatorListenerAdapter {
    private final ImageSelectorActivity activity;
    private final int kind;

    public SelectorAnimatorListener(ImageSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Any other kind does nothing here, and end, cancel and repeat keep the adapter's empty
        // defaults.
        if (kind == 2) {
            activity.folderList.setVisibility(android.view.View.VISIBLE);
        }
    }
}
