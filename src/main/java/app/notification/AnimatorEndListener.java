/*
 * One listener class serves several screens: the integer what, fixed at construction, picks which
 * end or start action runs, and arg is cast to the type that action expects, so a mismatched pair
 * throws ClassCastException when the animation ends. The end actions hide a view, clear an
 * animator reference, swap a background or change a layer type. Only what 6 also acts when the
 * animation starts.
 */
package app.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import app.iconedit.WallpaperPickerFragment;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.welrovan.theme.store.TransformSetImageView;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.welrovan.os14.launcher.R;

import preview.PreviewController;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Object arg;
    public final int what;

    public AnimatorEndListener(Object arg, int what) {
        super();
        this.what = what;
        this.arg = arg;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Values 0 to 5 each have their own end action; 6 and any other value fall to default,
        // which treats arg as a PreviewController.
        switch (what) {
            case 0:
                super.onAnimationEnd(animation);
                ((NotificationCenterView) arg).setVisibility(View.INVISIBLE);
                OverlayService service = OverlayService.instance;
                if (service != null) {
                    try {
                        // The hidden center no longer takes touches.
                        service.setCenterTouchable(false);
                    } catch (Exception e) {
                    }
                }
                break;
            case 1:
                ControlCenterPanel panel = ((ControlCenterPanel) arg);
                // Detaches every listener, this one included, and then drops the panel's
                // reference, so the panel no longer holds the finished animator.
                panel.animator.removeAllListeners();
                panel.animator = null;
                break;
            case 2:
                super.onAnimationEnd(animation);
                ((ImageSelectorActivity) arg).animatedView.setVisibility(View.GONE);
                break;
            case 3:
                super.onAnimationEnd(animation);
                ((GuideSetDefaultView) arg).backgroundView.setBackgroundResource(R.drawable.guide_set_default_chosen);
                break;
            case 4:
                ((TransformSetImageView) arg).animator = null;
                break;
            case 5:
                WallpaperPickerFragment wallpaperPickerFragment = ((WallpaperPickerFragment) arg);
                ImageView flingImageView = wallpaperPickerFragment.flingImageView;
                // The fling view may be null, and then nothing is cleared; otherwise its image is
                // removed by setting a null bitmap.
                if (flingImageView != null) {
                    flingImageView.setImageBitmap(null);
                    break;
                }
                break;
            default:
                super.onAnimationEnd(animation);
                ((PreviewController) arg).view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (what) {
            case 6:
                PreviewController preview = (PreviewController) arg;
                preview.view.setVisibility(View.VISIBLE);
                preview.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                break;
            default:
                super.onAnimationStart(animator);
        }
    }
}
