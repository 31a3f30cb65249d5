package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.blur.DispatchRunnable;

/** A switch whose thumb slides between off (position 0) and on (1). */
public class Switch extends View {
    public static final int ANIM_DURATION = 200;
    public boolean checked;
    public float position;
    public float startPosition;
    public long startTime;
    public float duration = ANIM_DURATION;
    public final Interpolator interpolator = new DecelerateInterpolator();
    public boolean running;
    // the animation step, DispatchRunnable(this, 4)
    public Runnable updater = new DispatchRunnable(this, 4);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the thumb from where it is to the new state. */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        startPosition = position;
        startTime = SystemClock.uptimeMillis();
        running = true;
        removeCallbacks(updater);
        post(updater);
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(updater);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // the track: green when on, grey when off; the white thumb rides on it
        paint.setColor(checked ? Color.rgb(52, 199, 89) : Color.rgb(170, 170, 170));
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(h / 2 + (getWidth() - h) * position, h / 2, h / 2 - 4, paint);
    }
}
