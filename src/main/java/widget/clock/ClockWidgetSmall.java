/*
 * Shows a small digital clock widget with a battery level, laid out from clock_widget_small with
 * no span-based measuring of its own. init() finds the views, sets fonts and colors, and creates
 * the handler and refreshTask; both stay null before that, so the callbacks post nothing. Time
 * callbacks from ClockReceiverRegistry, attaching and becoming VISIBLE post refreshTask on the
 * handler, and BatteryObserved writes the level into batteryText; detaching or going GONE
 * unregisters and cancels pending posts.
 */
package widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import clockupdate.ClockReceiverRegistry;
import clockupdate.ClockUpdateListener;
import com.android.customization.model.color.DeferredActionRunnable;
import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import app.blur.BlurDrawable;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.util.BatteryObserved;
import com.welrovan.os14.widget.OSBasicWidget;
import com.welrovan.os14.widget.clock.ClockView;

public final class ClockWidgetSmall extends OSBasicWidget implements BatteryObserved.BatteryObserver, ClockUpdateListener {

    public View contentView;
    public TextView batteryText;
    public TextView dayText;
    public TextView timeText;
    public TextView dateText;
    public TextView weekText;

    /**
     * Bound in init() to the calling thread's Looper; refreshTask is always posted through it.
     */
    public Handler handler;
    public DeferredActionRunnable refreshTask;
    public ClockWidgetSmall(Context context) {
        super(context, null);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_digital_clock);
    }

    @Override
    public final void onAttachedToWindow() {
        // Skipped if init() has not run yet; otherwise the display is refreshed on attach.
        if(handler!=null&&refreshTask!=null){
            handler.post(refreshTask);
        }
        ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
        super.onAttachedToWindow();
        BatteryObserved.getBatteryObserved(getContext()).addListener(this);
    }

    @Override
    public final void onBatteryChange(int level, int status) {
        // Shows only the level plus a percent sign, e.g. 7 becomes "7%"; status is ignored.
        batteryText.setText(level+"%");
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        // Reverses the attach steps; removing the callbacks drops any refresh still queued.
        ClockReceiverRegistry.unRegisterForActionLock(this);
        if(handler!=null&&refreshTask!=null){
            handler.removeCallbacks(refreshTask);
        }
        super.onDetachedFromWindow();
        BatteryObserved.getBatteryObserved(getContext()).removeListener(this);
    }

    @Override
    public final void init() {
        super.init();
        // Inflating first lets the findViewById calls below find the layout's views.
        View.inflate(this.mLauncher, R.layout.clock_widget_small, this.mWidgetContainer);
        this.contentView = findViewById(R.id.clock_content);
        this.batteryText=findViewById(R.id.clock_battery);
        // A tap on the battery level opens the battery settings
        batteryText.setOnClickListener(new app.launcher.callbacks.DispatchClickListener(mLauncher, 0));
        this.dayText=findViewById(R.id.clock_day);
        this.timeText=findViewById(R.id.clock_time);
        this.dateText=findViewById(R.id.clock_date);
        this.weekText=findViewById(R.id.clock_week);
        Typeface createFromAsset = Typeface.createFromAsset(mLauncher.getAssets(), "fonts/Debby.otf");
        Typeface createFromAsset2 = Typeface.createFromAsset(mLauncher.getAssets(), "fonts/Aileron-Bold.ttf");
        timeText.setTypeface(createFromAsset);
        dateText.setTypeface(createFromAsset2);
        weekText.setTypeface(createFromAsset2);
        // ARGB white at alpha 0x66, about 40% opacity.
        dateText.setTextColor(0x66ffffff);
        weekText.setTextColor(0x66ffffff);
        mBlurDrawable = new BlurDrawable(this.mLauncher.mBlurWallpaperProvider,
                getResources().getDimensionPixelSize(2131167243), 3);
        mWidgetContainer.setBackgroundResource(R.drawable.clock_widget_small_bg);

        // Created after every view is found; the null checks in the callbacks depend on this
        // order.
        refreshTask=new DeferredActionRunnable(this,14);
        handler=new Handler();
        clockIntent=ClockView.getClockIntent(mLauncher);
        contentView.setOnClickListener(new ViewClickDispatcher(this,18));
    }

    public Intent clockIntent;

    @Override
    public final void removeSecondUpdate() {

    }

    @Override
    public final void onTimeChange() {
        if(handler!=null&&refreshTask!=null){
            handler.post(refreshTask);
        }
    }

    @Override
    public final void onTimeTick() {
        // Handled exactly like a time change.
        onTimeChange();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Only VISIBLE and GONE act; INVISIBLE keeps the listener and any queued refresh.
        if (VISIBLE == visibility) {
            if(refreshTask!=null&&handler!=null){
                handler.post(refreshTask);
                ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
            }
        } else if (GONE == visibility) {
            if(refreshTask!=null&&handler!=null){
                ClockReceiverRegistry.unRegisterForActionLock(this);
                handler.removeCallbacks(refreshTask);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }
}
