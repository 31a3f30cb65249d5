/*
 * Drives a real Launcher activity under Robolectric, with four apps installed before setup, and
 * checks the dock buttons, package broadcasts, the all-apps sort dialog, the widgets list, the
 * icon and drawer settings screens, the home intent and drag reordering in all apps. Each test
 * reads results straight from the launcher's fields (hotseat, workspace, all-apps pages, shared
 * preferences) and from shadows of started activities, dialogs and haptic feedback. Delayed work
 * such as the dock's scale animation only runs when the main looper is idled, so each assertion
 * about it follows an idle of the right length. The DeletingAppWidgetHost shadow records the
 * widget ids the launcher gives back. The drawer sort table is emptied before each test runs and
 * again after it ends.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.data.DrawerResortManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetHost;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The dock, installs, all apps' sort and the icon and drawer settings, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreenTest.DeletingAppWidgetHost.class)
public class HomeScreenTest {

    private ActivityController<Launcher> controller;
    private Launcher launcher;
    private SharedPreferences prefs;
    /**
     * Maps each label to the ResolveInfo that StartActivity.install returned, so a test can change
     * an installed app's activity info afterwards, as the colour sort test does with its icon
     * resource.
     */
    private final java.util.Map<String, ResolveInfo> apps = new java.util.HashMap<>();

    @Before
    public void start() {
        // The labels go in out of alphabetical order, so the Alpha, Bravo, Charlie, Delta order
        // the tests expect shows that the drawer sorts by name rather than keeping install order.
        // They are installed before setup so the launcher's first load already sees them.
        for (String app : new String[] {"Bravo", "Alpha", "Charlie", "Delta"}) {
            apps.put(app, StartActivity.install(app));
        }
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        prefs = launcher.getSharedPrefs();
        // The store is reached through the launcher as a context, so it can only be cleared once
        // setup has produced one.
        clearSavedOrder();
    }

    // The drawer sort store is one per process: no order is left from another test.
    @After
    public void clearSavedOrder() {
        // A delete with a null where clause removes every row of sort_apps, so the next load finds
        // no saved custom order.
        DrawerResortManager.getInstance(launcher).getWritableDatabase().delete("sort_apps", null, null);
    }

    private static String component(String label) {
        // "Alpha" gives com.example.alpha/com.example.alpha.Main, the flattened form the tests use
        // for saved sort rows, hidden apps and badge updates.
        String pkg = "com.example." + label.toLowerCase();
        return pkg + "/" + pkg + ".Main";
    }

    private static List<BubbleTextView> icons(PagedView pages) {
        List<BubbleTextView> icons = new ArrayList<>();
        // Only the first page is read, in child order rather than cell order. Every child is cast
        // to BubbleTextView, so a page that holds a widget would throw here.
        ViewGroup cells = ((CellLayout) pages.getChildAt(0)).mShortcutsAndWidgets;
        for (int i = 0; i < cells.getChildCount(); i++) {
            icons.add((BubbleTextView) cells.getChildAt(i));
        }
        return icons;
    }

    private List<String> drawerLabels() {
        List<String> labels = new ArrayList<>();
        for (BubbleTextView icon : icons(launcher.mAppsCustomizeContent)) {
            labels.add(icon.getText().toString());
        }
        return labels;
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward by millis and runs every task due
        // by then; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the seek-bar dialog of a setting, moves the bar to progress and confirms. */
    private static void setSeekBar(Preference preference, int progress) {
        // The click listener is called directly, so the dialog this opens is expected to be the
        // latest AlertDialog. Its custom view must be the SeekBar itself for the cast to hold.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) shadowOf(dialog).getView()).setProgress(progress);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the posted work from the positive button reach the launcher before the caller
        // measures icons.
        idle(0);
    }

    @Test
    public void theDocksVoiceAndSearchButtonsStartTheirActivities() {
        View dock = launcher.mHotseat;
        dock.findViewById(R.id.voice_button).performClick();
        // The voice button starts its activity at once, while the search button's start waits for
        // the scale delay, hence the idle between them.
        assertEquals(Intent.ACTION_VOICE_COMMAND, shadowOf(launcher).getNextStartedActivity().getAction());

        dock.findViewById(R.id.search_button).performClick();
        idle(Launcher.SCALE_ANIMATION_DELAYED);
        assertEquals(com.example.search.SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDocksAllAppsButtonOpensAllAppsAfterItsScaleAnimation() {
        launcher.mHotseat.findViewById(R.id.all_apps_button).performClick();
        // Right after the click the drawer is still GONE, because the open is posted after
        // SCALE_ANIMATION_DELAYED.
        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        idle(Launcher.SCALE_ANIMATION_DELAYED);
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
        // Only the first four labels are checked, because the drawer can hold more entries than
        // the four test apps.
        assertEquals(List.of("Alpha", "Bravo", "Charlie", "Delta"), drawerLabels().subList(0, 4));
    }

    @Test
    public void aPressedDockButtonShrinksAndVibratesUnlessDockVibrationIsOff() {
        View search = launcher.mHotseat.findViewById(R.id.search_button);
        long now = SystemClock.uptimeMillis();
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(Launcher.SCALE_ANIMATION_DELAYED);
        // After the press and the delay, the button has shrunk to 0.85 of its size; the check
        // allows 0.01 either way.
        assertEquals(0.85f, search.getScaleX(), 0.01f);
        assertEquals(1, shadowOf(search).lastHapticFeedbackPerformed());

        View voice = launcher.mHotseat.findViewById(R.id.voice_button);
        // commit writes synchronously, so the setting is already off when the next press is
        // handled.
        prefs.edit().putBoolean("pref_dock_enable_vibration", false).commit();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The voice button was never pressed with vibration on, so the -1 here shows that no
        // feedback was recorded for it.
        assertEquals(-1, shadowOf(voice).lastHapticFeedbackPerformed());
    }

    @Test
    public void anAppInstalledAfterTheStartShowsOnTheHomeScreenAndInAllApps() {
        StartActivity.install("Echo");
        // The package: URI names Echo's package, the form the launcher's package receiver is sent
        // here.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.echo")));
        idle(0);
        // Index 4 is the fifth child: the four apps from setup come first, so the new icon is
        // placed after them.
        assertEquals("Echo", icons(launcher.mWorkspace).get(4).getText().toString());
        assertTrue(drawerLabels().contains("Echo"));
    }

    @Test
    public void anUpdatedAppsNewIconReplacesTheCachedOne() {
        ComponentName alpha = ComponentName.unflattenFromString(component("Alpha"));
        // This first lookup fills the cache with the old icon. The final equality then shows that
        // PACKAGE_CHANGED dropped that entry and read the new icon from the package manager.
        launcher.model.mIconCache.getIcon(launcher, alpha);
        ColorDrawable updated = new ColorDrawable(Color.RED);
        shadowOf(launcher.getPackageManager()).addActivityIcon(alpha, updated);
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.alpha")));
        idle(0);
        assertEquals(updated, launcher.model.mIconCache.getIcon(launcher, alpha));
    }

    @Test
    public void customSortFollowsTheSavedOrderAndPickingItAgainOpensTheDrawerSortScreen() {
        for (String label : new String[] {"Charlie", "Delta"}) {
            DrawerResortManager.SortApps app = new DrawerResortManager.SortApps();
            app.sComponentName = component(label);
            app.sAppName = label;
            // sIndex is the label length, Charlie 7 and Delta 5, so Delta is ordered before
            // Charlie.
            app.sIndex = label.length();
            DrawerResortManager.getInstance(launcher).insert(app);
        }
        // Bravo is hidden by its flattened component name, the form the hidden_apps set is matched
        // against.
        prefs.edit().putStringSet("hidden_apps", Set.of(component("Bravo"))).commit();
        View sort = launcher.findViewById(R.id.apps_sort_button);
        sort.performClick();
        // Item 1 of the sort dialog is the custom order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The saved apps come first, in their order; the hidden one is gone.
        assertEquals(List.of("Delta", "Charlie", "Alpha"), drawerLabels().subList(0, 3));
        assertTrue(!drawerLabels().contains("Bravo"));

        sort.performClick();
        // Picking custom again while it is already the current sort opens the drawer sort screen
        // for a result instead of just re-sorting.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle(0);
        Intent opened = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(DraggableGridViewPagerTestActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric does not start the activity itself, so the test builds it from the very
        // intent the launcher sent.
        Activity screen = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class, opened).setup().get();
        screen.findViewById(R.id.select).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen stored the apps it had not saved yet after the others: all apps keep that order.
        shadowOf(launcher).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(List.of("Delta", "Charlie"), drawerLabels().subList(0, 2));
        // Two rows were inserted by the test; the other two are the apps the screen appended,
        // which makes four.
        assertEquals(4, DrawerResortManager.getInstance(launcher).getSortApps().size());
    }

    @Test
    public void sortingByColourOrdersAllAppsRoundTheColourWheel() {
        int[] colours = {Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW};
        String[] labels = {"Bravo", "Alpha", "Charlie", "Delta"};
        for (int i = 0; i < 4; i++) {
            ResolveInfo info = apps.get(labels[i]);
            // The same resource id is given to the package manager on the next line, so each app's
            // icon resolves to its own solid colour.
            info.activityInfo.icon = 1;
            shadowOf(launcher.getPackageManager()).addDrawableResolution(info.activityInfo.packageName, 1, new ColorDrawable(colours[i]));
        }
        launcher.findViewById(R.id.apps_sort_button).performClick();
        // Item 2 of the sort dialog is the colour sort, and SettingData stores that choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle(0);
        assertEquals(5, com.welrovan.os14.launcher.setting.data.SettingData.getAppsSort(launcher));
        // Red, yellow, green, blue (the launcher's own entry aside).
        List<String> sorted = drawerLabels();
        // retainAll keeps the order of the drawer and drops the launcher's own entry and anything
        // else that is not a test app.
        sorted.retainAll(List.of(labels));
        assertEquals(List.of("Alpha", "Delta", "Charlie", "Bravo"), sorted);
    }

    /** Stands in for the phone's widget service where the launcher gives an app widget id back. */
    @Implements(AppWidgetHost.class)
    public static class DeletingAppWidgetHost extends ShadowAppWidgetHost {
        /**
         * Static, so tests can read it without reaching the shadow instance. A copy-on-write list,
         * because the launcher may give ids back on another thread while the test thread polls it.
         */
        static final List<Integer> deleted = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Implementation
        protected void deleteAppWidgetId(int id) {
            // Only records the id and does nothing else.
            deleted.add(id);
        }
    }

    /** Installs an app widget of Alpha's and opens the widgets list; returns the widget's row. */
    private ViewGroup openWidgetsWithAppWidget() {
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.alpha", "com.example.alpha.Clock");
        clock.providerInfo = apps.get("Alpha").activityInfo;
        // Its preview image: a colour of the launcher's own, where the widget's package is looked for.
        clock.providerInfo.applicationInfo = launcher.getApplicationInfo();
        clock.previewImage = R.color.like;
        // Checked later as the placed widget's cellHSpan.
        clock.targetCellWidth = 2;
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(clock);
        // A long-press on the page opens edit mode, which is where widget_button is found.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.widget_button).performClick();
        // The row just past the WidgetsView.KINDS rows is where the test expects the first
        // installed app widget.
        return (ViewGroup) ((WidgetsView) launcher.mWidgetsView).getRow(WidgetsView.KINDS.size());
    }

    @Test
    public void theWidgetsListTakesTheFocusAndAnAppWidgetsPreviewIsDrawnOffTheMainThreadShownAndStored() {
        ViewGroup row = openWidgetsWithAppWidget();
        // Every looper is idled because the preview is drawn on a thread other than the main one.
        // The idle(0) that follows delivers the finished bitmap back to the main thread.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        idle(0);
        // The list takes the focus (LauncherPostedRunnable mode 4).
        assertTrue(launcher.mWidgetsView.hasFocus());
        Bitmap preview = ((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap();
        // Pixel (1, 1) is inside the preview, so it has to equal the resource colour when that
        // colour fills the preview.
        assertEquals(launcher.getColor(R.color.like), preview.getPixel(1, 1));
        assertNotNull(new WidgetPreviewLoader(launcher).readFromDb("com.example.alpha/com.example.alpha.Clock", "0"));
    }

    @Test
    public void anAppWidgetGoesOnThePageOnceAllowedAndARefusalGivesItsIdBack() throws InterruptedException {
        View row = openWidgetsWithAppWidget();
        row.performClick();
        // Binding is not yet allowed, so the first tap asks for permission with
        // ACTION_APPWIDGET_BIND.
        Intent ask = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, ask.getAction());
        shadowOf(launcher).receiveResult(ask, Activity.RESULT_CANCELED, null);
        // The id can be given back on another thread, so the test polls for up to 200 times 10 ms,
        // about 2 seconds.
        for (int i = 0; i < 200 && DeletingAppWidgetHost.deleted.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Exactly one id is given back, and it is the one the refused request carried.
        assertEquals(List.of(ask.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)), DeletingAppWidgetHost.deleted);

        // With binding now allowed, the second tap binds straight away and places the widget
        // without asking.
        shadowOf(AppWidgetManager.getInstance(launcher)).setAllowedToBindAppWidgets(true);
        row.performClick();
        idle(0);
        ViewGroup cells = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        // The widget is expected to be the last child, the one just added.
        View widget = cells.getChildAt(cells.getChildCount() - 1);
        assertTrue(widget instanceof AppWidgetHostView);
        assertEquals(2, ((CellLayout.LayoutParams) widget.getLayoutParams()).cellHSpan);
    }

    @Test
    public void theIconSizeSettingResizesTheHomeScreenIcons() {
        PreferenceActivity setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setSeekBar(setting.findPreference("pref_icon_scale"), 100);
        int size = launcher.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // Progress 100 makes home icons 3/2 of app_icon_size: with a 48 px size that is 72 px. The
        // drawer icons stay at 48 px, so the setting reaches the home screen only.
        assertEquals(size * 3 / 2, icons(launcher.mWorkspace).get(0).getIcon().getBounds().width());
        assertEquals(size, icons(launcher.mAppsCustomizeContent).get(0).getIcon().getBounds().width());
    }

    @Test
    public void theDrawerSettingsSizeTheDrawerIconsAndColourItsBackgroundAndLabels() {
        ABCDrawerPrefActivity drawer = Robolectric.buildActivity(ABCDrawerPrefActivity.class).setup().get();
        // The first two preferences are both set to 0; per the assertions below, this halves the
        // drawer icons and removes transparency.
        setSeekBar(drawer.getPreferenceScreen().getPreference(0), 0);
        setSeekBar(drawer.getPreferenceScreen().getPreference(1), 0);
        ListPreference style = (ListPreference) drawer.findPreference("pref_drawer_bg_style");
        // The change listener is called directly, and the value is stored only if the listener
        // accepts it, as the framework would do.
        if (style.getOnPreferenceChangeListener().onPreferenceChange(style, "Light")) {
            style.setValue("Light");
        }
        int size = launcher.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        BubbleTextView icon = icons(launcher.mAppsCustomizeContent).get(0);
        // With a 48 px app_icon_size, the drawer icon is 24 px wide.
        assertEquals(size / 2, icon.getIcon().getBounds().width());
        // Light at no transparency: an opaque light background with black labels.
        assertEquals(0xFFF2F2F2, ((ColorDrawable) launcher.mAppsCustomizeTabHost.getBackground()).getColor());
        assertEquals(0xFF000000, icon.getCurrentTextColor());
    }

    @Test
    public void homeClosesAllAppsAndComesBackToTheDefaultPageThenLetsTheScreenTurn() {
        launcher.mHotseat.findViewById(R.id.all_apps_button).performClick();
        idle(Launcher.SCALE_ANIMATION_DELAYED);
        // Landscape is requested first so the test can check that the home intent clears it.
        launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        // The home intent hides all apps at once, before any idle.
        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        idle(0);
        // The return to the default page plays over time, so the test idles for a further 500 ms
        // before reading mCurrentPage.
        idle(500);
        assertEquals(0, launcher.mWorkspace.mCurrentPage);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launcher.getRequestedOrientation());
    }

    @Test
    public void theSettingsDialogsRestartButtonEndsTheLauncherProcess() {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.settings_button).performClick();
        ArrayList<View> restart = new ArrayList<>();
        // The restart control is found by its visible text anywhere in the latest dialog's decor
        // view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(restart, "Restart", View.FIND_VIEWS_WITH_TEXT);
        restart.get(0).performClick();
        // ShadowProcess records the kill, so the test process keeps running after it.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void aTapOnTheLoadingRipplesStartsThemAndAnotherStopsThem() {
        View ripple = null;
        for (int i = 0; i < launcher.mDragLayer.getChildCount(); i++) {
            if (launcher.mDragLayer.getChildAt(i) instanceof LauncherLoadingTermsView) {
                ViewGroup terms = (ViewGroup) launcher.mDragLayer.getChildAt(i);
                // The last child of the loading-terms view is taken as the ripple. If no such view
                // is in the drag layer, ripple stays null.
                ripple = terms.getChildAt(terms.getChildCount() - 1);
            }
        }
        ripple.performClick();
        // Each tap toggles the wave, so two taps end where they began.
        assertTrue(LauncherLoadingRippleBackground.isWaveShowing((LauncherLoadingRippleBackground) ripple));
        ripple.performClick();
        assertTrue(!LauncherLoadingRippleBackground.isWaveShowing((LauncherLoadingRippleBackground) ripple));
    }

    @Test
    public void closingTheLauncherLetsGoOfTheItemsBadges() {
        Launcher.updateBadgeCount(launcher, component("Alpha"), 3);
        idle(0);
        // The first home icon belongs to Alpha, the first label by name, and the badge update
        // reached it after the idle.
        ItemInfo alpha = (ItemInfo) icons(launcher.mWorkspace).get(0).getTag();
        assertEquals(3, alpha.badgeCount);
        controller.pause().stop().destroy();
        // Destroying the activity resets the badge on the same ItemInfo object, so a later bind
        // starts from 0.
        assertEquals(0, alpha.badgeCount);
    }

    /** Long-presses item in grid, then moves the finger over cell (x, y) and rests there for the reorder. */
    static void dragOver(Launcher launcher, CellLayout grid, View item, int x, int y) {
        item.performLongClick();
        int[] at = new int[2];
        grid.mShortcutsAndWidgets.getLocationInWindow(at);
        // The cell size is the container size divided by the grid counts. For example, 400 px wide
        // with mCountX 4 gives 100 px cells, and x 2 points at at[0] + 250, the centre of the
        // third cell.
        int cellWidth = grid.mShortcutsAndWidgets.getWidth() / grid.mCountX;
        int cellHeight = grid.mShortcutsAndWidgets.getHeight() / grid.mCountY;
        long now = SystemClock.uptimeMillis();
        // The DOWN is one pixel inside the container's top-left corner, so the drag layer takes
        // over the drag that the long-press started.
        launcher.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        launcher.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                at[0] + cellWidth * x + cellWidth / 2f, at[1] + cellHeight * y + cellHeight / 2f, 0));
        // The finger rests for 150 ms so the reorder the hover triggers has time to run before the
        // caller checks cells.
        idle(150);
    }

    static void drop(Launcher launcher) {
        long now = SystemClock.uptimeMillis();
        // Ends the drag that dragOver began. The test below expects the item to land in the gap
        // opened during the hover, not under the UP's (0, 0).
        launcher.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void anAppDraggedInAllAppsMakesTheOthersMoveUpAndDropsInTheGap() {
        launcher.mHotseat.findViewById(R.id.all_apps_button).performClick();
        idle(Launcher.SCALE_ANIMATION_DELAYED);
        CellLayout page = (CellLayout) launcher.mAppsCustomizeContent.getChildAt(0);
        ShortcutAndWidgetContainer cells = page.mShortcutsAndWidgets;
        // Alpha in cell (0, 0) is held over cell (2, 0). Bravo and Charlie move back one cell
        // each, which leaves cell (2, 0) free for the drop.
        dragOver(launcher, page, cells.getChildAt(0, 0), 2, 0);
        assertEquals("Bravo", ((BubbleTextView) cells.getChildAt(0, 0)).getText().toString());
        assertEquals("Charlie", ((BubbleTextView) cells.getChildAt(1, 0)).getText().toString());
        drop(launcher);
        assertEquals("Alpha", ((BubbleTextView) cells.getChildAt(2, 0)).getText().toString());
    }
}
