/*
 * Draws one expanding, fading ring while its repeating animator runs, and nothing otherwise. Each
 * animator frame invalidates the view, and onDraw reads the animated fraction to size and fade the
 * ring. Clicks go through LauncherActionClickListener, which starts or cancels the animator and
 * stores the flag through the static accessors.
 */
package com.welrovan.os14.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Behind the loading screen: waves of rings spreading from the centre while shown; a tap toggles them. */
public class LauncherLoadingRippleBackground extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mWave = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Changed only through setWaveShowing by the click listener; the start and cancel methods
     * leave it alone.
     */
    private boolean mWaveShowing;

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(0xFFFFFFFF);
        mWave.setDuration(1500).setRepeatCount(ValueAnimator.INFINITE);
        mWave.addUpdateListener(a -> invalidate());
        setOnClickListener(new LauncherActionClickListener(this, 3));
    }

    static boolean isWaveShowing(LauncherLoadingRippleBackground view) {
        return view.mWaveShowing;
    }

    static void setWaveShowing(LauncherLoadingRippleBackground view, boolean showing) {
        view.mWaveShowing = showing;
    }

    public void showWaveAnimation() {
        mWave.start();
    }

    public void clearWaveAnimation() {
        mWave.cancel();
        // Redraws once after cancelling so the last ring is cleared, because onDraw draws nothing
        // once the animator has stopped.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mWave.isRunning()) {
            float f = (Float) mWave.getAnimatedValue();
            // Example: at fraction 0.25 the alpha is 191 and the radius is an eighth of the larger
            // side. At fraction 1 the ring is fully transparent at half the larger side.
            mPaint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, f * Math.max(getWidth(), getHeight()) / 2f, mPaint);
        }
    }
}
