/*
 * Draws a panel background showing the slice of the wallpaper that lies behind the view, cut to
 * the view's shape and tinted, or a flat colour when no wallpaper can be shown.
 * BlurWallpaperProvider supplies the bitmaps and calls onWallpaperChanged and onOffsetChanged,
 * while setPositionY supplies the vertical position. applyStyle picks colours and blur flags for
 * the type at construction and after every wallpaper change, and preference changes adjust flags
 * and dark mode in between. draw reads this shared state on each frame, and each change ends in
 * invalidateSelf to ask for a new frame.
 */
package app.blur;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import wallpaper.WallpaperFetcher;

/**
 * Paints the provider's wallpaper (blurred when a blurred copy exists) clipped to its bounds, then
 * a tinted overlay. It reacts to preference changes, wallpaper offset changes and wallpaper
 * changes.
 */
public final class BlurDrawable extends Drawable
        implements SharedPreferences.OnSharedPreferenceChangeListener, BlurOffsetListener {
    public Context context;
    /**
     * Chooses darkColor over lightColor for the flat fill and for type 6's tint. It is set only
     * through the dark_mode branch of onSharedPreferenceChanged and is cleared by applyStyle.
     */
    public boolean darkMode;
    /**
     * Each flag matters only to the drawable of the matching type: draw checks blurDock for type
     * 1, blurFolder for 2, blurWidget for 3 and blurSearch for 4.
     */
    public boolean blurDock;
    public boolean blurWidget;
    public boolean blurSearch;
    public boolean blurFolder;
    public boolean pendingDarkMode;
    /**
     * Set by setPositionY; draw uses its negative as the bitmap's top.
     */
    public float scrollY;
    /**
     * Set by onOffsetChanged; draw subtracts it from the bitmap's left.
     */
    public float offsetX;
    public float offsetShift;
    /**
     * Tints the wallpaper after it is drawn. A colour of 0 turns the tint pass off, and for type 6
     * that test is the only use of this paint.
     */
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path path = new Path();
    /**
     * Flag value 3 is ANTI_ALIAS_FLAG together with FILTER_BITMAP_FLAG, so the bitmap is filtered
     * when drawn; applyStyle gives it SRC_IN.
     */
    public final Paint bitmapPaint = new Paint(3);
    public final Paint atopPaint = new Paint(3);
    /**
     * Keeps Paint's default opaque black. Only its coverage matters, as the area where SRC_IN lets
     * the wallpaper through.
     */
    public final Paint maskPaint;
    /**
     * Carries no blend mode. Its colour is set right before each use, in the flat fill and in type
     * 6's tint.
     */
    public final Paint colorPaint;
    /**
     * Written only by setAlpha.
     */
    public boolean visible;
    /**
     * buildRoundedPath reads only its left and right, which narrow the path.
     */
    public final Rect padding;
    public int lightColor;
    public int darkColor;
    public final int alpha;
    public final BlurWallpaperProvider provider;
    public final SharedPreferences preferences;
    // 1 dock, 2 folder, 3 widget, 4 search
    public final int type;
    /**
     * Above 0 the mask, tint and fill use the rounded path; 0, a negative value or NaN uses plain
     * rectangles.
     */
    public final float cornerRadius;
    public ScriptIntrinsicBlur blurScript;

    public BlurDrawable(BlurWallpaperProvider blurWallpaperProvider, float cornerRadius, int type) {
        new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        visible = true;
        padding = new Rect();
        // Starting colours. applyStyle replaces lightColor for types 2, 3 and 5 to 7, and
        // darkColor for types 6 and 7.
        lightColor = 872415231;
        darkColor = 1342177280;
        new Canvas();
        alpha = 255;
        this.provider = blurWallpaperProvider;
        // applyStyle and onSharedPreferenceChanged both read this object, not the one a change
        // event passes in.
        preferences = PreferenceManager.getDefaultSharedPreferences(blurWallpaperProvider.context);
        // If registration throws, the drawable keeps the flags read once by applyStyle and never
        // sees later preference changes.
        try {
            preferences.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception unused) {
        }
        // Assigned before applyStyle, which switches on it; left at 0 it would match no case.
        this.type = type;
        // applyStyle runs before cornerRadius is assigned; it does not read the radius.
        applyStyle();
        this.cornerRadius = cornerRadius;
        BlurWallpaperProvider wallpaperProvider = this.provider;
        try {
            // blurScript stays null when blur is unsupported or RenderScript creation throws;
            // onWallpaperChanged checks for null before using it. No RenderScript context is made
            // without blur, and the script keeps the one it is made on.
            if (WallpaperFetcher.blurSupported) {
                RenderScript renderScript = RenderScript.create(wallpaperProvider.context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                // Takes the provider's radius at creation; onWallpaperChanged copies it again
                // after each wallpaper change.
                blurScript.setRadius(this.provider.blurRadius);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Resets every blur flag and darkMode to its default, then reads only the preference that
     * enables blur for this drawable's type. Types 5 to 7 have no such preference and only set
     * colors. Without preferences, only a fixed overlay color is set. A dark mode that is on is
     * then applied as its preference change applies it.
     */
    public final void applyStyle() {
        // blurWidget starts true and the others false. A type whose case reads no preference keeps
        // these values, and draw does not consult them for types 5 to 7.
        blurDock = false;
        blurWidget = true;
        blurSearch = false;
        this.blurFolder = false;
        Paint overlayPaint = this.overlayPaint;
        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            darkMode = false;
            pendingDarkMode = false;
            int color;
            switch (type) {
                // Type 1 sets no overlay colour, so overlayPaint keeps what it had: Paint's
                // default at first, or a colour set by an earlier dark_mode change.
                case 1:
                    darkMode = false;
                    blurDock = preferences.getBoolean("preference_blur_dock", true);
                    break;
                case 2:
                    // The folder's tint and its flat light fill use the same value.
                    lightColor = 1672721331;
                    overlayPaint.setColor(1672721331);
                    this.blurFolder = preferences.getBoolean("preference_blur_folder", false);
                    break;
                case 3:
                    darkMode = false;
                    lightColor = 1526726655;
                    overlayPaint.setColor(1526726655);
                    blurWidget = preferences.getBoolean("preference_blur_widget", true);
                    break;
                case 4:
                    {
                        darkMode = false;
                        boolean blurUnavailable = provider.isBlurUnavailable();
                        int searchColor = 1441722094;
                        if (blurUnavailable) {
                            if (darkMode) {
                                searchColor = darkColor;
                            }
                        } else if (darkMode) {
                            searchColor = -1155390942;
                        }
                        overlayPaint.setColor(searchColor);
                        blurSearch = preferences.getBoolean("preference_blur_search", true);
                        break;
                    }
                case 5:
                    darkMode = false;
                    color = 1509949439;
                    lightColor = 1509949439;
                    overlayPaint.setColor(color);
                    break;
                case 6:
                    // Type 6's overlay colour only needs to be non-zero for the tint pass to run;
                    // draw then tints with colorPaint in darkColor or lightColor.
                    darkColor = 1610612736;
                    lightColor = 788529151;
                    overlayPaint.setColor(788529151);
                    break;
                case 7:
                    darkColor = 1610612736;
                    lightColor = 788529151;
                    // Type 7 tints with this overlay colour, which differs from the lightColor its
                    // flat fill uses.
                    color = 1073741824;
                    overlayPaint.setColor(color);
                    break;
                // Unknown types change nothing beyond the flags reset above.
                default:
                    break;
            }
        } else {
            overlayPaint.setColor(1056964607);
        }
        // The blend modes are set on every call: SCREEN here, OVERLAY again below in dark mode.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        bitmapPaint.setXfermode(srcInMode);
        PorterDuffXfermode srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        atopPaint.setXfermode(srcAtopMode);
        if (preferences != null && preferences.getBoolean("dark_mode", false)) {
            // This switches overlayPaint to OVERLAY with a dark colour and calls invalidateSelf.
            // With dark mode off, the SCREEN mode and light colours set above stand, and no redraw
            // is requested here.
            onSharedPreferenceChanged(preferences, "dark_mode");
        }
    }

    /**
     * Rectangle with quadratic-curve corners. The width shrinks by the horizontal padding and
     * stays centered. For example, width 200 with padding 10 on each side gives a 180-wide path
     * starting 10 in from bounds.left. Vertical padding is ignored.
     */
    public final void buildRoundedPath(RectF bounds, float radius) {
        Path path = this.path;
        path.reset();
        float width = bounds.width();
        Rect padding = this.padding;
        float pathWidth = width - padding.left - padding.right;
        bounds.height();
        // Unequal sides still split evenly: padding 10 and 30 on a width of 200 gives a 160-wide
        // path from left + 20 to right - 20.
        float left = bounds.left - (pathWidth - bounds.width()) / 2.0F;
        float right = pathWidth + left;
        float top = bounds.top;
        float bottom = bounds.bottom;
        // The radius is used as given, so the corners meet the straight edges properly only when
        // it is at most half the height and half the path width.
        float topInner = top + radius;
        float leftInner = left + radius;
        // Starts on the left edge one radius below the top and runs clockwise; each corner is a
        // quadratic curve whose control point is the square corner.
        path.moveTo(left, topInner);
        path.quadTo(left, top, leftInner, top);
        float rightInner = right - radius;
        path.lineTo(rightInner, top);
        path.quadTo(right, top, right, topInner);
        float bottomInner = bottom - radius;
        path.lineTo(right, bottomInner);
        path.quadTo(right, bottom, rightInner, bottom);
        path.lineTo(leftInner, bottom);
        path.quadTo(left, bottom, left, bottomInner);
        path.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        // visible is false whenever the alpha last set was not 255, so nothing is drawn.
        if (!visible) {
            return;
        }
        BlurWallpaperProvider provider = this.provider;
        // Read on every frame, so a new bitmap from the provider appears on the next redraw.
        Bitmap bitmap = provider.blurredWallpaper;
        // Falls back to the unblurred wallpaper until a blurred copy exists.
        if (bitmap == null) {
            bitmap = provider.wallpaper;
        }
        // When this is true every type takes the flat fill below, even if a bitmap exists.
        boolean blurUnavailable = provider.isBlurUnavailable();
        Path path = this.path;
        float cornerRadius = this.cornerRadius;
        Paint paint = this.colorPaint;
        RectF rect = this.rect;
        if (!blurUnavailable && bitmap != null) {
            int type = this.type;
            // Types 6 and 7 always show the wallpaper. Types 1 to 4 show it only when their
            // preference flag is on. Any other type falls through to the plain color fill.
            if (type == 1 && blurDock || type == 2 && blurFolder || type == 3 && blurWidget || type == 4 && blurSearch || type == 6 || type == 7) {
                // The bitmap is drawn at the negated screen position and wallpaper offset so that
                // the slice under the view matches the wallpaper behind it. For example, scrollY
                // 300 draws the bitmap's top at -300.
                float left = -offsetX - offsetShift;
                float top = -scrollY;
                rect.isEmpty();
                // The shape spans from 0,0 to the bounds' width and height; the bounds' left and
                // top are not used.
                rect.set(0.0F, 0.0F, getBounds().width(), getBounds().height());
                // The mask is drawn first so that bitmapPaint's SRC_IN keeps only wallpaper pixels
                // inside the shape. Type 4 draws no mask of its own.
                if (type != 4) {
                    Paint maskPaint = this.maskPaint;
                    if (cornerRadius > 0.0F) {
                        buildRoundedPath(rect, cornerRadius);
                        canvas.drawPath(path, maskPaint);
                    } else {
                        canvas.drawRect(rect, maskPaint);
                    }
                }
                // Drawn at the bitmap's own pixel size, not scaled to the bounds, so only the part
                // under the view lands inside the shape.
                canvas.drawBitmap(bitmap, left, top, bitmapPaint);
                Paint overlayPaint = this.overlayPaint;
                // An overlay color of 0 skips the tint pass. Type 6 tints with colorPaint in
                // darkColor or lightColor, which has no blend mode, instead of overlayPaint.
                if (overlayPaint.getColor() != 0) {
                    if (type == 6) {
                        paint.setColor(darkMode ? darkColor : lightColor);
                    } else {
                        paint = overlayPaint;
                    }
                    if (cornerRadius > 0.0F) {
                        buildRoundedPath(rect, cornerRadius);
                        canvas.drawPath(path, paint);
                        return;
                    }
                    canvas.drawRect(rect, paint);
                }
                return;
            }
        }
        // no blurred wallpaper to show: fill with the plain color
        rect.isEmpty();
        rect.set(0.0F, 0.0F, getBounds().width(), getBounds().height());
        // colorPaint has no blend mode, so this fill covers the shape opaquely in the chosen
        // color's own alpha.
        paint.setColor(darkMode ? darkColor : lightColor);
        if (!(cornerRadius > 0.0F)) {
            canvas.drawRect(rect, paint);
            return;
        }
        buildRoundedPath(rect, cornerRadius);
        canvas.drawPath(path, paint);
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getOpacity() {
        // TRANSLUCENT tells the framework that what lies behind may show through, so it keeps
        // drawing it.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onOffsetChanged(float offset) {
        // offsetX is subtracted from the bitmap's left edge in draw, so the wallpaper scrolls
        // horizontally with the pages.
        this.offsetX = offset;
        invalidateSelf();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys not listed here still trigger a redraw below. A clear() reports a null key.
        int index = -1;
        // A switch on a null String throws NullPointerException, so null is mapped to an empty
        // string that matches no case.
        switch (key == null ? "" : key) {
            case "dark_mode":
                index = 0;
                break;
            case "preference_blur_folder":
                index = 1;
                break;
            case "preference_blur_search":
                index = 2;
                break;
            case "preference_blur_widget":
                index = 3;
                break;
            case "preference_blur_dock":
                index = 4;
                break;
            default:
                break;
        }
        SharedPreferences preferences = this.preferences;
        switch (index) {
            case 0:
                {
                    // While darkMode and pendingDarkMode differ, a new value is only recorded as
                    // pending and no color changes. applyStyle resets both to false, which makes
                    // them equal again.
                    if (darkMode != pendingDarkMode) {
                        pendingDarkMode = preferences.getBoolean(key, false);
                        return;
                    }
                    boolean dark = preferences.getBoolean(key, false);
                    darkMode = dark;
                    pendingDarkMode = dark;
                    // Search (type 4) has its own light and dark overlay colors. Every other type
                    // uses lightColor or darkColor.
                    int color = type == 4 ? dark ? 218103808 : 234881023 : dark ? darkColor : lightColor;
                    Paint overlayPaint = this.overlayPaint;
                    // Dark mode blends the overlay with OVERLAY, light mode with SCREEN.
                    overlayPaint.setXfermode(new PorterDuffXfermode(darkMode ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN));
                    overlayPaint.setColor(color);
                    invalidateSelf();
                    return;
                }
            case 1:
                // The fallback defaults match those in applyStyle: folder off, the others on.
                this.blurFolder = preferences.getBoolean(key, false);
                break;
            case 2:
                blurSearch = preferences.getBoolean(key, true);
                break;
            case 3:
                blurWidget = preferences.getBoolean(key, true);
                break;
            case 4:
                blurDock = preferences.getBoolean(key, true);
                break;
            default:
                break;
        }
        // Flag changes leave the colours alone; the redraw lets draw choose between wallpaper and
        // flat fill by the new flag.
        invalidateSelf();
    }

    @Override
    public final void onWallpaperChanged() {
        // The provider's blurRadius may have changed along with the wallpaper. Errors from
        // setRadius are ignored.
        if (WallpaperFetcher.blurSupported) {
            ScriptIntrinsicBlur scriptIntrinsicBlur = this.blurScript;
            if (scriptIntrinsicBlur != null) {
                try {
                    scriptIntrinsicBlur.setRadius(provider.blurRadius);
                } catch (Exception unused) {
                }
            }
        }
        // Reapplying the style reads dark mode again.
        applyStyle();
        // applyStyle redraws by itself only when dark mode is on, so this call covers the light
        // case.
        invalidateSelf();
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha is never used for blending. Any value other than 255 hides the drawable
        // completely, and getAlpha still reports 255.
        this.visible = alpha == 255;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Any throwable from the superclass is ignored, so the call returns normally either way.
        try {
            super.setBounds(left, top, right, bottom);
        } catch (Throwable unused) {
        }
    }

    /**
     * Colour filters are ignored; tints come only from overlayPaint and colorPaint.
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    /** The slice follows the view's top on screen (the sliding menu's BlurConstraintLayout). */
    public final void setPositionY(int y) {
        // Only the vertical place is set here; the horizontal one arrives through onOffsetChanged.
        scrollY = y;
        invalidateSelf();
    }
}
