/*
 * A view that draws the current time as HH:mm:ss in white. It shows a new time only when
 * invalidated, for example by its ClockUpdater posted on handler.
 */
package clockwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;

/** A clock widget that ticks every second while running. */
public class ClockWidgetView extends View {
    public final ClockUpdater updater = new ClockUpdater(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockWidgetView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        // 48 is in raw pixels, not scaled by density.
        paint.setTextSize(48);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The y argument is the text baseline, so on a view 200 px tall the digits sit just above
        // y 100, starting at the left edge.
        canvas.drawText(DateFormat.format("HH:mm:ss", System.currentTimeMillis()).toString(), 0, getHeight() / 2.0F, paint);
    }
}
