/*
 * Runs the sidebar as an overlay view that starts invisible over a translucent dark backdrop. A
 * separate edge view, meant for its own overlay window from edgeParams, turns a long enough drag
 * to the right into open(), and a tap on the backdrop calls close(). open() rebuilds the content
 * only on first use or after configChanged is set: it shows a loading bar and posts the rest of
 * the setup. open() and close() switch the overlay service's centre touch area in step with
 * visibility.
 */
package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.launcher.actions.DispatchingRunnable;
import app.launcher.callbacks.DispatchRunnable;
import app.ui.actions.DispatchingClickListener;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;
import selection.SelectAppsController;

/**
 * The sidebar over other apps, opened by a pull to the right from the left edge strip: a loading bar
 * until its content view (the sections its editor keeps, the weather among them, on a blurred panel) is ready.
 */
public class SidebarLayoutCustom extends FrameLayout {
    public View contentView;
    public View loadingBar;
    /** Set when the sidebar's item list was edited and is to be read again. */
    public static boolean configChanged;
    public ToolboxWeatherView weatherWidget;
    /** The strip along the left edge whose pull to the right opens the sidebar. */
    public final View edgeView;
    private float mDownX;

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
        // An alpha of 0x99 is 153 of 255, about 60% black.
        setBackgroundColor(0x99000000);
        // A tap beside the content closes the sidebar.
        setOnClickListener(v -> close());
        edgeView = new View(context);
        // Down stores the start in mDownX and up measures the drag from it. Returning true for
        // every event keeps the later events coming, since a view that refuses the down gets
        // nothing more from that gesture.
        edgeView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = event.getRawX();
            } else if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() - mDownX > getResources().getDisplayMetrics().density * 48) {
                open();
            }
            return true;
        });
    }

    /** The edge strip's window: the left edge, width pixels wide. */
    public static WindowManager.LayoutParams edgeParams(int width) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START;
        return params;
    }

    /** Shows the sidebar, building its sections first when new or edited, and fetches the weather for its section. */
    public void open() {
        if (contentView == null || configChanged) {
            // Cleared before the rebuild, so one edit causes exactly one rebuild.
            configChanged = false;
            removeAllViews();
            contentView = buildContent();
            contentView.setVisibility(INVISIBLE);
            loadingBar = new ProgressBar(getContext());
            addView(loadingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Posted, so it runs on a later turn of the main thread, after this method has made
            // the sidebar visible with the loading bar.
            post(new DispatchingRunnable(new SelectAppsController(this), 9));
        }
        setVisibility(VISIBLE);
        // Kept paired with close(), which sets it back to false.
        OverlayService.instance.setCenterTouchable(true);
        if (weatherWidget != null) {
            WidgetWeatherActivity.fetchForChosenCity(getContext(), code -> new DispatchRunnable(7, this, WidgetWeatherActivity.getPlace(getContext())));
        }
    }

    public void close() {
        setVisibility(INVISIBLE);
        OverlayService.instance.setCenterTouchable(false);
    }

    /** The Edit button, then a titled section per entry the editor keeps ("sidebar_list_cfg"), in order. */
    private View buildContent() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Being clickable, the content panel takes its own taps, so only taps outside it reach the
        // backdrop's close listener.
        content.setClickable(true);
        content.setPadding(32, 32, 32, 32);
        TextView edit = new TextView(getContext());
        edit.setText(R.string.sidebar_edit);
        edit.setTextColor(0xFF8AB4F8);
        edit.setOnClickListener(new DispatchingClickListener(this, 7));
        content.addView(edit);
        List<String> all = Arrays.asList(getResources().getStringArray(R.array.sidebar_items));
        String saved = getContext().getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null);
        // Reset before the loop, so a build without the weather entry leaves no old widget for
        // open() to fetch for.
        weatherWidget = null;
        for (String item : saved == null ? all : Arrays.asList(saved.split(";"))) {
            // Empty entries, for example from ';;' in the saved text, make no section.
            if (item.isEmpty()) {
                continue;
            }
            TextView title = new TextView(getContext());
            title.setText(item);
            title.setTextColor(0xFFFFFFFF);
            title.setTextSize(18);
            title.setPadding(0, 32, 0, 8);
            content.addView(title);
            // all.get(0) needs a non-empty resource array; an entry counts as the weather only
            // when it exactly matches that first resource entry.
            if (item.equals(all.get(0))) {
                // The first entry is the weather.
                weatherWidget = new ToolboxWeatherView(getContext(), null);
                weatherWidget.setTextColor(0xFFFFFFFF);
                content.addView(weatherWidget);
            }
        }
        // The sections sit on the menu's panel of the blurred wallpaper behind it.
        BlurConstraintLayout panel = new BlurConstraintLayout(getContext(), null);
        // The panel is 300dp wide at the left edge, which is 900 px at density 3.
        panel.setLayoutParams(new LayoutParams((int) (getResources().getDisplayMetrics().density * 300), LayoutParams.MATCH_PARENT, Gravity.START));
        panel.addView(content, new BlurConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return panel;
    }
}
