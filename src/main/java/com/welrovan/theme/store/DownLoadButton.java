/*
 * A custom view that paints its own fill and label in onDraw from the public state, progress and
 * currentText. The setters store a value and call invalidate so the next frame shows it. The text
 * size is 16 scaled pixels, converted once in the constructor.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The theme download button: state 0 offers the download, 1 fills with the progress (0 to 100),
 * 2 offers to apply, any other state shows currentText.
 */
public class DownLoadButton extends View {
    public int state;
    public int progress;
    public String currentText;
    public themestore.DownloadButtonListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** Shows the text followed by the progress in percent, e.g. "45%". */
    public void setProgressText(String text, float progress) {
        // The float is truncated, not rounded, so 45.9 shows as "45%"; this text only appears
        // while state is outside 0 to 2.
        currentText = text + (int) progress + "%";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
        // In state 1 the bar's width is the progress share: progress 45 on a 200 px view fills 90
        // px. Every other state fills the whole width.
        canvas.drawRect(0, 0, state == 1 ? getWidth() * progress / 100f : getWidth(), getHeight(), paint);
        String text = state == 0 ? "Download" : state == 1 ? progress + "%" : state == 2 ? "Apply" : currentText;
        paint.setColor(state == 1 ? Color.BLACK : Color.WHITE);
        if (text != null) {
            // A baseline at (height - ascent - descent) / 2 centres the glyphs vertically, since
            // ascent is negative.
            canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
