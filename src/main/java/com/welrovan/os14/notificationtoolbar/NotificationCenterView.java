package com.welrovan.os14.notificationtoolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.notification.NotificationListAdapter;

/** The notification center pulled down over the home screen. */
public class NotificationCenterView extends FrameLayout {
    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The rows: a list bound to the two lists CallbackTask refills, swiped rows dismissed
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        adapter = new NotificationListAdapter(context, notificationList, groupList, new callback.AdapterListener(this));
        list.setAdapter(adapter);
        new androidx.recyclerview.widget.ItemTouchHelper(new app.notification.NotificationSwipeCallback(adapter)).attachToRecyclerView(list);
        container = list;
        addView(list);
    }

    /** Hides the notification centre, sliding it up first when animate is set. */
    public void close(boolean animate) {
        if (animate) {
            animate().translationY(-getHeight()).withEndAction(() -> setVisibility(GONE)).start();
        } else {
            setVisibility(GONE);
        }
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
            setTranslationY(Math.min(0, getTranslationY() + event.getRawY() - lastY));
            lastY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            finishDrag(getTranslationY() > -getHeight() / 4f);
        }
    }

    /** Settles the dragged centre open (at 0) or closed. */
    public void finishDrag(boolean open) {
        state = open ? 2 : 0;
        if (open) {
            animate().translationY(0).start();
        } else {
            close(true);
        }
    }

    /** The wallpaper cropped to this view, kept as its background. */
    public android.graphics.drawable.Drawable wallpaperBackground;
}
