package widget.clock;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import clockupdate.ClockReceiverRegistry;
import clockupdate.ClockUpdateListener;
import com.android.customization.model.color.DeferredActionRunnable;
import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.widget.clock.ClockView;

/** A text clock: the time over the date, refreshed by the clock broadcasts; a tap opens the clock app. */
public class TextClockView extends LinearLayout implements ClockUpdateListener {
    public final TextView timeText;
    public final TextView dateText;
    public final Intent clickIntent;
    private final DeferredActionRunnable refreshTask = new DeferredActionRunnable(this, 15);

    public TextClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        timeText = new TextView(context);
        timeText.setTextSize(40);
        dateText = new TextView(context);
        addView(timeText);
        addView(dateText);
        clickIntent = ClockView.getClockIntent(context);
        setOnClickListener(new ViewClickDispatcher(this, 19));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
        post(refreshTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        ClockReceiverRegistry.unRegisterForActionLock(this);
        removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeTick() {
        post(refreshTask);
    }

    @Override
    public void onTimeChange() {
        post(refreshTask);
    }

    @Override
    public void onDateChange() {
        post(refreshTask);
    }

    @Override
    public void removeSecondUpdate() {
        removeCallbacks(refreshTask);
    }
}
