package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/** A folder on the workspace, drawn as a preview of its first four items. */
public class FolderIcon extends FrameLayout {
    public Folder folder;
    public FolderInfo mInfo;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setPreviewBackground(FolderInfo info, boolean animate) {
        mInfo = info;
        setBackgroundResource(R.drawable.folder_preview_background);
    }

    /** Redraws the preview after the folder's items changed. */
    public void onItemsChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (folder == null) {
            return;
        }
        List<View> items = folder.getItemsInReadingOrder();
        int cell = getWidth() / 2;
        for (int i = 0; i < Math.min(4, items.size()); i++) {
            if (items.get(i) instanceof BubbleTextView) {
                Drawable icon = ((BubbleTextView) items.get(i)).getIcon();
                if (icon != null) {
                    int x = i % 2 * cell, y = i / 2 * cell;
                    canvas.save();
                    canvas.translate(x, y);
                    canvas.scale((float) cell / icon.getBounds().width(), (float) cell / icon.getBounds().height());
                    icon.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }
}
