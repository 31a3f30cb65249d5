/*
 * A full-height panel kept above the screen and dragged down through handleTouch; on release
 * finishDrag animates it open or calls close, and the static state tracks closed, dragging or
 * open. Its rows come from an adapter over notificationList and groupList, and the footer, scroll
 * and animator listeners all take this view as their target. The blurred wallpaper is read at
 * construction and refreshed through a provider registration lasting from attach to detach.
 */
package com.welrovan.os14.notificationtoolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import android.widget.RelativeLayout;

import app.blur.BlurWallpaperProvider;
import app.notification.AnimatorEndListener;
import app.notification.NotificationListAdapter;
import app.notification.OverlayAnimatorListener;
import app.notification.PreDrawListener;
import app.notification.ScrollListener;
import app.notification.TouchListener;
import app.notification.WorkerThread;

import com.welrovan.os14.launcher.Utilities;

/** The notification center pulled down over the home screen. */
public class NotificationCenterView extends FrameLayout implements app.blur.BlurOffsetListener {
    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The rows: a list bound to the two lists CallbackTask refills, swiped rows dismissed
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        // Field initializers run before this body even though the fields are declared further
        // down, so the adapter gets the same list objects the fields hold.
        adapter = new NotificationListAdapter(context, notificationList, groupList, new callback.AdapterListener(this));
        list.setAdapter(adapter);
        new androidx.recyclerview.widget.ItemTouchHelper(new app.notification.NotificationSwipeCallback(adapter)).attachToRecyclerView(list);
        container = list;
        // The footer under the list is the handle that drags the centre closed; it grows once the list is at its end
        RelativeLayout frame = new RelativeLayout(context);
        footerView = new View(context);
        // The footer needs an id so the list can be laid out ABOVE it.
        footerView.setId(View.generateViewId());
        footerView.setBackgroundColor(0x33FFFFFF);
        footerView.setOnTouchListener(new TouchListener(this, 0));
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                Utilities.pxFromDp(40.0f, getResources().getDisplayMetrics()));
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        frame.addView(footerView, footerParams);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The list fills only the space above the footer, so the footer always stays visible at
        // the bottom.
        listParams.addRule(RelativeLayout.ABOVE, footerView.getId());
        frame.addView(list, listParams);
        list.addOnScrollListener(new ScrollListener(this));
        addView(frame);
        // The cards show the blurred wallpaper, redrawn before each frame; a new wallpaper replaces it
        blurSource = BlurWallpaperProvider.getInstance(context).blurredWallpaper;
        getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        new WorkerThread(this, 1).start();
    }

    /** Once in the overlay, the centre waits above the screen on its crop of the wallpaper. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so it runs on a later pass of the main loop rather than inside the attach
        // callback.
        post(new app.blur.DispatchRunnable(this, 8));
        // Paired with the removal in onDetachedFromWindow, so a detached view gets no wallpaper
        // callbacks and the provider does not keep it.
        BlurWallpaperProvider.getInstance(getContext()).listeners.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BlurWallpaperProvider.getInstance(getContext()).listeners.remove(this);
    }

    /** Hides the shown notification centre, sliding it up first when animate is set; then the overlay lets touches through. */
    public void close(boolean animate) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        // state is static, so it is shared by every instance and reads closed from the moment the
        // slide starts.
        state = 0;
        // Slides up by the full height; with animate false the duration is 0, so it jumps but
        // still passes through the end listener.
        animate().translationY(-getHeight()).setDuration(animate ? 300 : 0).setListener(new AnimatorEndListener(this, 0)).start();
    }

    /** 0 closed, 1 being dragged, 2 open. */
    public static int state;
    public final ArrayList groupList = new ArrayList();
    public final ArrayList notificationList = new ArrayList();
    public NotificationListAdapter adapter;
    /** The blurred wallpaper behind the rows; null leaves them unblurred. */
    public Bitmap blurSource;
    /** The rows' parent, and the footer under the list. */
    public ViewGroup container;
    public View footerView;
    private float lastY;

    /** The centre follows the finger up and down; on release it settles open or closed. */
    public void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getRawY();
            state = 1;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Raw screen Y is used because the view itself moves; each move adds the finger's
            // change and is capped at 0, so the centre can go up past the top but never below
            // open.
            setTranslationY(Math.min(0, getTranslationY() + event.getRawY() - lastY));
            lastY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Opens when less than a quarter of the height is hidden, e.g. height 2000:
            // translation -400 opens, -600 closes.
            finishDrag(getTranslationY() > -getHeight() / 4f);
        }
    }

    /** Settles the dragged centre open (at 0) or closed. */
    public void finishDrag(boolean open) {
        state = open ? 2 : 0;
        if (open) {
            animate().translationY(0).setDuration(300).setListener(new OverlayAnimatorListener(this)).start();
        } else {
            // close returns early on a view that is not visible, so there the drag only sets
            // state.
            close(true);
        }
    }

    @Override
    public void onWallpaperChanged() {
        blurSource = BlurWallpaperProvider.getInstance(getContext()).blurredWallpaper;
        // postInvalidate can be called from any thread, so a provider callback off the main thread
        // still redraws.
        postInvalidate();
    }

    @Override
    public void onOffsetChanged(float offset) {
    }

    /** The wallpaper cropped to this view, kept as its background. */
    public android.graphics.drawable.Drawable wallpaperBackground;
}
