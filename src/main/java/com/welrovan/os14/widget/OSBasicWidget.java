/*
 * Gives launcher widgets a shared frame. The constructor casts its context to the launcher and
 * lets init() build the container. If init() left a BlurDrawable in mBlurDrawable, the constructor
 * registers a callback that copies the container's screen position into it. The container reads
 * mDark and mBlurDrawable each time it draws, so changes show on its next invalidate.
 */
package com.welrovan.os14.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.blur.BlurDrawable;

import com.welrovan.os14.launcher.Launcher;

/**
 * Base of the built-in home-screen widgets: a rounded container (mWidgetContainer) centred in the
 * widget's cells. Subclasses fill the container in init(), which the constructor calls.
 */
public abstract class OSBasicWidget extends FrameLayout {
    public final Launcher mLauncher;
    public WidgetContainer mWidgetContainer;
    /** Cells the widget spans; 0 until the launcher sets them. */
    public int mCellHSpan;
    public int mCellVSpan;
    public boolean mDark;
    /** Drawn under the container's background, e.g. the blurred wallpaper. */
    public Drawable mBlurDrawable;

    public OSBasicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be the launcher activity itself; any other context throws
        // ClassCastException here.
        mLauncher = (Launcher) context;
        // Because this runs from the constructor, a subclass's init() runs before that subclass's
        // own field initializers. mBlurDrawable must be set inside init() to be tracked below.
        init();
        if (mBlurDrawable instanceof BlurDrawable) {
            // The panel's blurred wallpaper follows the wallpaper and the widget's place on screen.
            BlurDrawable blur = (BlurDrawable) mBlurDrawable;
            mLauncher.mBlurWallpaperProvider.track(this, blur, () -> {
                int[] panel = new int[2];
                mWidgetContainer.getLocationOnScreen(panel);
                blur.offsetShift = panel[0];
                blur.scrollY = panel[1];
                mWidgetContainer.invalidate();
            });
        }
    }

    public abstract String getTitle();

    /** Adds the container; subclasses then inflate their content into it. */
    public void init() {
        mWidgetContainer = new WidgetContainer(getContext(), this);
        addView(mWidgetContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Reloads what the widget shows; widgets with stored data override it. */
    public void updateData() {
        invalidate();
    }

    /** Repaints the container in the light or dark colour that mDark selects. */
    public void updateColorMode() {
        mWidgetContainer.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Repaints on every attach, so an mDark change made while detached shows on return.
        updateColorMode();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container's size is the widget's, so subclasses can read it to size their content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LayoutParams lp = (LayoutParams) mWidgetContainer.getLayoutParams();
        // Set before super.onMeasure so the container is measured at the widget size minus
        // padding. For example, a 400 x 200 spec with 16 px padding on each side gives 368 x 168.
        lp.width = width - getPaddingLeft() - getPaddingRight();
        lp.height = height - getPaddingTop() - getPaddingBottom();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
