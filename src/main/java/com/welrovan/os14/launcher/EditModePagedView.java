/*
 * Builds the page-edit strip. Every workspace page is rendered at a quarter of its size into a
 * bitmap, and each bitmap is shown in its own ImageView. refreshPages throws away the old
 * thumbnails and rebuilds all of them, so it has to run again after the pages change.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** The page-edit strip: a small picture of each home-screen page. */
public class EditModePagedView extends LinearLayout {

    private final Workspace mWorkspace;

    public EditModePagedView(Context context, Workspace workspace) {
        super(context);
        mWorkspace = workspace;
    }

    /** Draws the pictures again from the pages as they are now. */
    static void refreshPages(EditModePagedView view) {
        view.removeAllViews();
        for (int i = 0; i < view.mWorkspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) view.mWorkspace.getChildAt(i);
            // Each side is a quarter of the page but at least 1 pixel, because Bitmap.createBitmap
            // rejects a zero size: a 1080 by 1920 page gives 270 by 480, and an unmeasured page
            // gives 1 by 1.
            Bitmap picture = Bitmap.createBitmap(Math.max(1, page.getWidth() / 4), Math.max(1, page.getHeight() / 4), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            // The 0.25 scale matches the bitmap size, so the whole page's drawing fits into the
            // quarter-size bitmap.
            canvas.scale(0.25f, 0.25f);
            page.draw(canvas);
            ImageView thumb = new ImageView(view.getContext());
            thumb.setImageBitmap(picture);
            view.addView(thumb);
        }
    }
}
