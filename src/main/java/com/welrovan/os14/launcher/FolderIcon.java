/*
 * Draws a folder on a workspace page and opens it. bind turns a FolderInfo into a layered preview
 * drawable, using the style chosen at construction. For App Library folders it also keeps a mini
 * grid, which onDraw paints into the preview's fourth slot. A click opens the folder over the
 * page, and a long-press menu passes its choice to FolderReorderAlarmListener. reopenOnItsScreen
 * posts a FolderIconSnapTask with the icon's page and cell, and onScreenSnapped reopens the folder
 * only if the icon still holds that cell with the same info.
 */
package com.welrovan.os14.launcher;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.PopupMenu;

import java.util.ArrayList;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import java.util.List;

/** A folder on a page: a preview of its first apps over its name; a click opens it. */
public class FolderIcon extends BubbleTextView {

    /** The preview background's inset inside the icon, in pixels. */
    public static int mPreviewBackgroundPadding;
    /**
     * Chosen once in the constructor: the stack style when the pref_folder_preview_style setting
     * is "stack", and the grid style for any other value or when the setting is unset.
     */
    FolderPreviewStyleProvider mPreviewStyle;
    private Folder mFolder;
    /** An App Library folder's mini grid of its next four apps, drawn in the preview's fourth place. */
    OSAppLibraryInnerFolder mAppLibraryGrid;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Static, so every icon's construction writes the same resource value into it.
        mPreviewBackgroundPadding = getResources().getDimensionPixelSize(R.dimen.folder_preview_padding);
        mPreviewStyle = "stack".equals(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_folder_preview_style", "grid"))
                ? new FolderPreviewStyleStackProvider()
                : new FolderPreviewStyleGrid2Provider();
        setOnClickListener(v -> expandFolder(0));
        // A long press offers to open the folder (121) or to open it in place (122).
        setOnLongClickListener(v -> {
            PopupMenu actions = new PopupMenu(context, this);
            actions.getMenu().add(0, 121, 0, R.string.folder_open);
            actions.getMenu().add(0, 122, 0, R.string.folder_open_in_place);
            // A new listener is made for each long press, and the chosen item id, 121 or 122, is
            // passed to its onActionClick.
            FolderReorderAlarmListener listener = new FolderReorderAlarmListener(new QuickActionFolderIconRef(this), 0);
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
        // A folder of more than four apps previews as an App Library folder: its first three apps
        // large and a mini grid of the next ones from its item views in the fourth place.
        folder = Folder.holdsAppLibrary(info) ? new Folder((Launcher) getContext(), this) : null;
        // Cleared first, so a folder that no longer qualifies stops drawing an old mini grid.
        mAppLibraryGrid = null;
        if (folder != null) {
            mAppLibraryGrid = (OSAppLibraryInnerFolder) LayoutInflater.from(getContext()).inflate(R.layout.app_library_grid, null);
            mAppLibraryGrid.setData(folder.getItemsInReadingOrder());
        }
        // Only AppInfo items that have an icon enter the preview; other items, and apps without an
        // icon, are skipped.
        ArrayList<Drawable> icons = new ArrayList<>();
        for (ItemInfo item : info.contents) {
            if (item instanceof AppInfo && ((AppInfo) item).icon != null) {
                icons.add(((AppInfo) item).icon);
            }
        }
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // For an App Library folder only the first three icons are passed, which leaves the fourth
        // slot to onDraw. Otherwise all icons are passed, and createPreview keeps at most four.
        applyFromApp(info.title, mPreviewStyle.createPreview(this, folder != null ? icons.subList(0, Math.min(3, icons.size())) : icons, size));
        // Skipped while a bounce is running, so binds in quick succession don't start overlapping
        // animations.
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
        // Style 1 builds a fresh strip on every call. Any other style opens a Folder only when
        // none exists or the last one is closed, and records it as the launcher's open folder.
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
        // The icon's parent is the page's shortcut container, so its grandparent is the CellLayout
        // page. The cell is captured now for the check in onScreenSnapped.
        post(new FolderIconSnapTask((CellLayout) getParent().getParent(), this, (FolderInfo) getTag(),
                launcher.mWorkspace, new int[] {lp.cellX, lp.cellY}));
    }

    /** The workspace has reached the folder's page: open the folder if it still sits at pos. */
    static void onScreenSnapped(CellLayout layout, FolderIcon icon, FolderInfo info, Workspace workspace, int[] pos) {
        // Opens nothing if the cell now holds another view, or if the icon was rebound to other
        // info while the workspace scrolled.
        if (layout.mShortcutsAndWidgets.getChildAt(pos[0], pos[1]) == icon && icon.getTag() == info) {
            icon.expandFolder(0);
        }
    }
    /**
     * Set in bind: a Folder for an App Library folder, null otherwise.
     */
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
        if (mAppLibraryGrid != null) {
            // Example with the grid style and a 100-pixel icon: place(3, 100) gives pad 10, side
            // 35 and box {55, 55, 35}, so the mini grid is measured and laid out at 35 by 35.
            int size = getIcon().getBounds().width();
            int[] box = mPreviewStyle.place(3, size);
            int spec = MeasureSpec.makeMeasureSpec(box[2], MeasureSpec.EXACTLY);
            mAppLibraryGrid.measure(spec, spec);
            mAppLibraryGrid.layout(0, 0, box[2], box[2]);
            canvas.save();
            // The translation centres the icon horizontally in the view's width and then offsets
            // by the slot; vertically it starts below the top padding.
            canvas.translate(getScrollX() + (getWidth() - size) / 2f + box[0], getScrollY() + getPaddingTop() + box[1]);
            mAppLibraryGrid.draw(canvas);
            canvas.restore();
            return;
        }
        if (folder == null) {
            return;
        }
        List<View> items = folder.getItemsInReadingOrder();
        // Fallback: up to four item icons in a 2 x 2 grid of half-width cells, with index 0 top
        // left, 1 top right, 2 bottom left and 3 bottom right.
        int cell = getWidth() / 2;
        for (int i = 0; i < Math.min(4, items.size()); i++) {
            if (items.get(i) instanceof BubbleTextView) {
                Drawable icon = ((BubbleTextView) items.get(i)).getIcon();
                if (icon != null) {
                    int x = i % 2 * cell, y = i / 2 * cell;
                    canvas.save();
                    canvas.translate(x, y);
                    // Each icon is scaled from its own bounds so that it fills one cell.
                    canvas.scale((float) cell / icon.getBounds().width(), (float) cell / icon.getBounds().height());
                    icon.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }
}
