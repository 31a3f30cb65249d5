package com.welrovan.os14.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

/** The dock along the bottom of the home screen; its icons sit in one CellLayout row. */
public class Hotseat extends FrameLayout {

    public final Launcher mLauncher;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (velocityY < 0 && Math.abs(velocityY) > Math.abs(velocityX)) {
                    onSwipeUp();
                    return true;
                }
                return false;
            }
        });
    }

    private final GestureDetector mGestures;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGestures.onTouchEvent(ev)) {
            // A swipe up that starts on the dock is only the dock's: the button it started on gets no click.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A swipe up on the dock opens the app chosen for it in the settings ("App for swipe up") once
     * the gesture is on; until then it asks to turn the gesture on (MultiActionDialogListener 0).
     */
    void onSwipeUp() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mLauncher);
        if (!prefs.getBoolean(DockGesturesInfo.SWIPE_UP, false)) {
            new AlertDialog.Builder(mLauncher).setMessage(R.string.dock_swipe_up_message).setPositiveButton(android.R.string.ok,
                    new MultiActionDialogListener(new DockGesturesInfo(mLauncher, DockGesturesInfo.SWIPE_UP), 0)).show();
            return;
        }
        String app = prefs.getString("pref_screen_3", null);
        if (app != null) {
            try {
                mLauncher.startActivity(Intent.parseUri(app, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                // The chosen app went away.
            }
        }
    }

    /** Puts the dock's buttons in its row: voice, search and all apps; the Launcher wires search and all apps. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        CellLayout layout = findViewById(R.id.layout);
        addButton(layout, R.id.voice_button, R.string.voice_button, 0).setOnClickListener(new FolderAddAppsClickListener(this, 1));
        addButton(layout, R.id.search_button, R.string.search_button, 1);
        addButton(layout, R.id.all_apps_button, R.string.all_apps_button, 3);
    }

    private Button addButton(CellLayout layout, int id, int text, int cellX) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        layout.addViewToCellLayout(button, cellX, 0);
        return button;
    }
}
