/*
 * Builds a scrolling list with a text row for each entry of the static KINDS table and, after
 * loadAppWidgets, an image-and-label row for each installed app widget provider. Tapping a
 * built-in row draws a new id from shared preferences, places the widget through the workspace's
 * findCellOrAddPage and bindWidget, and appends an id,kind,page,x,y record to the kk_widgets
 * preference so restoreWidgets can rebuild it on the next start; a few kinds then open a settings
 * screen. App widget rows hand the tap to the Launcher, and their previews come from
 * WidgetPreviewLoadTask runs on a worker handler passed in.
 */
package com.welrovan.os14.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.List;

/**
 * The widgets list in the all-apps screen, opened from the page-edit panel: one row per built-in
 * widget kind. A tap puts that widget on the page the panel was opened on.
 */
public class WidgetsView extends ScrollView {

    /** Makes a widget's view for the launcher; widgetId keeps its own data apart from other widgets'. */
    public interface Factory {
        View create(Launcher launcher, int widgetId);
    }

    /** A kind of built-in widget: its name, the cells it covers and what makes it. */
    public static final class Kind {
        /**
         * Also serves as the kind's identity in addWidget, which compares it to pick a settings
         * screen; three kinds share widget_digital_clock, so this value cannot tell those apart.
         */
        public final int titleRes;
        /**
         * Width and height in cells, also shown in the row's label.
         */
        public final int spanX;
        public final int spanY;
        public final Factory factory;

        public Kind(int titleRes, int spanX, int spanY, Factory factory) {
            this.titleRes = titleRes;
            this.spanX = spanX;
            this.spanY = spanY;
            this.factory = factory;
        }
    }

    /** Every built-in widget kind, in the order the list shows them. */
    public static final List<Kind> KINDS = new ArrayList<>();

    static {
        // Some factories ignore id; those that pass it on get the id addWidget drew from
        // kk_widget_next_id, or the one restoreWidgets read back.
        KINDS.add(new Kind(R.string.widget_ios_clock, 2, 2, (l, id) -> new app.widget.clock.IosClockWidget(l)));
        KINDS.add(new Kind(R.string.widget_image_clock, 2, 2, (l, id) -> new app.widget.clock.ImageClockWidget(l)));
        KINDS.add(new Kind(R.string.widget_digital_clock, 4, 2, (l, id) -> new widget.clock.ClockWidgetLarge(l)));
        KINDS.add(new Kind(R.string.widget_digital_clock, 2, 2, (l, id) -> new widget.clock.ClockWidgetMedium(l)));
        KINDS.add(new Kind(R.string.widget_digital_clock, 2, 1, (l, id) -> new widget.clock.ClockWidgetSmall(l)));
        KINDS.add(new Kind(R.string.widget_text_clock, 4, 1, (l, id) -> new widget.clock.TextClockView(l, null)));
        KINDS.add(new Kind(R.string.widget_photo_frame, 2, 2, (l, id) -> new widget.clock.PhotoFrameWidget(l, id)));
        KINDS.add(new Kind(R.string.widget_switch, 4, 1, (l, id) -> new ui.widget.SwitchWidgetHostView(l, id)));
        KINDS.add(new Kind(R.string.widget_flip, 2, 2, (l, id) -> {
            // Inflated from a layout instead of constructed, so its id is set on the field after
            // inflation.
            com.welrovan.os14.widget.flip.FlipWidgetView flip = (com.welrovan.os14.widget.flip.FlipWidgetView) View.inflate(l, R.layout.flip_widget, null);
            flip.appWidgetId = id;
            return flip;
        }));
        KINDS.add(new Kind(R.string.widget_weather_clock, 4, 1, (l, id) -> new launcher.WeatherWidgetData(l, null)));
        KINDS.add(new Kind(R.string.widget_samsung_weather_clock, 4, 2, (l, id) -> new com.welrovan.os14.widget.SamsungWeatherClockView(l, null)));
        KINDS.add(new Kind(R.string.widget_galaxy_weather, 4, 1, (l, id) -> new app.launcher.callbacks.WeatherWidgetHostView(l)));
        KINDS.add(new Kind(R.string.widget_super_folder, 4, 2, (l, id) -> com.welrovan.os14.launcher.folder.FolderSuperLayout.create(l)));
        KINDS.add(new Kind(R.string.widget_free_style, 4, 2, (l, id) -> new freestyle.FreeStyleData(l, id)));
        KINDS.add(new Kind(R.string.widget_calendar, 4, 4, (l, id) -> new launcher.CalendarView(l, null)));
        // Both photo kinds use the same create call and differ only in the third argument, 0 or 1.
        KINDS.add(new Kind(R.string.widget_photo_wall, 2, 2, (l, id) -> photowidget.PhotoWidgetView.create(l, id, 0)));
        KINDS.add(new Kind(R.string.widget_round_photo, 2, 2, (l, id) -> photowidget.PhotoWidgetView.create(l, id, 1)));
        KINDS.add(new Kind(R.string.widget_digital_weather_clock, 4, 2, (l, id) -> new com.weather.widget.LiuDigtalClock(l)));
    }

    private final LinearLayout mList;

    public WidgetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList);
        for (Kind kind : KINDS) {
            TextView row = new TextView(context);
            // widget_row is a format string taking the title and the two spans, so a 4 by 2 kind
            // shows its title with 4 and 2.
            row.setText(context.getString(R.string.widget_row, context.getString(kind.titleRes), kind.spanX, kind.spanY));
            row.setTextColor(0xFFFFFFFF);
            row.setTextSize(18);
            row.setPadding(48, 36, 48, 36);
            // Each listener captures its own loop kind, so row i adds KINDS entry i, which is also
            // what getRow relies on.
            row.setOnClickListener(v -> addWidget(kind));
            mList.addView(row);
        }
    }

    /** The row of each kind, in KINDS order. */
    public View getRow(int index) {
        return mList.getChildAt(index);
    }

    /** Puts a new widget of the kind on the chosen page, in the first free cells, and goes home to it. */
    void addWidget(Kind kind) {
        Launcher launcher = (Launcher) getContext();
        // Ids start at 1 and the next one is saved at once; apply updates the in-memory
        // preferences immediately, so two quick adds never share an id.
        int id = launcher.getSharedPrefs().getInt("kk_widget_next_id", 1);
        launcher.getSharedPrefs().edit().putInt("kk_widget_next_id", id + 1).apply();
        LauncherKKWidgetInfo info = new LauncherKKWidgetInfo(id, kind);
        // Placement runs before the record is written because the page index and info.cellX and
        // info.cellY are only known once placeWidget has gone through bindWidget.
        int pageIndex = placeWidget(info);
        // kept, so that the widget is put back when the launcher starts again (restoreWidgets)
        launcher.getSharedPrefs().edit().putString("kk_widgets", launcher.getSharedPrefs().getString("kk_widgets", "")
                + id + "," + KINDS.indexOf(kind) + "," + pageIndex + "," + info.cellX + "," + info.cellY + ";").apply();
        // Kinds are told apart by title string; only the text clock kind uses widget_text_clock.
        if (kind.titleRes == R.string.widget_text_clock) {
            // A dropped clock opens its settings for the new widget (launch type 101) with the clocks' key;
            // the face picked there comes back to the Launcher.
            launcher.startActivityForResult(new Intent(launcher, com.welrovan.os14.widget.clock.ClockSettingActivity.class)
                    .putExtra("launch_type", 101).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                    .putExtra("extra_is_drop_widget", true)
                    .putExtra("clock_theme_key", SettingData.getWidgetClockThemeKey(launcher)),
                    Launcher.REQUEST_CLOCK_SETTING);
        }
        if (kind.titleRes == R.string.widget_flip) {
            // A dropped flip widget opens its settings sheet.
            new com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet(launcher, id).show();
        }
        if (kind.titleRes == R.string.widget_free_style) {
            // A dropped free-style widget opens its setting screen; the widget id is its style id.
            launcher.startActivity(new Intent(launcher, com.liblauncher.freestyle.FreeStyleSettingActivity.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        }
    }

    /** Puts the widget on the chosen page, in the first free cells, and goes home to it; gives the page. */
    int placeWidget(LauncherAppWidgetInfo info) {
        Launcher launcher = (Launcher) getContext();
        Workspace workspace = launcher.mWorkspace;
        // A full page: the widget goes on a new page.
        int[] at = workspace.findCellOrAddPage(launcher.mWidgetPage, info.spanX, info.spanY);
        launcher.onBackPressed();
        // at holds {page index, cellX, cellY}; on a full page it is the newly appended last page
        // with cell (0, 0).
        workspace.snapToPage(at[0]);
        bindWidget(launcher, info, at[0], at[1], at[2]);
        return at[0];
    }

    /**
     * Field initialisers run after the ScrollView constructor and before the rest of this class's
     * constructor body, so getContext is already set here.
     */
    private final WidgetPreviewLoader mPreviewLoader = new WidgetPreviewLoader(getContext());
    // The rows of the phone's app widgets, after the built-in kinds, and their preview loads.
    private final ArrayList<View> mAppWidgetRows = new ArrayList<>();
    private final ArrayList<WidgetPreviewLoadTask> mPreviewTasks = new ArrayList<>();

    /** Lists the phone's app widgets after the built-in kinds; their previews load on the worker. */
    void loadAppWidgets(android.os.Handler worker) {
        // Removes only the app widget rows of an earlier call, so the built-in rows stay and
        // repeated calls do not stack duplicates.
        for (View row : mAppWidgetRows) {
            mList.removeView(row);
        }
        mAppWidgetRows.clear();
        // Cancelling keeps old tasks from putting bitmaps into the image views of rows just
        // removed; a task already running still finishes its work.
        for (WidgetPreviewLoadTask task : mPreviewTasks) {
            task.cancel();
        }
        mPreviewTasks.clear();
        Context context = getContext();
        // One square size serves both the preview views and the drawn bitmaps, so pooled bitmaps
        // fit any row.
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        for (AppWidgetProviderInfo provider : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            LinearLayout row = new LinearLayout(context);
            row.setPadding(48, 36, 48, 36);
            ImageView preview = new ImageView(context);
            row.addView(preview, size, size);
            TextView label = new TextView(context);
            label.setText(provider.loadLabel(context.getPackageManager()));
            label.setTextColor(0xFFFFFFFF);
            label.setTextSize(18);
            row.addView(label);
            // The provider is captured per row, so each tap adds that row's own provider.
            row.setOnClickListener(v -> ((Launcher) context).addAppWidget(provider));
            mList.addView(row);
            mAppWidgetRows.add(row);
            // A stored preview stays good while the widget's package keeps its version.
            String versions = "0";
            try {
                android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(provider.provider.getPackageName(), 0);
                // Version code and install-update time joined by a dash: code 42 with update time
                // 5000 gives 42-5000, and any reinstall or update changes it, so the stored
                // preview no longer matches.
                versions = info.getLongVersionCode() + "-" + info.lastUpdateTime;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // Not a package the phone lists: version 0.
            }
            // A provider without a preview image falls back to its icon as the drawable to draw.
            android.graphics.drawable.Drawable image = provider.loadPreviewImage(context, 0);
            // The flattened component name is the database key, so there is one stored preview per
            // provider.
            WidgetPreviewLoadTask task = new WidgetPreviewLoadTask(mPreviewLoader,
                    provider.provider.flattenToString(), versions, image != null ? image : provider.loadIcon(context, 0), size, preview);
            mPreviewTasks.add(task);
            // Tasks run on the worker in post order; the list is kept so the next call can cancel
            // them.
            worker.post(task);
        }
    }

    /** Puts the widget at its cells of the page, once the page is laid out. */
    static void bindWidget(Launcher launcher, LauncherAppWidgetInfo info, int pageIndex, int cellX, int cellY) {
        // The page is recorded by screen id, which stays the same when other pages come and go,
        // not by index.
        info.screenId = launcher.mWorkspace.getScreenIdForPageIndex(pageIndex);
        info.cellX = cellX;
        info.cellY = cellY;
        // The info's screen and cell fields are all set before the post, so the runnable sees them
        // filled in.
        launcher.mWorkspace.post(new LauncherMultiTaskRunnable(2, launcher, info));
    }

    /** Puts back the widgets placed before (id, kind, page and cell, as addWidget kept them). */
    static void restoreWidgets(Launcher launcher) {
        // Records are id,kindIndex,page,cellX,cellY joined by ';'; "3,6,1,0,2;" rebuilds KINDS
        // entry 6 with id 3 at cell (0, 2) of page 1. An empty preference splits into one empty
        // string, skipped below.
        for (String entry : launcher.getSharedPrefs().getString("kk_widgets", "").split(";")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] f = entry.split(",");
            int page = Integer.parseInt(f[2]);
            // Pages are appended until the saved index exists: with 2 pages and page 3 saved, two
            // empty pages are added first.
            while (launcher.mWorkspace.getChildCount() <= page) {
                launcher.mWorkspace.addEmptyScreenBeforeSpecialScreen();
            }
            bindWidget(launcher, new LauncherKKWidgetInfo(Integer.parseInt(f[0]), KINDS.get(Integer.parseInt(f[1]))),
                    page, Integer.parseInt(f[3]), Integer.parseInt(f[4]));
        }
    }

    /** The top-left cell of the first spanX by spanY free block of the page, or null. */
    static int[] findVacantCell(CellLayout page, int spanX, int spanY) {
        // Indexed [x][y], column first, sized to the page's grid.
        boolean[][] taken = new boolean[page.mCountX][page.mCountY];
        ShortcutAndWidgetContainer items = page.mShortcutsAndWidgets;
        for (int i = 0; i < items.getChildCount(); i++) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) items.getChildAt(i).getLayoutParams();
            // Spans are clipped at the grid's edge so an item reaching past it cannot index
            // outside taken.
            for (int x = lp.cellX; x < Math.min(page.mCountX, lp.cellX + lp.cellHSpan); x++) {
                for (int y = lp.cellY; y < Math.min(page.mCountY, lp.cellY + lp.cellVSpan); y++) {
                    taken[x][y] = true;
                }
            }
        }
        // Rows are scanned top to bottom and, within a row, left to right, so the first fit is the
        // top-most, then left-most: on a 4 by 4 page with row 0 full, a free 2 by 2 block at the
        // left of rows 1 and 2 gives (0, 1).
        for (int y = 0; y + spanY <= page.mCountY; y++) {
            for (int x = 0; x + spanX <= page.mCountX; x++) {
                boolean free = true;
                // The free conditions end both inner loops at the first taken cell.
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) {
                        free = !taken[i][j];
                    }
                }
                if (free) {
                    return new int[] {x, y};
                }
            }
        }
        // Also reached when the block is larger than the grid, since the outer loops then never
        // run.
        return null;
    }
}
