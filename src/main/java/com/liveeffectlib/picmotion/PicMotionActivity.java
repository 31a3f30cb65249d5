package com.liveeffectlib.picmotion;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import app.blur.DispatchRunnable;
import com.liveeffectlib.views.PlayView;
import motionui.MotionView;
import motionui.MotionViews;

/** Makes a still picture move; the play view follows the motion's progress. */
public class PicMotionActivity extends Activity {
    public MotionViews views;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // the progress tick, DispatchRunnable(this, 11)
    public Runnable progressUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MotionView motionView = new MotionView(this);
        motionView.renderer.animation.duration = 3000;
        PlayView playView = new PlayView(this);
        playView.maxProgress = 3000;
        views = new MotionViews(motionView, playView);
        // A tap on the play view plays or pauses the motion
        playView.setOnClickListener(v -> {
            playView.state = playView.state == 1 ? 0 : 1;
            motionView.play(playView.state == 1);
        });
        progressUpdater = new DispatchRunnable(this, 11);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(motionView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(playView, new LinearLayout.LayoutParams(-1, 120));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(progressUpdater);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(progressUpdater);
    }
}
