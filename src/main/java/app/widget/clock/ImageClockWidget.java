/*
 * Shows a clock built from four layered images inside the launcher's widget container and keeps it
 * refreshed from clock callbacks. Attaching or becoming visible posts the main tick runnable on a
 * private Handler and registers this view with ClockReceiverRegistry. Detaching or becoming GONE
 * unregisters it and cancels both runnables. Each time or tick callback re-posts the main runnable
 * and restarts the second-tick runnable only when the widget's centre is on screen, while
 * onMeasure squares the container from the cell span and pads it by five percent.
 */
package app.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import app.launcher.actions.ActionRunnable;
import com.android.billingclient.api.f0;
import com.android.customization.model.color.DeferredActionRunnable;
import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.widget.OSBasicWidget;
import com.welrovan.os14.widget.clock.ClockView;

import clockupdate.ClockReceiverRegistry;
import clockupdate.ClockUpdateListener;

public final class ImageClockWidget extends OSBasicWidget implements View.OnClickListener, ClockUpdateListener {
    public final ImageView firstImage;
    public final ImageView fourthImage;
    /**
     * Main refresh runnable; it is posted to and removed from handler, never the view's own queue.
     */
    public final f0 tickRunnable;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final Handler handler;
    public final Intent intent;
    /**
     * Display size in pixels, read once in the constructor and used only as the bounds for the
     * centre-on-screen test.
     */
    public final int screenHeight;
    public final int screenWidth;
    /**
     * Created lazily on first attach and never cleared, so later attaches reuse the same instance;
     * it is posted through the view's queue, not handler.
     */
    public DeferredActionRunnable secondTickRunnable;

    public ImageClockWidget(Context context) {
        super(context, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        LayoutInflater inflater = LayoutInflater.from(mLauncher);
        // Inflation must come before the findViewById calls below, which need these child views to
        // exist.
        inflater.inflate(R.layout.clock_widget_image, mWidgetContainer, true);
        mWidgetContainer.primaryColor = -14935011;
        mWidgetContainer.secondaryColor = -14935011;
        firstImage = findViewById(R.id.image_clock_first);
        secondImage = findViewById(R.id.image_clock_second);
        thirdImage = findViewById(R.id.image_clock_third);
        fourthImage = findViewById(R.id.image_clock_fourth);

        tickRunnable = new f0(this, 18);

        handler = new Handler();
        intent = ClockView.getClockIntent(context);

        // Clicks on the whole widget and on the fourth image both go to onClick and open the same
        // clock intent.
        setOnClickListener(this);
        fourthImage.setOnClickListener(this);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_ios_clock);
    }

    @Override
    public final void onAttachedToWindow() {
        Handler handler;
        f0 tickRunnable;

        // Posts an immediate refresh so the clock is current as soon as it is attached.
        if (!((handler = this.handler) == null || (tickRunnable = this.tickRunnable) == null)) {
            handler.post(tickRunnable);
        }

        ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
        if (secondTickRunnable == null) {
            secondTickRunnable = new DeferredActionRunnable(this, 17);
        }
        // Schedules a one-off runnable on the view's queue 2000 ms after each attach.
        postDelayed(new ActionRunnable(this, 20), 2000);

        super.onAttachedToWindow();
    }

    @Override
    public final void onClick(View view) {
        Intent intent = this.intent;
        // A null intent makes clicks do nothing, and any exception from startActivity, such as no
        // matching activity, is swallowed.
        if (null != intent) {
            try {
                getContext().startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        Handler handler;
        f0 tickRunnable;
        // Unregistering comes first so no clock callback can re-post the runnables after they are
        // cancelled below.
        ClockReceiverRegistry.unRegisterForActionLock(this);
        if (!((handler = this.handler) == null || (tickRunnable = this.tickRunnable) == null)) {
            handler.removeCallbacks(tickRunnable);
        }

        DeferredActionRunnable secondTickRunnable;
        if (!((secondTickRunnable = this.secondTickRunnable) == null || handler == null)) {
            // The second tick was posted with View.post, so it must be removed with
            // View.removeCallbacks rather than through handler.
            removeCallbacks(secondTickRunnable);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = mWidgetContainer.getLayoutParams();
        // Fallback size, the smaller side of the container's params, kept when neither span source
        // below is usable.
        int min = Math.min(lp.height, lp.width);
        ViewGroup.LayoutParams lp1 = getLayoutParams();
        View view = this;
        // Climbs at most six ancestors looking for CellLayout.LayoutParams and stops at a null
        // parent; those spans matter only when this widget's own spans are unset.
        for (int depth = 0; depth < 6 && !(lp1 instanceof CellLayout.LayoutParams); depth++) {
            view = (ViewGroup) view.getParent();
            if (view == null) {
                break;
            }
            lp1 = view.getLayoutParams();
        }
        if (mCellHSpan <= 0 || mCellVSpan <= 0) {
            if (lp1 instanceof CellLayout.LayoutParams) {
                CellLayout.LayoutParams lp2 = (CellLayout.LayoutParams) lp1;
                min = Math.min((lp.height / lp2.cellVSpan) * 2, (lp.width / lp2.cellHSpan) * 2);
            }
        } else {
            // Example: spans 2x2, lp.height 400, lp.width 380, spec width 400 give min(400/2*2 =
            // 400, 400/2*2 - (400 - 380) = 380) = 380.
            min = Math.min((lp.height / mCellVSpan) * 2, (MeasureSpec.getSize(widthMeasureSpec) / mCellHSpan) * 2 - (MeasureSpec.getSize(widthMeasureSpec) - lp.width));
        }
        // Five percent of the side on every edge, truncated: 380 gives 19 px.
        int padding = (int) (((float) min) * 0.05f);
        mWidgetContainer.setPadding(padding, padding, padding, padding);
        // Both specs are EXACTLY min, so the container is always square whatever specs this view
        // received.
        mWidgetContainer.measure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onTimeChange() {
        f0 tickRunnable = this.tickRunnable;
        if (tickRunnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                // The main runnable is posted regardless of position; only the second tick is
                // gated on the widget's centre.
                handler.post(tickRunnable);
                DeferredActionRunnable secondTickRunnable;
                if ((secondTickRunnable = this.secondTickRunnable) != null) {
                    removeCallbacks(secondTickRunnable);
                    // Only run the second-hand update while the widget's centre is on screen
                    int[] outPos = new int[2];
                    getLocationInWindow(outPos);
                    // Example: a left edge at x = -300 with width 400 gives centre -100, which
                    // fails the > 0 test, so the second tick stays cancelled.
                    outPos[0] += getWidth() / 2;
                    outPos[1] += getHeight() / 2;
                    int centerX = outPos[0];
                    if (centerX > 0 && centerX <= screenWidth) {
                        int centerY = outPos[1];
                        if (centerY > 0 && centerY <= screenHeight) {
                            post(secondTickRunnable);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onTimeTick() {
        // Minute ticks and time changes share one refresh path.
        onTimeChange();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        f0 tickRunnable = this.tickRunnable;
        Handler handler = this.handler;
        // 0 is View.VISIBLE and 8 is View.GONE; View.INVISIBLE (4) matches neither branch, so
        // registration and pending runnables are left as they are.
        if (visibility == 0) {
            if (!(null == tickRunnable || null == handler)) {
                handler.post(tickRunnable);
                ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
                DeferredActionRunnable secondTick = this.secondTickRunnable;
                if (secondTick != null) {
                    int[] outPos = new int[2];
                    getLocationInWindow(outPos);
                    outPos[0] += getWidth() / 2;
                    outPos[1] += getHeight() / 2;
                    int centerX = outPos[0];
                    if (centerX > 0 && centerX <= screenWidth) {
                        int centerY = outPos[1];
                        if (centerY > 0 && centerY <= screenHeight) {
                            post(secondTick);
                        }
                    }
                }
            }
        } else if (8 == visibility && null != tickRunnable && null != handler) {
            // Mirrors onDetachedFromWindow so a GONE window stops receiving clock callbacks and
            // runs nothing.
            ClockReceiverRegistry.unRegisterForActionLock(this);
            handler.removeCallbacks(tickRunnable);
            DeferredActionRunnable secondTickRunnable;
            if ((secondTickRunnable = this.secondTickRunnable) != null) {
                removeCallbacks(secondTickRunnable);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void removeSecondUpdate() {
        // Cancels only a pending second tick; the main runnable and the listener registration stay
        // as they are.
        DeferredActionRunnable dr = this.secondTickRunnable;
        if (dr != null) {
            removeCallbacks(dr);
        }
    }

    @Override
    public final void updateColorMode() {
        super.updateColorMode();
        // mDark is forced true after the superclass runs, overriding whatever it set, and the
        // white drawables are applied every time.
        this.mDark = true;

        firstImage.setImageResource(R.drawable.img_white_clock_01);
        secondImage.setImageResource(R.drawable.img_white_clock_021);
        thirdImage.setImageResource(R.drawable.img_white_clock_03);
        fourthImage.setImageResource(R.drawable.img_white_clock_btn);
    }
}
