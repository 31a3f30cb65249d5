/*
 * Adds home-screen bookkeeping to the sliding pager: a list of screen ids kept parallel to the
 * pages through onViewAdded and onViewRemoved, so items can name a page by an id that survives
 * other pages being added or removed. On that it builds the stored and clamped default page,
 * finding free cells and appending pages for new widgets and folders, rebuilding saved folders
 * once icons are laid out again, scaling the whole view for overview mode, and passing its scroll
 * fraction to the blur wallpaper provider.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.ArrayList;

import java.util.ArrayList;

/** The home screen's pages, each a CellLayout of app icons. */
public class Workspace extends SmoothPagedView {

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before any page exists, so it may exceed the page count later;
        // getWorkspaceMDefaultPage(true) clamps it.
        mDefaultPage = SettingData.getWorkspaceDefaultPage(context);
    }

    // ---- The default page, screen ids and page chores ----

    /** The page the home button returns to. */
    public int mDefaultPage;
    // The screen id of each page, in page order; a page keeps its id when others come and go.
    private final ArrayList<Long> mScreenOrder = new ArrayList<>();
    /**
     * Only grows while pages exist, so a removed page's id goes to no new page until every page is
     * gone.
     */
    private long mNextScreenId;

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Inserted at the child's own index, so a page added in the middle gets its id in the
        // matching slot and the list stays in page order.
        mScreenOrder.add(indexOfChild(child), mNextScreenId++);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // removeView calls this while the child is still in place; removeAllViews has already
        // emptied the children (index -1) and takes the pages from the last one.
        int index = indexOfChild(child);
        mScreenOrder.remove(index >= 0 ? index : mScreenOrder.size() - 1);
        if (mScreenOrder.isEmpty()) {
            // Pages laid out again get the screen ids that they had.
            mNextScreenId = 0;
        }
    }

    /** Makes the current page the default one, and remembers it. */
    public void setDefaultPage() {
        mDefaultPage = mCurrentPage;
        SettingData.setWorkspaceDefaultPage(getContext(), mDefaultPage);
    }

    /** The default page; with clamp, the last page when the default one is gone. */
    public int getWorkspaceMDefaultPage(boolean clamp) {
        // A default of 4 with 3 pages gives 2 when clamped; with no pages the clamp gives -1.
        return clamp ? Math.min(mDefaultPage, getChildCount() - 1) : mDefaultPage;
    }

    public long getScreenIdForPageIndex(int index) {
        // Any index outside the pages, -1 included, gives -1.
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public int getPageIndexForScreenId(long screenId) {
        // Gives -1 when no page has that id.
        return mScreenOrder.indexOf(screenId);
    }

    /** Draws every page once into its own layer, so the first swipe does not stutter. */
    public void buildPageHardwareLayers() {
        for (int i = 0; i < getChildCount(); i++) {
            // The page stays on a hardware layer afterwards; buildLayer throws if the page is not
            // attached to a window, so this needs the workspace on screen.
            getChildAt(i).setLayerType(LAYER_TYPE_HARDWARE, null);
            getChildAt(i).buildLayer();
        }
    }

    /** Puts the apps picked in the page-edit panel into a new folder, in the first app's cell. */
    public void createFolderWithDragviews() {
        Launcher launcher = (Launcher) getContext();
        CreateFolderHelper helper = Launcher.getCreateFolderHelper(launcher);
        // Needs at least one picked app, since addFolder reads the first; the pick list is cleared
        // afterwards so the next folder starts empty.
        addFolder(newFolder(getContext().getString(R.string.folder_default_name)), helper.mPicked);
        helper.mPicked.clear();
    }

    /** Moves the icons into the folder, whose icon takes the first one's cell. */
    private void addFolder(FolderInfo folder, ArrayList<? extends View> icons) {
        View first = icons.get(0);
        // Two parents up: an icon sits in a ShortcutAndWidgetContainer whose parent is the page's
        // CellLayout.
        CellLayout page = (CellLayout) first.getParent().getParent();
        // Read before the icon is removed below, giving the cell the folder icon then takes.
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) first.getLayoutParams();
        folder.screenId = getScreenIdForPageIndex(indexOfChild(page));
        for (View icon : icons) {
            ItemInfo item = (ItemInfo) icon.getTag();
            // Each item is tied to the folder by id before its view leaves the page.
            item.container = folder.id;
            folder.contents.add(item);
            ((ViewGroup) icon.getParent()).removeView(icon);
            // Resets whatever alpha the icon had, so it shows fully opaque once in the folder.
            icon.setAlpha(1f);
        }
        // Inflated with the page as parent only for its LayoutParams; addViewToCellLayout attaches
        // it.
        FolderIcon icon = (FolderIcon) LayoutInflater.from(getContext()).inflate(R.layout.folder_icon, page, false);
        icon.bind(folder, true);
        page.addViewToCellLayout(icon, lp.cellX, lp.cellY);
    }

    private long mNextFolderId;

    /** A new, empty folder with the next folder id. */
    FolderInfo newFolder(CharSequence title) {
        FolderInfo folder = new FolderInfo();
        // Ids count up from 0 for each Workspace instance.
        folder.id = mNextFolderId++;
        folder.title = title;
        return folder;
    }

    /**
     * The first free spanX x spanY cells of the page at pageIndex (kept within the pages) as
     * {page index, cellX, cellY}; on a full page, cell (0, 0) of a new last page.
     */
    int[] findCellOrAddPage(int pageIndex, int spanX, int spanY) {
        // Clamps into the existing pages, so -1 from an unknown screen id becomes 0 and a
        // too-large index the last page; at least one page must exist.
        pageIndex = Math.max(0, Math.min(getChildCount() - 1, pageIndex));
        int[] cell = WidgetsView.findVacantCell((CellLayout) getChildAt(pageIndex), spanX, spanY);
        if (cell == null) {
            // The new page is appended last, so its index is the new child count minus 1.
            addEmptyScreenBeforeSpecialScreen();
            return new int[] {getChildCount() - 1, 0, 0};
        }
        return new int[] {pageIndex, cell[0], cell[1]};
    }

    /** Puts the icon of a folder whose items are on no page (the toolbox) in the first free cell of its page, or of a new page. */
    FolderIcon addFolderInFreeCell(FolderInfo folder) {
        // An unknown screen id gives -1 here, which findCellOrAddPage clamps to page 0.
        int[] at = findCellOrAddPage(getPageIndexForScreenId(folder.screenId), 1, 1);
        CellLayout page = (CellLayout) getChildAt(at[0]);
        // The folder's screen id follows the page actually used, which may be a new one.
        folder.screenId = getScreenIdForPageIndex(at[0]);
        FolderIcon icon = (FolderIcon) LayoutInflater.from(getContext()).inflate(R.layout.folder_icon, page, false);
        // Returned unbound; the caller binds it to the folder.
        page.addViewToCellLayout(icon, at[1], at[2]);
        return icon;
    }

    /**
     * Puts the user's folders back once the apps are laid out again: each takes its apps' new icons,
     * found by component through the model, and the first one's cell. An app gone leaves its folder,
     * and a folder with none left goes.
     */
    void restoreFolders(ArrayList<FolderInfo> folders) {
        for (FolderInfo folder : folders) {
            if (folder.isToolboxfolder) {
                // The toolbox's tools are on no page: it keeps them and takes a free cell again.
                addFolderInFreeCell(folder).bind(folder, false);
                continue;
            }
            ArrayList<View> icons = new ArrayList<>();
            for (ItemInfo item : folder.contents) {
                // Each item is treated as an AppInfo and matched by component name to the icons
                // now on the pages; every matching icon joins.
                icons.addAll(LauncherModel.filterItemViews(this, new FolderMultiCallback(((AppInfo) item).componentName)));
            }
            // Cleared before addFolder puts the matched items back, so an app no longer on any
            // page drops out.
            folder.contents.clear();
            // With no matching icons the folder is not placed at all.
            if (!icons.isEmpty()) {
                addFolder(folder, icons);
            }
        }
    }

    /** The item containers of every page. */
    public ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers() {
        ArrayList<ShortcutAndWidgetContainer> containers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to CellLayout, so the workspace must hold only pages.
            containers.add(((CellLayout) getChildAt(i)).mShortcutsAndWidgets);
        }
        return containers;
    }

    /** The pages shrink to show them all side by side; animate slides them there. */
    public void enterOverviewMode(boolean animate) {
        // The scale applies to the whole workspace view around its pivot, not to each page.
        float scale = 0.7f;
        if (animate) {
            animate().scaleX(scale).scaleY(scale).setDuration(300).start();
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    /** The pages grow back to full size; page is the one to show then, -1 for the current one. */
    public void exitOverviewMode(int page, boolean animate) {
        if (page >= 0) {
            // Snaps first so the chosen page is already in place while the view scales back.
            snapToPage(page);
        }
        if (animate) {
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    /** Scrolls to the screen's page, then runs the task. */
    public void snapToScreenId(long screenId, Runnable onSnapped) {
        // An unknown screen id passes -1 to snapToPage; the task is posted rather than run, so it
        // comes after the current message, once the snap has started.
        snapToPage(getPageIndexForScreenId(screenId));
        post(onSnapped);
    }

    /** The blurred wallpaper behind widgets moves with the pages. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The scroll as a fraction of all pages: with 3 pages 1080 wide the range is 2160, so l of
        // 1080 gives 0.5, and a single page gives 0.
        int range = (getChildCount() - 1) * getWidth();
        app.blur.BlurWallpaperProvider.getInstance(getContext()).onPagesScrolled(range > 0 ? (float) l / range : 0f);
    }

    /** Adds an empty page at the end: this workspace has no special pages to keep last. */
    public void addEmptyScreenBeforeSpecialScreen() {
        // Inflated with this view as parent only for its LayoutParams, then appended, so
        // onViewAdded gives it the next screen id.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.workspace_screen, this, false));
    }
}
