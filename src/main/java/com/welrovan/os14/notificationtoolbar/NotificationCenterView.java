package com.welrovan.os14.notificationtoolbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.AnimatorEndListener;
import app.notification.NotificationListAdapter;
import app.notification.NotificationSwipeCallback;
import app.notification.OverlayAnimatorListener;
import app.notification.PreDrawListener;
import app.notification.ScrollListener;
import app.notification.TouchListener;
import app.notification.WorkerThread;
import callback.AdapterListener;

import com.welrovan.os14.launcher.Utilities;

import java.util.ArrayList;

/**
 * The pull-down notification center: the notification list above a footer bar that is dragged up
 * to close it.
 */
public class NotificationCenterView extends RelativeLayout {
    /** 1 while a center is open, else 0. */
    public static int state;
    /** The blurred wallpaper behind the cards; none until it is set. */
    public Bitmap blurSource;
    public final RecyclerView container;
    public final View footerView;
    public final ArrayList groupList = new ArrayList();
    public final ArrayList notificationList = new ArrayList();
    public final NotificationListAdapter adapter;
    private float downY;

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new View(context);
        footerView.setId(View.generateViewId());
        footerView.setBackgroundColor(0x66FFFFFF);
        footerView.setOnTouchListener(new TouchListener(this, 0));
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, Utilities.pxFromDp(40.0f, getResources().getDisplayMetrics()));
        footerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(footerView, footerParams);
        container = new RecyclerView(context);
        container.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotificationListAdapter(context, notificationList, groupList, new AdapterListener(this));
        container.setAdapter(adapter);
        new ItemTouchHelper(new NotificationSwipeCallback(adapter)).attachToRecyclerView(container);
        container.addOnScrollListener(new ScrollListener(this));
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParams.addRule(ABOVE, footerView.getId());
        addView(container, listParams);
        getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
    }

    /** Loads the notifications each time the center is shown in a window. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new WorkerThread(this, 1).start();
    }

    /** Dragging the footer moves the center up; on release it settles open or closed. */
    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(Math.min(0, event.getRawY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag(getTranslationY() > -getHeight() / 4.0f);
                break;
        }
    }

    /** Slides fully down (open) or up out of sight (closed, then hidden). */
    public void finishDrag(boolean open) {
        state = open ? 1 : 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, open ? 0 : -getHeight());
        animator.addListener(open ? new OverlayAnimatorListener(this) : new AnimatorEndListener(this, 0));
        animator.start();
    }

    /** Closes the center, sliding it up when animate is set, else at once. */
    public void close(boolean animate) {
        if (animate) {
            finishDrag(false);
            return;
        }
        state = 0;
        setTranslationY(-getHeight());
        new AnimatorEndListener(this, 0).onAnimationEnd(null);
    }
}
