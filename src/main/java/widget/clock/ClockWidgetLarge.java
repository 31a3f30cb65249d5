/*
 * Runs a large digital clock widget that also shows the battery level. init() inflates the layout,
 * finds the text views, sets fonts and colors, and creates the handler and refreshTask; before
 * init() runs, both are null and every post is skipped. Time callbacks from ClockReceiverRegistry,
 * attaching and becoming visible all post refreshTask on the handler, while BatteryObserved writes
 * the level into batteryText. Detaching or going GONE unregisters and cancels queued refreshes,
 * and onMeasure sizes the content from the cell span.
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

public final class ClockWidgetLarge extends OSBasicWidget implements BatteryObserved.BatteryObserver, ClockUpdateListener {

    public View contentView;
    public TextView batteryText;
    public TextView dayText;
    public TextView timeText;
    public TextView dateText;
    public TextView weekText;

    /**
     * Created in init() and bound to the Looper of the thread that calls it, so refreshTask runs
     * on that thread.
     */
    public Handler handler;
    public ClockUpdateRunnable refreshTask;
    public ClockWidgetLarge(Context context) {
        super(context, null);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_digital_clock);
    }

    @Override
    public final void onAttachedToWindow() {
        // Both are null before init(), so an early attach posts nothing; otherwise the clock is
        // refreshed at once on attach.
        if(handler!=null&&refreshTask!=null){
            handler.post(refreshTask);
        }
        ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
        super.onAttachedToWindow();
        BatteryObserved.getBatteryObserved(getContext()).addListener(this);
    }

    @Override
    public final void onBatteryChange(int level, int status) {
        // Only the level is shown, e.g. 85 becomes "85%"; status is ignored.
        batteryText.setText(level+"%");
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        // Reverses onAttachedToWindow, and cancels any queued refresh so none runs after detach.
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
        // The widget's own span wins: the content is two cells tall and four cells wide, minus the
        // width spec's unused space. E.g. width spec 400, mCellHSpan 4, container 360x180,
        // mCellVSpan 2: height (180/2)*2 = 180, width (400/4)*4 - (400-360) = 360. Integer
        // division truncates.
        if (this.mCellHSpan > 0 && this.mCellVSpan > 0) {
            height = (containerLayoutParams.height / this.mCellVSpan) * 2;
            width = (View.MeasureSpec.getSize(widthMeasureSpec) / this.mCellHSpan)*4-(View.MeasureSpec.getSize(widthMeasureSpec)-containerLayoutParams.width);
        } else if(layoutParams instanceof CellLayout.LayoutParams){
            CellLayout.LayoutParams cellLayoutParams = (CellLayout.LayoutParams) layoutParams;
            height = (containerLayoutParams.height / cellLayoutParams.cellVSpan) * 2;
            width = (containerLayoutParams.width / cellLayoutParams.cellHSpan)*4;
        }
        // The content gets exactly width by height.
        this.contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }


    @Override
    public final void init() {
        super.init();
        // Must come before the findViewById calls, which only see views once they are inflated
        // into mWidgetContainer.
        View.inflate(this.mLauncher, R.layout.clock_widget_large, this.mWidgetContainer);
        this.contentView = findViewById(R.id.clock_content);
        this.batteryText=findViewById(R.id.clock_battery);
        // A tap on the battery level opens the battery settings
        batteryText.setOnClickListener(new app.launcher.callbacks.DispatchClickListener(mLauncher, 0));
        this.dayText=findViewById(R.id.clock_day);
        this.timeText=findViewById(R.id.clock_time);
        this.dateText=findViewById(R.id.clock_date);
        this.weekText=findViewById(R.id.clock_week);
        monthText=findViewById(R.id.clock_month);
        Typeface createFromAsset = Typeface.createFromAsset(mLauncher.getAssets(), "fonts/Debby.otf");
        Typeface createFromAsset2 = Typeface.createFromAsset(mLauncher.getAssets(), "fonts/Aileron-Bold.ttf");
        timeText.setTypeface(createFromAsset);
        dateText.setTypeface(createFromAsset2);
        weekText.setTypeface(createFromAsset2);
        monthText.setTypeface(createFromAsset2);
        // ARGB white at alpha 0x66, about 40% opacity, which dims the date, week and month text.
        dateText.setTextColor(0x66ffffff);
        weekText.setTextColor(0x66ffffff);
        monthText.setTextColor(0x66ffffff);
        mBlurDrawable = new BlurDrawable(this.mLauncher.mBlurWallpaperProvider,
                getResources().getDimensionPixelSize(2131167243), 3);
        mWidgetContainer.setBackgroundResource(R.drawable.clock_widget_bg);

        // Created after the views are found; until then, the null guards in the callbacks skip
        // every post.
        refreshTask=new ClockUpdateRunnable(this,14);
        handler=new Handler();
        clockIntent=ClockView.getClockIntent(mLauncher);
    contentView.setOnClickListener(new ClockClickListener(this,15));
    }

    public Intent clockIntent;
    public TextView monthText;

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
        // A tick is treated like a time change and posts one refresh.
        onTimeChange();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Only VISIBLE and GONE act; INVISIBLE leaves registration and queued refreshes unchanged.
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
