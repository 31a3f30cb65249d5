/*
 * Builds and runs an open folder. The constructor turns each app of the FolderInfo into a shortcut
 * view and lays the views out three by three, in one CellLayout or across FolderPagedView pages
 * when there are more than nine. It also adds a title, a colour button and an add-apps button.
 * animateOpen puts a scrim and then the folder into the launcher's DragLayer and scales and fades
 * them in; close removes the folder and posts the rest of the work. Package-private static
 * accessors let other classes read or set the scrim, state, open runnable and grid.
 */
package com.welrovan.os14.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import android.util.AttributeSet;

/** An open folder: its name over a grid of its apps, floating in the DragLayer above a scrim. */
public class Folder extends LinearLayout {

    /** Folder looks of other launcher flavours; this build uses the plain grid. */
    public static final boolean USE_S10_FOLDER = false;
    public static final boolean IS_S10_FOLDER = false;
    public static final boolean IS_IOS_FOLDER = false;
    /**
     * The values of mState; isOpen counts both ANIMATING and OPEN as open.
     */
    static final int STATE_NONE = 0;
    static final int STATE_ANIMATING = 1;
    static final int STATE_OPEN = 2;
    /**
     * Columns and rows of one folder page; GRID * GRID = 9 apps fit before the folder switches to
     * pages.
     */
    private static final int GRID = 3;

    public ActivityContext mLauncher;
    public FolderInfo mInfo;
    public FolderIcon mFolderIcon;
    /** The pages of a folder holding more than one grid of apps, else null. */
    public FolderPagedView mFolderPagedView;
    /** The grid (the first page of a paged folder). */
    public CellLayout mContent;
    /**
     * Set in the constructor from holdsAppLibrary: a folder of 5 apps gets true, and one of 4 gets
     * false.
     */
    public boolean isOSAppLibraryFolder;
    /** While reordering: the rank of the gap and of the cell it moves to (FolderReorderAlarmListener). */
    public int mEmptyCellRank;
    public int mTargetRank;
    private int mState = STATE_NONE;
    private Runnable mOpenCompleteRunnable;
    private final View mOverlayView;

    /** A folder of more than four apps is an App Library folder. */
    static boolean holdsAppLibrary(FolderInfo info) {
        return info.contents.size() > 4;
    }

    public Folder(Launcher launcher, FolderIcon icon) {
        super(launcher);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.folder_bg);
        mLauncher = launcher;
        mFolderIcon = icon;
        // The icon's tag must be a FolderInfo, because the title and the contents are read from
        // it.
        mInfo = (FolderInfo) icon.getTag();
        isOSAppLibraryFolder = holdsAppLibrary(mInfo);
        TextView title = new TextView(launcher);
        title.setText(mInfo.title);
        title.setTextColor(0xFFFFFFFF);
        // The title is child 0; getDropDownHost later inserts the list at index 1, directly below
        // it.
        addView(title);
        // A tap on the name drops down the list of the folder's pages; a tap on one goes there.
        title.setOnClickListener(v -> {
            DropDownHost list = getDropDownHost(this);
            list.removeAllViews();
            // A folder without pages lists one entry, for page index 0. Its tap skips snapToPage
            // and only hides the list again.
            for (int i = 0; i < (mFolderPagedView == null ? 1 : mFolderPagedView.getChildCount()); i++) {
                // Copied into an effectively final local, so that each item's lambda keeps its own
                // page index.
                int page = i;
                TextView item = new TextView(launcher);
                item.setText(launcher.getString(R.string.apps_page, i + 1));
                item.setOnClickListener(p -> {
                    if (mFolderPagedView != null) {
                        mFolderPagedView.snapToPage(page);
                    }
                    list.toggleDropDownList(list);
                });
                list.addView(item);
            }
            new FolderMultiCallback(this).onComplete();
        });
        ArrayList<View> icons = new ArrayList<>();
        for (ItemInfo item : mInfo.contents) {
            // Every item is cast to AppInfo, so the folder's contents must all be AppInfo.
            icons.add(launcher.createShortcut((AppInfo) item, this));
        }
        // Ten or more apps use pages; up to nine fill the single grid.
        if (icons.size() > GRID * GRID) {
            mFolderPagedView = new FolderPagedView(launcher, GRID, GRID, icons);
            // Here mContent is only the current page, so code that reads mContent sees the icons
            // of that page alone.
            mContent = mFolderPagedView.getCurrentCellLayout();
            // Height 0 with weight 1 lets the grid take whatever height the title and the buttons
            // leave.
            addView(mFolderPagedView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            // Inflated with attachToRoot false, so the addView below can give it the weighted
            // layout params.
            mContent = (CellLayout) LayoutInflater.from(launcher).inflate(R.layout.folder_grid, this, false);
            for (int i = 0; i < icons.size(); i++) {
                // Position i goes to column i % 3 and row i / 3, so the fifth app (i = 4) lands in
                // cell (1, 1).
                mContent.addViewToCellLayout(icons.get(i), i % GRID, i / GRID);
            }
            addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        Button colour = new Button(launcher);
        colour.setText(R.string.folder_colour);
        colour.setOnClickListener(new FolderColorClickListener(this, 0));
        addView(colour);
        // Runs after the grid is filled, so the label colour reaches the icons already placed.
        applyFolderColours(title);
        Button addApps = new Button(launcher);
        addApps.setText(R.string.folder_add_apps);
        addApps.setOnClickListener(new FolderAddAppsClickListener(this, 0));
        addView(addApps);
        // The scrim is built here but added to the DragLayer only by animateOpen; a tap on it
        // closes the folder through the launcher.
        mOverlayView = new View(launcher);
        mOverlayView.setBackgroundColor(0x66000000);
        mOverlayView.setOnClickListener(v -> launcher.closeFolder());
    }

    /** Shows the folder over a scrim, growing out of nothing. */
    public void animateOpen(Runnable onOpen) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        mOpenCompleteRunnable = onOpen;
        // The scrim is added before the folder, so it lies below the folder in the DragLayer and
        // receives the taps outside the panel.
        dragLayer.addView(mOverlayView);
        int margin = getResources().getDimensionPixelSize(R.dimen.folder_margin);
        // The panel is six margins tall, inset by one margin at the sides and two at the top.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, margin * 6);
        lp.setMargins(margin, margin * 2, margin, 0);
        dragLayer.addView(this, lp);
        // Hardware layers let the scale and alpha animation reuse cached layers instead of
        // redrawing every icon on each frame.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        mContent.setLayerType(LAYER_TYPE_HARDWARE, null);
        AnimatorSet open = new AnimatorSet();
        // Over 200 ms the folder grows from half size to full size and its alpha goes from 0 to 1.
        open.playTogether(ObjectAnimator.ofFloat(this, SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(this, SCALE_Y, 0.5f, 1f), ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f),
                // The panel behind the apps fades in from the transparent start FolderOpenAnimatorListener gives it.
                ObjectAnimator.ofInt(getBackground(), "alpha", 0, 255));
        open.addListener(new FolderOpenAnimatorListener(0, this, mLauncher));
        open.setDuration(200).start();
    }

    /** Takes the folder away; its scrim goes once the folder has. */
    public void close() {
        DragLayer dragLayer = mLauncher.getDragLayer();
        dragLayer.removeView(this);
        mFolderIcon.setVisibility(VISIBLE);
        mState = STATE_NONE;
        // Posted rather than run here, so this part of closing happens on a later loop of the main
        // thread than the folder's removal.
        dragLayer.post(new MultiActionRunnable(new FolderOverlayRef(this), 0));
    }

    public boolean isOpen() {
        return mState != STATE_NONE;
    }

    static View getOverlayView(Folder folder) {
        return folder.mOverlayView;
    }

    static void setState(Folder folder, int state) {
        folder.mState = state;
    }

    static Runnable getOpenCompleteRunnable(Folder folder) {
        return folder.mOpenCompleteRunnable;
    }

    /** The view the open animation draws in a layer along with the folder. */
    static View getAnimatedContent(Folder folder) {
        return folder.mContent;
    }

    static void announceState(Folder folder, String state) {
        folder.announceForAccessibility(state);
    }

    /** The gap's cell {x, y}. */
    static int[] getEmptyCell(Folder folder) {
        // Converts a rank to a cell using the grid's column count: rank 5 with 3 columns gives {2,
        // 1}.
        return new int[] {folder.mEmptyCellRank % folder.mContent.mCountX, folder.mEmptyCellRank / folder.mContent.mCountX};
    }

    /** The cell {x, y} the gap moves to. */
    static int[] getTargetCell(Folder folder) {
        return new int[] {folder.mTargetRank % folder.mContent.mCountX, folder.mTargetRank / folder.mContent.mCountX};
    }

    /** The item views row by row, each row from left to right. */
    public ArrayList<View> getItemsInReadingOrder() {
        ArrayList<View> items = new ArrayList<>();
        // The order of the children need not match their cell positions, so the list is sorted by
        // row and then by column: cells (2,0), (0,1) and (1,0) come out as (1,0), (2,0), (0,1).
        for (int i = 0; i < mContent.mShortcutsAndWidgets.getChildCount(); i++) {
            items.add(mContent.mShortcutsAndWidgets.getChildAt(i));
        }
        items.sort((a, b) -> {
            CellLayout.LayoutParams pa = (CellLayout.LayoutParams) a.getLayoutParams();
            CellLayout.LayoutParams pb = (CellLayout.LayoutParams) b.getLayoutParams();
            return pa.cellY != pb.cellY ? pa.cellY - pb.cellY : pa.cellX - pb.cellX;
        });
        return items;
    }

    /** The folder's drop-down list, made on first use. */
    private DropDownHost mDropDownHost;

    static DropDownHost getDropDownHost(Folder folder) {
        // Made on first use and inserted at index 1, below the title; later calls reuse the same
        // list.
        if (folder.mDropDownHost == null) {
            folder.mDropDownHost = new DropDownHost(folder.getContext());
            folder.addView(folder.mDropDownHost, 1);
        }
        return folder.mDropDownHost;
    }

    /** The panel and labels take the colours picked with the folder's colour button, once one is picked. */
    private void applyFolderColours(TextView title) {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getContext());
        // Until a folder background colour is stored, folder_bg keeps its own colour and the title
        // stays white. mutate gives this folder its own drawable state, so the new colour does not
        // reach other drawables from the same resource. The cast requires folder_bg to be a
        // GradientDrawable.
        if (prefs.contains("pref_folder_background_color")) {
            ((android.graphics.drawable.GradientDrawable) getBackground().mutate())
                    .setColor(com.welrovan.os14.launcher.setting.data.SettingData.getFolderBackgroundColor(getContext()));
            // Labels fall back to white when only the background colour has been stored.
            int label = prefs.getInt("pref_folder_icon_label_color", 0xFFFFFFFF);
            title.setTextColor(label);
            // Only the views in mContent are recoloured, which in a paged folder is the first
            // page, and each of them must be a TextView.
            for (int i = 0; i < mContent.mShortcutsAndWidgets.getChildCount(); i++) {
                ((TextView) mContent.mShortcutsAndWidgets.getChildAt(i)).setTextColor(label);
            }
        }
    }
}
