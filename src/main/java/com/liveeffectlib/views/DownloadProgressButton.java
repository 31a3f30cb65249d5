package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button whose background fills from the left with the download progress (0-100); state 3
 * (done) shows currentText.
 */
public class DownloadProgressButton extends TextView {
    private final Paint fill = new Paint();
    public int progress;
    public int state;
    public String currentText;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    public void setState(int state) {
        this.state = state;
        if (state == 3) {
            progress = 100;
            setText(currentText);
        }
        invalidate();
    }

    public void updateProgress(String text, int progress) {
        this.progress = progress;
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        super.onDraw(canvas);
    }
}
