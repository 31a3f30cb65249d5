/*
 * Draws an app icon above its label, reshaping the icon before it is shown and painting an unread
 * count over it. applyFromApp renders the source drawable into a square bitmap clipped to the icon
 * shape. It adds the optional back underneath, applies the tint and alpha, and sets the result as
 * the top compound drawable. onDraw places the badge from that drawable's bounds, so getIcon and
 * the badge both rely on the icon sitting in the top slot.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** An app icon: the icon above its label. */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromApp(CharSequence label, Drawable icon) {
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        icon.setBounds(0, 0, size, size);
        // The icon is cut to the chosen icon shape; "customize" (null) takes the radius, offset and
        // alpha set on the icon edit sheet.
        iconshape.IconShape shape = com.android.wallpaper.module.PrimeHelper.getIconShape(getContext());
        android.content.SharedPreferences edit = android.preference.PreferenceManager.getDefaultSharedPreferences(getContext());
        // With no shape, the saved radius is halved and scaled by size. Size 100 with radius 1
        // gives corner 50, a full circle; radius 0 gives square corners.
        float corner = size * (shape != null ? shape.outline.cornerRatio : edit.getFloat("icon_edit_radius", 1f) / 2);
        // A saved offset of 1 at size 100 shrinks the icon by 25 pixels on each side.
        int inset = shape != null ? 0 : (int) (edit.getFloat("icon_edit_offset", 0f) * size / 4);
        android.graphics.Bitmap shaped = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaped);
        android.graphics.Path outline = new android.graphics.Path();
        outline.addRoundRect(0, 0, size, size, corner, corner, android.graphics.Path.Direction.CW);
        canvas.clipPath(outline);
        // The applied icon back (drawable icon_back_<name>; "none" has none) lies under the icon, set in on it.
        int back = getResources().getIdentifier("icon_back_" + iconback.IconBackHolder.applied(getContext()),
                "drawable", getContext().getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so no back is drawn in that
        // case.
        if (back != 0) {
            Drawable backing = getContext().getDrawable(back);
            backing.setBounds(0, 0, size, size);
            backing.draw(canvas);
            // With a back, the icon is set in by at least an eighth of the size (12 pixels at size
            // 100), so the back shows around it.
            inset = Math.max(inset, size / 8);
        }
        // The icon colour "themed" draws the icon's lightness in the applied colour.
        Paint layer = new Paint();
        layer.setAlpha(shape != null ? 255 : (int) (255 * edit.getFloat("icon_edit_alpha", 1f)));
        int tint = iconcolor.IconColorHolder.getInstance(getContext()).iconTint();
        if (tint != 0) {
            float r = Color.red(tint) / 255f, g = Color.green(tint) / 255f, b = Color.blue(tint) / 255f;
            // Each output channel is the icon's luminance (0.3 red plus 0.59 green plus 0.11 blue)
            // times that channel of the tint, and alpha passes through. A pure red tint keeps the
            // luminance in red and zeroes green and blue.
            layer.setColorFilter(new android.graphics.ColorMatrixColorFilter(new float[]{
                    .3f * r, .59f * r, .11f * r, 0, 0, .3f * g, .59f * g, .11f * g, 0, 0, .3f * b, .59f * b, .11f * b, 0, 0, 0, 0, 0, 1, 0}));
        }
        // The layer's alpha and colour filter apply to everything drawn until restore, so only the
        // icon, not the back, is tinted and faded.
        canvas.saveLayer(0, 0, size, size, layer);
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(canvas);
        canvas.restore();
        icon = new android.graphics.drawable.BitmapDrawable(getResources(), shaped);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(label);
        setContentDescription(label);
    }

    public Drawable getIcon() {
        // Index 1 is the top slot of the left, top, right, bottom compound drawables, which is
        // where applyFromApp puts the icon.
        return getCompoundDrawables()[1];
    }

    // ---- The unread badge ----

    private int mBadgeCount;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int getBadgeCount() {
        return mBadgeCount;
    }

    /** Shows count in a red dot on the icon's top right corner; 0 shows none. */
    public void setBadgeCount(int count) {
        mBadgeCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable icon = getIcon();
        if (mBadgeCount > 0 && icon != null) {
            // At icon width 100 the radius is 20. The horizontally centred icon's right edge is
            // then (width + 100) / 2, so the circle centres 10 pixels left of it and 10 below the
            // top padding, with text size 26.
            float radius = icon.getBounds().width() / 5f;
            float x = (getWidth() + icon.getBounds().width()) / 2f - radius / 2;
            float y = getPaddingTop() + radius / 2;
            mBadgePaint.setColor(Color.RED);
            canvas.drawCircle(x, y, radius, mBadgePaint);
            mBadgePaint.setColor(Color.WHITE);
            mBadgePaint.setTextSize(radius * 1.3f);
            mBadgePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(mBadgeCount), x, y + radius * 0.45f, mBadgePaint);
        }
    }

    /** Shows the shortcut's title and its app's icon from the cache. */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        applyFromApp(info.title, iconCache.getIcon(getContext(), info.intent.getComponent()));
        setTag(info);
    }
}
