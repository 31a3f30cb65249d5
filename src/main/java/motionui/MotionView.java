/*
 * Draws a circle that moves left to right as the shared animation progress goes from 0 to 1. While
 * playing, it loops once every duration.
 */
package motionui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/** Shows the picture motion: a plain shape stands in for the picture and moves as the motion runs. */
public class MotionView extends View {
    public final MotionRenderer renderer = new MotionRenderer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private long startTime;
    // one frame, about every 16 ms while playing
    private final Runnable frame = () -> {
        float duration = renderer.animation.duration;
        // Progress is the elapsed time wrapped to one period: with a duration of 2000 and 4500 ms
        // elapsed, 500 / 2000 gives 0.25. duration must be at least 1, because a cast to 0 makes %
        // throw ArithmeticException.
        renderer.animation.progress = ((SystemClock.uptimeMillis() - startTime) % (long) duration) / duration;
        invalidate();
        if (playing) {
            postDelayed(this.frame, 16);
        }
    };

    public MotionView(Context context) {
        super(context);
        paint.setColor(Color.rgb(66, 133, 244));
    }

    /** Runs the motion over and over from where it is, or holds it. */
    public void play(boolean play) {
        playing = play;
        // Any queued frame is dropped first, so calling play twice never runs two loops.
        removeCallbacks(frame);
        if (play) {
            // startTime is moved back by the time already played. Resuming at 0.25 of 2000 ms sets
            // it 500 ms in the past.
            startTime = SystemClock.uptimeMillis() - (long) (renderer.animation.progress * renderer.animation.duration);
            post(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) / 4f;
        // The radius is a quarter of the shorter side, and x runs from size to the width minus
        // size. A 400 x 200 view moves the circle from 50 to 350 at a height of 100.
        canvas.drawCircle(size + (getWidth() - 2 * size) * renderer.animation.progress, getHeight() / 2f, size, paint);
    }
}
