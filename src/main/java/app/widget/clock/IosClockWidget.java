/*
 * Shows a 4x4 clock inflated through data binding into the launcher's widget container and keeps
 * it refreshed from clock callbacks. A private Handler carries the main tick runnable, while a
 * second-tick runnable goes through the view's own queue and is restarted only when the widget's
 * centre lies on screen. Attach and visible-window events post the main tick and register with
 * ClockReceiverRegistry; detach and GONE events unregister and cancel both runnables. onMeasure
 * sizes the container as a square from the cell span, padded by seven percent.
 */
package app.widget.clock;

import app.launcher.callbacks.ClockClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.databinding.ClockWidgetIos4x4Binding;
import com.welrovan.os14.widget.OSBasicWidget;
import com.welrovan.os14.widget.clock.ClockView;

import app.clicklistener.ClickHandler;
import com.facebook.ads.ClockUpdateRunnable;
import com.material.widget.CityClocksRunnable;
import androidx.core.app.IosClockTickStarter;
import clockupdate.ClockReceiverRegistry;
import clockupdate.ClockUpdateListener;

public final class IosClockWidget extends OSBasicWidget implements ClockUpdateListener {
    /**
     * Main refresh runnable; onTimeChange removes any pending copy before posting, so at most one
     * sits in handler's queue at a time.
     */
    public final CityClocksRunnable tickRunnable;
    public final Handler handler;
    public final ClockWidgetIos4x4Binding binding;
    public final Intent intent;
    /**
     * Built lazily on first attach and kept afterwards; posted and removed through the view's
     * queue, not handler.
     */
    public ClockUpdateRunnable secondTickRunnable;
    /**
     * Display size captured once at construction; bounds for the centre-on-screen test.
     */
    public final int screenWidth;
    public final int screenHeight;

    public IosClockWidget(Context context) {
        super(context, null);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        LayoutInflater inflater = LayoutInflater.from(mLauncher);
        // Attaches the inflated layout to mWidgetContainer; binding gives typed access to the
        // clockSecond views used below.
        binding = DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios_4x4, mWidgetContainer, true);
        mWidgetContainer.primaryColor = -14935011;
        mWidgetContainer.secondaryColor = -14935011;
        tickRunnable = new CityClocksRunnable(this, 17);

        handler = new Handler();
        intent = ClockView.getClockIntent(context);

        // One handler for clicks on the widget as a whole.
        setOnClickListener(new ClickHandler(this, 18));
        // One listener instance is shared by all four clockSecond views.
        ClockClickListener clickListener = new ClockClickListener(this, 20);
        binding.clockSecond1.setOnClickListener(clickListener);
        binding.clockSecond2.setOnClickListener(clickListener);
        binding.clockSecond3.setOnClickListener(clickListener);
        binding.clockSecond4.setOnClickListener(clickListener);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_ios_clock);
    }

    @Override
    public final void onAttachedToWindow() {
        Handler handler;
        CityClocksRunnable tickRunnable;

        // Posts an immediate refresh on attach so the clock is current at once.
        if (!((handler = this.handler) == null || (tickRunnable = this.tickRunnable) == null)) {
            handler.post(tickRunnable);
        }

        ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
        if (secondTickRunnable == null) {
            secondTickRunnable = new ClockUpdateRunnable(this, 18);
        }
        // Always true after the lazy creation above, so the delayed starter is scheduled on every
        // attach, 2000 ms later.
        if (secondTickRunnable != null) {
            postDelayed(new IosClockTickStarter(this, 23), 2000);
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        Handler handler;
        CityClocksRunnable tickRunnable;
        // Unregister before cancelling so no callback arriving now re-posts what is removed below.
        ClockReceiverRegistry.unRegisterForActionLock(this);

        if (!((handler = this.handler) == null || (tickRunnable = this.tickRunnable) == null)) {
            handler.removeCallbacks(tickRunnable);
        }
        ClockUpdateRunnable runnable = this.secondTickRunnable;
        if (runnable != null) {
            removeCallbacks(runnable);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = mWidgetContainer.getLayoutParams();
        // Fallback size used when neither span source below is usable.
        int min = Math.min(lp.width, lp.height);
        ViewGroup.LayoutParams lp1 = getLayoutParams();
        View view = this;
        // Searches at most six ancestors for CellLayout.LayoutParams, stopping at a null parent;
        // only read when this widget's own spans are unset.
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
            // Example: spans 4x4, lp.height 800, lp.width 760, spec width 800 give min(800/4*2 =
            // 400, 800/4*2 - (800 - 760) = 360) = 360.
            min = Math.min((lp.height / mCellVSpan) * 2, (MeasureSpec.getSize(widthMeasureSpec) / mCellHSpan) * 2 - (MeasureSpec.getSize(widthMeasureSpec) - lp.width));
        }
        // Seven percent of the side per edge, truncated: 360 gives 25 px.
        int padding = (int) (((float) min) * 0.07f);
        mWidgetContainer.setPadding(padding, padding, padding, padding);
        mWidgetContainer.measure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onTimeChange() {
        Handler handler;
        CityClocksRunnable tickRunnable;
        if (!(null == (handler = this.handler) || null == (tickRunnable = this.tickRunnable))) {
            // Removing before posting keeps a burst of callbacks from queueing several refreshes.
            handler.removeCallbacks(tickRunnable);
            handler.post(tickRunnable);
            ClockUpdateRunnable dr = this.secondTickRunnable;
            if (dr != null) {
                removeCallbacks(dr);
                // Only run the second-hand update while the widget's centre is on screen
                int[] outPos = new int[2];
                getLocationInWindow(outPos);
                // Shift the window position by half the size to get the centre, e.g. x 100 plus
                // width 600 / 2 gives 400, which passes if screenWidth is at least 400.
                outPos[0] = outPos[0] + (getWidth() / 2);
                outPos[1] = outPos[1] + (getHeight() / 2);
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

    @Override
    public final void onTimeTick() {
        // Minute ticks reuse the full time-change refresh.
        onTimeChange();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        final Handler handler = this.handler;
        final CityClocksRunnable tickRunnable = this.tickRunnable;
        // 0 is View.VISIBLE and 8 is View.GONE; View.INVISIBLE (4) changes nothing here.
        if (visibility == 0) {
            if (!(null == tickRunnable || null == handler)) {
                handler.post(tickRunnable);
                ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
                ClockUpdateRunnable dr = this.secondTickRunnable;
                if (dr != null) {
                    int[] outPos = new int[2];
                    getLocationInWindow(outPos);
                    outPos[0] = outPos[0] + (getWidth() / 2);
                    outPos[1] = outPos[1] + (getHeight() / 2);
                    int centerX = outPos[0];
                    if (centerX > 0 && centerX <= screenWidth) {
                        int centerY = outPos[1];
                        if (centerY > 0 && centerY <= screenHeight) {
                            post(secondTickRunnable);
                        }
                    }
                }
            }
        } else if (8 == visibility && null != tickRunnable && null != handler) {
            // Same teardown as detaching, so a GONE window receives no clock callbacks and runs no
            // ticks.
            ClockReceiverRegistry.unRegisterForActionLock(this);
            handler.removeCallbacks(tickRunnable);
            ClockUpdateRunnable dr2 = this.secondTickRunnable;
            if (dr2 != null) {
                removeCallbacks(dr2);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void removeSecondUpdate() {
        // Cancels only a pending second tick and leaves the main runnable and registration
        // untouched.
        ClockUpdateRunnable dr = this.secondTickRunnable;
        if (dr != null) {
            removeCallbacks(dr);
        }
    }

    @Override
    public final void updateColorMode() {
        // Only the superclass colour handling applies here.
        super.updateColorMode();
    }
}
