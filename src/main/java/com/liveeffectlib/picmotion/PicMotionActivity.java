package com.liveeffectlib.picmotion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import motionui.MotionViews;

/** Makes a still picture move; the play view follows the motion's progress. */
public class PicMotionActivity extends Activity {
    public MotionViews views;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // the progress tick, DispatchRunnable(this, 11)
    public Runnable progressUpdater;
}
