/*
 * Drives a medium digital clock widget with a battery readout. Its views, fonts, handler and
 * refreshTask are set up in init(); the handler and task stay null until then, so the attach, time
 * and visibility callbacks post nothing before it. While attached and visible, each time callback
 * from ClockReceiverRegistry posts refreshTask, and BatteryObserved updates batteryText; detaching
 * or going GONE undoes the registration and drops pending posts. onMeasure gives the content a
 * fixed size derived from the widget's cell span.
 */
package widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.launcher.callbacks.ClockClickListener;
import clockupdate.ClockReceiverRegistry;
import clockupdate.ClockUpdateListener;
import com.facebook.ads.ClockUpdateRunnable;
import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.R;
import app.blur.BlurDrawable;
import com.welrovan.os14.launcher.util.BatteryObserved;
import com.welrovan.os14.widget.OSBasicWidget;
import com.welrovan.os14.widget.clock.ClockView;

public final class ClockWidgetMedium extends OSBasicWidget implements BatteryObserved.BatteryObserver, ClockUpdateListener {

    public View contentView;
    public TextView batteryText;
    public TextView dayText;
    public TextView timeText;
    public TextView dateText;
    public TextView weekText;

    /**
     * Made in init() on the calling thread's Looper; every post of refreshTask goes through it.
     */
    public Handler handler;
    public ClockUpdateRunnable refreshTask;
    public ClockWidgetMedium(Context context) {
        super(context, null);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_digital_clock);
    }

    @Override
    public final void onAttachedToWindow() {
        // Covers an attach that happens before init(); otherwise one refresh is queued right away.
        if(handler!=null&&refreshTask!=null){
            handler.post(refreshTask);
        }
        ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
        super.onAttachedToWindow();
        BatteryObserved.getBatteryObserved(getContext()).addListener(this);
    }

    @Override
    public final void onBatteryChange(int level, int status) {
        // Writes the level with a percent sign, e.g. 42 gives "42%"; status is unused.
        batteryText.setText(level+"%");
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        // Undoes the attach steps; removing the callbacks keeps a queued refresh from running on a
        // detached widget.
        ClockReceiverRegistry.unRegisterForActionLock(this);
        if(handler!=null&&refreshTask!=null){
            handler.removeCallbacks(refreshTask);
        }
        super.onDetachedFromWindow();
        BatteryObserved.getBatteryObserved(getContext()).removeListener(this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams containerLayoutParams = this.mWidgetContainer.getLayoutParams();
        int height = containerLayoutParams.height;
        int width = containerLayoutParams.width;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        View parentView = this;
        // Walk up a few parents to find the cell layout params of the widget
        for (int depth = 0; depth < 6 && !(layoutParams instanceof CellLayout.LayoutParams); depth++) {
            parentView = (ViewGroup) parentView.getParent();
            if (parentView == null) {
                break;
            }
            layoutParams = parentView.getLayoutParams();
        }
        // With its own span, the content is two cells tall and two cells wide, less the gap
        // between the width spec and the container. E.g. spec 400, mCellHSpan 2, container
        // 360x180, mCellVSpan 2: height (180/2)*2 = 180, width (400/2)*2 - (400-360) = 360.
        if (this.mCellHSpan > 0 && this.mCellVSpan > 0) {
            height = (containerLayoutParams.height / this.mCellVSpan) * 2;
            width = (View.MeasureSpec.getSize(widthMeasureSpec) / this.mCellHSpan)*2-(View.MeasureSpec.getSize(widthMeasureSpec)-containerLayoutParams.width);
        } else if(layoutParams instanceof CellLayout.LayoutParams){
            CellLayout.LayoutParams cellLayoutParams = (CellLayout.LayoutParams) layoutParams;
            height = (containerLayoutParams.height / cellLayoutParams.cellVSpan) * 2;
            width = (containerLayoutParams.width / cellLayoutParams.cellHSpan)*2;
        }
        // EXACTLY forces the computed size; when no span is found, that is the container's own
        // width and height.
        this.contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }


    @Override
    public final void init() {
        super.init();
        // Inflation has to happen before the view lookups, which search the inflated children.
        View.inflate(this.mLauncher, R.layout.clock_widget_medium, this.mWidgetContainer);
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
        // ARGB white with alpha 0x66, about 40% opacity, for the date and week text.
        dateText.setTextColor(0x66ffffff);
        weekText.setTextColor(0x66ffffff);
        mBlurDrawable = new BlurDrawable(this.mLauncher.mBlurWallpaperProvider,
                getResources().getDimensionPixelSize(2131167243), 3);
        mWidgetContainer.setBackgroundResource(R.drawable.clock_widget_bg);

        // Created only once the views exist, which the null checks elsewhere rely on.
        refreshTask=new ClockUpdateRunnable(this,15);
        handler=new Handler();
        clockIntent=ClockView.getClockIntent(mLauncher);
        contentView.setOnClickListener(new ClockClickListener(this,16));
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
        // Ticks take the same path as time changes: one posted refresh.
        onTimeChange();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // VISIBLE re-registers and refreshes, GONE unregisters and cancels; INVISIBLE changes
        // nothing.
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
