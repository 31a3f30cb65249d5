package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The wallpaper preview card at the top of the customization page. */
public class WallpaperSectionView extends SectionView {
    /** Height of the last laid-out preview card, in pixels. */
    public static int e;
    public final ImageView preview;

    public WallpaperSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        e = h;
    }
}
