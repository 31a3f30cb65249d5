/*
 * Routes animator lifecycle callbacks to one of two targets, chosen by kind. Kind 0 treats target
 * as a WatchVideoDialog. On start and on each repeat it writes the current countdown with an "s"
 * suffix into the countdown view and then decrements it; on end it runs the dialog's dismiss
 * listener and dismisses the dialog if it is still showing. Any other kind treats target as a
 * WallpaperSectionController and clears its previewAnimator on end.
 */
package app.theme.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.wallpaper.model.WallpaperSectionController;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimatorCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Kind 0 pairs with WatchVideoDialog's alpha animator, which repeats 3 times: start shows
        // 4s, and the repeats show 3s, 2s and 1s. This leaves countdown at 0 when the end callback
        // closes the dialog.
        switch (kind) {
            case 0: {
                super.onAnimationEnd(animation);
                final WatchVideoDialog dialog = (WatchVideoDialog) this.target;
                if (dialog.dismissListener != null) {
                    // The listener receives a null view, so it must not rely on its argument.
                    dialog.dismissListener.onClick(null);
                }
                // Dismiss runs only while the dialog is still showing, so a dialog that was closed
                // before the animation ended is left alone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            default:
                super.onAnimationEnd(animation);
                ((WallpaperSectionController) target).previewAnimator = null;
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (kind) {
            case 0: {
                super.onAnimationRepeat(animation);
                final WatchVideoDialog dialog = (WatchVideoDialog) this.target;
                dialog.countdownView.setText(dialog.countdown + "s");
                dialog.countdown--;
                break;
            }
            default:
                super.onAnimationRepeat(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0: {
                super.onAnimationStart(animation);
                final WatchVideoDialog dialog = (WatchVideoDialog) this.target;
                dialog.countdownView.setText(dialog.countdown + "s");
                dialog.countdown--;
                break;
            }
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Unlike onAnimationEnd, where every kind other than 0 clears the preview animator, cancel
        // clears it only for kind 1; all other kinds just call the parent.
        switch (kind) {
            default:
                super.onAnimationCancel(animation);
                break;
            case 1:
                super.onAnimationCancel(animation);
                ((WallpaperSectionController) target).previewAnimator = null;
                break;
        }
    }
}
