package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A play button with a progress bar; state 1 is playing. */
public class PlayView extends View {
    public int state;
    public int progress;
    public int maxProgress = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the bar along the bottom grows with progress
        float done = maxProgress == 0 ? 0 : (float) progress / maxProgress;
        canvas.drawRect(0, getHeight() - 8, getWidth() * done, getHeight(), paint);
    }
}
