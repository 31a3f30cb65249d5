package com.welrovan.os14.launcher;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.PopupMenu;

import java.util.ArrayList;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import java.util.List;

/** A folder on a page: a preview of its first apps over its name; a click opens it. */
public class FolderIcon extends BubbleTextView {

    /** The preview background's inset inside the icon, in pixels. */
    public static int mPreviewBackgroundPadding;
    private FolderPreviewStyleProvider mPreviewStyle;
    private Folder mFolder;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreviewBackgroundPadding = getResources().getDimensionPixelSize(R.dimen.folder_preview_padding);
        mPreviewStyle = "stack".equals(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_folder_preview_style", "grid"))
                ? new FolderPreviewStyleProvider$FolderPreviewStyleStackProvider()
                : new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider();
        setOnClickListener(v -> expandFolder(0));
        // A long press offers to open the folder (121) or to open it in place (122).
        setOnLongClickListener(v -> {
            PopupMenu actions = new PopupMenu(context, this);
            actions.getMenu().add(0, 121, 0, R.string.folder_open);
            actions.getMenu().add(0, 122, 0, R.string.folder_open_in_place);
            Folder$12 listener = new Folder$12(new Workspace$25(this), 0);
            actions.setOnMenuItemClickListener(item -> {
                listener.onActionClick(this, item.getItemId(), null);
                return true;
            });
            actions.show();
            return true;
        });
    }

    /** Shows the folder's name and a preview of its apps; animated (a bounce) after a change. */
    public void bind(FolderInfo info, boolean animate) {
        setTag(info);
        ArrayList<Drawable> icons = new ArrayList<>();
        for (ItemInfo item : info.contents) {
            if (item instanceof AppInfo && ((AppInfo) item).icon != null) {
                icons.add(((AppInfo) item).icon);
            }
        }
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        applyFromApp(info.title, mPreviewStyle.createPreview(this, icons, size));
        if (animate && !mPreviewStyle.mAnimating) {
            mPreviewStyle.animateChange(this, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // Back to the resting size even when the bounce was cut short.
                    setScaleX(1f);
                    setScaleY(1f);
                }
            });
        }
    }

    /** Opens the folder: style 0 over the page, 1 in place, as a strip of its apps. */
    public void expandFolder(int style) {
        Launcher launcher = (Launcher) getContext();
        if (style == 1) {
            new FolderExpandLayout(launcher, (FolderInfo) getTag()).show();
        } else if (mFolder == null || !mFolder.isOpen()) {
            mFolder = new Folder(launcher, this);
            launcher.mOpenFolder = mFolder;
            mFolder.animateOpen(null);
        }
    }

    /** Goes to the folder's page, then opens the folder again there (its apps changed while it was open). */
    public void reopenOnItsScreen() {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) getLayoutParams();
        Launcher launcher = (Launcher) getContext();
        post(new FolderIconSnapTask((CellLayout) getParent().getParent(), this, (FolderInfo) getTag(),
                launcher.mWorkspace, new int[] {lp.cellX, lp.cellY}));
    }

    /** The workspace has reached the folder's page: open the folder if it still sits at pos. */
    static void onScreenSnapped(CellLayout layout, FolderIcon icon, FolderInfo info, Workspace workspace, int[] pos) {
        if (layout.mShortcutsAndWidgets.getChildAt(pos[0], pos[1]) == icon && icon.getTag() == info) {
            icon.expandFolder(0);
        }
    }
    public Folder folder;
    public FolderInfo mInfo;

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
