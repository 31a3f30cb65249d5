/*
 * Runs the two reveal steps of the swipe-up teaching, selected by kind, and chains them through
 * the TeachingView's fields. Any non-zero kind hides the hint, shows and animates the swipe image
 * and trail upward over two seconds, and posts forty trail-stretching tasks. It then stores a
 * kind-0 delay task as afterSearchTask and posts a kind-0 reveal task as searchTask two seconds
 * later. Kind 0 hides the swipe views, opens SearchActivity in guide mode and posts
 * afterSearchTask two seconds after that. Both branches do nothing once the launcher's static
 * teaching flag is cleared.
 */
package launcher.teaching;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.android.billingclient.api.SwipeTrailStretcher;
import com.example.search.SearchActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LogDecelerateInterpolator;

public final class TeachingViewRevealTask implements Runnable {
    public final int kind;
    public final TeachingView view;

    public TeachingViewRevealTask(TeachingView teachingView, int kind) {
        this.kind = kind;
        this.view = teachingView;
    }

    @Override
    public final void run() {
        TeachingView teachingView = this.view;
        switch (this.kind) {
            case 0:
                Launcher launcher = teachingView.launcher;
                if (Launcher.isShowTeachingView) {
                    // 8 is View.GONE; the swipe demo is removed before the search screen opens.
                    teachingView.swipeTrail.setVisibility(8);
                    teachingView.swipeImage.setVisibility(8);
                    teachingView.launcher.setRecentAppsToSearchPage();
                    SearchActivity.prepareSearch(teachingView.launcher, false, false);
                    Intent intent = new Intent(teachingView.launcher, SearchActivity.class);
                    // Marks this launch as coming from the teaching guide.
                    intent.putExtra("GUIDE_TO_SHOW_SEARCH", true);
                    teachingView.launcher.startActivity(intent);
                    // afterSearchTask is set by the non-zero branch before it posts this kind-0
                    // task, so this order must be kept.
                    teachingView.postDelayed(teachingView.afterSearchTask, 2000);
                    return;
                }
                return;
            default:
                if (Launcher.isShowTeachingView) {
                    teachingView.hintView.setVisibility(8);
                    // 0 is View.VISIBLE; the hint disappears while the swipe image and trail
                    // appear.
                    teachingView.swipeTrail.setVisibility(0);
                    teachingView.swipeImage.setVisibility(0);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    teachingView.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    int i11 = displayMetrics.heightPixels;
                    // Offsets are scaled by density so they stay the same in dp; at density 3.0,
                    // the 20 and 80 offsets become 60 and 240 px.
                    teachingView.swipeImage.setTranslationX(displayMetrics.density * 20.0f);
                    teachingView.swipeImage.setTranslationY(displayMetrics.density * 80.0f);
                    teachingView.swipeTrail.setTranslationX(displayMetrics.density * 20.0f);
                    teachingView.swipeTrail.setTranslationY(80.0f * displayMetrics.density);
                    ImageView imageView = teachingView.swipeImage;
                    float f = displayMetrics.density * 80.0f;
                    // The end point is a fifth of the screen height above the origin; on a 2400 px
                    // tall screen, (-2400)/5 gives -480. The integer division happens before the
                    // float cast.
                    float f4 = (float) ((-i11) / 5);
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "translationY", f, f4);
                    teachingView.swipeAnimator = ofFloat;
                    ofFloat.setDuration(2000);
                    teachingView.swipeAnimator.setInterpolator(new LogDecelerateInterpolator(100));
                    teachingView.swipeAnimator.start();
                    // The trail uses the same start, end, duration and interpolator as the image,
                    // so the two move in step.
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(teachingView.swipeTrail, "translationY", 80.0f * displayMetrics.density, f4);
                    teachingView.trailAnimator = ofFloat2;
                    ofFloat2.setDuration(2000);
                    teachingView.trailAnimator.setInterpolator(new LogDecelerateInterpolator(100));
                    teachingView.trailAnimator.start();
                    // Posts forty stretch tasks at 50, 100, … 2000 ms, one every 50 ms over the
                    // same two seconds as the animators.
                    int i12 = 50;
                    for (int i13 = 0; i13 < 40; i13++) {
                        teachingView.postDelayed(new SwipeTrailStretcher(teachingView, displayMetrics, 5, false), (long) i12);
                        i12 += 50;
                    }
                    teachingView.afterSearchTask = new TeachingViewDelayTask(teachingView, 0);
                    TeachingViewRevealTask teachingViewRevealTask = new TeachingViewRevealTask(teachingView, 0);
                    teachingView.searchTask = teachingViewRevealTask;
                    // Posted at the two-second mark, when both animators finish, handing over to
                    // the kind-0 branch.
                    teachingView.postDelayed(teachingViewRevealTask, 2000);
                    return;
                }
                return;
        }
    }
}
