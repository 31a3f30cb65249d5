/*
 * Exercises folders on the first home page. It covers making a folder from apps picked in the
 * page-edit panel, its survival across installs and removals, and opening and closing it. It also
 * covers colour, the page list, badges, the app-library mini grid, the Add apps flow, dragging
 * inside a folder and its quick actions. Setup installs four apps before the launcher starts and
 * records how many cells the first page holds, so later counts are relative to that number.
 * makeFolder leaves the page-edit panel open with the folder at cell (0, 0); pressAddApps closes
 * that panel, opens the folder and returns the intent its last child started.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.graphics.drawable.GradientDrawable;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    private Launcher launcher;
    private ViewGroup cells;
    // The apps on the first page: the four installed and the launcher itself.
    private int apps;

    @Before
    public void start() {
        for (String app : new String[] {"Mail", "Maps", "Music", "Notes"}) {
            StartActivity.install(app);
        }
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        cells = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        // Read once here. Tests that install an app afterwards read the container again from the
        // page before counting.
        apps = cells.getChildCount();
    }

    /** Picks Mail and Maps in the page-edit panel and makes a folder of them. */
    private FolderIcon makeFolder() {
        // The long press opens the page-edit panel, where clicking an icon selects it for the
        // folder.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        cells.getChildAt(0).performClick();
        cells.getChildAt(1).performClick();
        launcher.findViewById(R.id.create_folder_button).performClick();
        return (FolderIcon) ((ShortcutAndWidgetContainer) cells).getChildAt(0, 0);
    }

    @Test
    public void pickedAppsBecomeAFolderInTheFirstAppsCell() {
        FolderIcon icon = makeFolder();
        FolderInfo info = (FolderInfo) icon.getTag();
        assertEquals(2, info.contents.size());
        assertEquals("Mail", info.contents.get(0).title.toString());
        // The others stay, next to the folder.
        assertEquals(apps - 1, cells.getChildCount());
    }

    @Test
    public void aFolderNeedsTwoApps() {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        cells.getChildAt(0).performClick();
        launcher.findViewById(R.id.create_folder_button).performClick();
        // With only one app picked, the button leaves the page as it was: the same count and no
        // folder in the first cell.
        assertEquals(apps, cells.getChildCount());
        assertFalse(cells.getChildAt(0) instanceof FolderIcon);
    }

    @Test
    public void aFolderStaysWhenAnAppIsInstalledAndLosesAnAppThatIsRemoved() {
        FolderInfo info = (FolderInfo) makeFolder().getTag();
        StartActivity.install("Zoo");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.zoo")));
        // Idling lets the broadcast be handled before the page is read again.
        shadowOf(Looper.getMainLooper()).idle();
        ShortcutAndWidgetContainer page = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        // The count works out as apps, minus the two apps in the folder, plus the folder, plus
        // Zoo, which is apps again.
        assertEquals(info, page.getChildAt(0, 0).getTag());
        assertEquals(2, info.contents.size());
        // Mail and Maps are in the folder only; Zoo came.
        assertEquals(apps, page.getChildCount());

        // Dropping the package's launcher entry first means the removed package is really gone
        // when the broadcast is handled.
        shadowOf(launcher.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "com.example.maps");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        shadowOf(Looper.getMainLooper()).idle();
        page = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        assertEquals(info, page.getChildAt(0, 0).getTag());
        assertEquals("Mail", info.contents.get(0).title.toString());
        // The folder must stay in place holding one app rather than being broken up.
        assertEquals(1, info.contents.size());
    }

    @Test
    public void aFolderOpensWithItsAppsAndClosesFromItsScrim() {
        FolderIcon icon = makeFolder();
        // Done leaves the page-edit panel so that the next click opens the folder. Each one-second
        // idle lets the animations finish.
        launcher.findViewById(R.id.overview_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Folder folder = launcher.mOpenFolder;
        assertTrue(folder.isOpen());
        assertEquals(2, folder.mContent.mShortcutsAndWidgets.getChildCount());
        // The folder's panel has faded in behind its apps.
        assertEquals(255, folder.getBackground().getAlpha());
        // The scrim is a separate overlay view, so closing must detach both it and the folder.
        View scrim = Folder.getOverlayView(folder);
        scrim.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(folder.isOpen());
        assertNull(folder.getParent());
        assertNull(scrim.getParent());
    }

    @Test
    public void theFolderColourButtonIsPrimeAndItsPickColoursThePanelAndLabels() {
        FolderIcon icon = makeFolder();
        launcher.findViewById(R.id.overview_done_button).performClick();
        icon.performClick();
        ViewGroup folder = launcher.mOpenFolder;
        // The colour button is the folder's second-to-last child; the last child is Add apps,
        // which pressAddApps uses.
        View colour = folder.getChildAt(folder.getChildCount() - 2);
        colour.performClick();
        // Without the purchase flag, the button leads to the prime features screen instead of a
        // picker.
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so the next click already sees the flag.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("is_purchased", true).commit();
        colour.performClick();
        // The first swatch, white, kept at the picker's 20% alpha: black labels read best on it.
        ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0).performClick();
        // Closing and reopening checks that the choice was kept, not just applied to the panel
        // that was open.
        launcher.closeFolder();
        icon.performClick();
        Folder reopened = launcher.mOpenFolder;
        // 0x33 is 51 of 255, about 20% alpha over white, and the labels are expected in opaque
        // black.
        assertEquals(0x33FFFFFF, ((GradientDrawable) reopened.getBackground()).getColor().getDefaultColor());
        assertEquals(0xFF000000, ((TextView) reopened.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void aTapOnTheFoldersNameDropsDownItsPagesAndPickingOneClosesTheList() {
        FolderIcon icon = makeFolder();
        launcher.findViewById(R.id.overview_done_button).performClick();
        icon.performClick();
        Folder folder = launcher.mOpenFolder;
        // Child 0 is the folder's name. Tapping it shows the drop-down with one entry per page,
        // the first reading apps_page with 1.
        folder.getChildAt(0).performClick();
        DropDownHost list = Folder.getDropDownHost(folder);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(launcher.getString(R.string.apps_page, 1), ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aBadgeOnAnAppInAFolderShowsOnTheFolder() {
        FolderIcon icon = makeFolder();
        // The folder's badge is the sum of its apps' counts: 4 plus 1 gives 5.
        Launcher.updateBadgeCount(launcher, "com.example.maps/com.example.maps.Main", 4);
        Launcher.updateBadgeCount(launcher, "com.example.mail/com.example.mail.Main", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, icon.getBadgeCount());
    }

    @Test
    public void aFolderOfSixAppsShowsTheFourthToSixthInItsAppLibraryMiniGrid() {
        StartActivity.install("Phone");
        // Adds a fifth installed app by broadcast, so together with the launcher six cells can be
        // picked.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.phone")));
        shadowOf(Looper.getMainLooper()).idle();
        cells = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        launcher.mWorkspace.getChildAt(0).performLongClick();
        for (int i = 0; i < 6; i++) {
            cells.getChildAt(i).performClick();
        }
        launcher.findViewById(R.id.create_folder_button).performClick();
        FolderIcon icon = (FolderIcon) ((ShortcutAndWidgetContainer) cells).getChildAt(0, 0);
        assertEquals(6, ((FolderInfo) icon.getTag()).contents.size());
        // With six apps the folder is expected to be an app-library folder, whose mini grid shows
        // three icons.
        assertTrue(icon.folder.isOSAppLibraryFolder);
        ArrayList<View> items = icon.folder.getItemsInReadingOrder();
        // Slots app1 to app3 must hold the icons of the fourth to sixth apps in reading order,
        // items 3 to 5. app4 stays invisible.
        for (int i = 0; i < 3; i++) {
            View app = icon.mAppLibraryGrid.findViewById(new int[] {R.id.app1, R.id.app2, R.id.app3}[i]);
            assertEquals(View.VISIBLE, app.getVisibility());
            assertEquals(((BubbleTextView) items.get(i + 3)).getIcon(), app.getBackground());
        }
        assertEquals(View.INVISIBLE, icon.mAppLibraryGrid.findViewById(R.id.app4).getVisibility());
    }

    /** Opens the folder, presses its Add apps button and returns the activity that asked for. */
    private Intent pressAddApps(FolderIcon icon) {
        launcher.findViewById(R.id.overview_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup folder = launcher.mOpenFolder;
        // The folder's last child is the Add apps button. The intent it started is returned so the
        // test can route it to the next activity.
        folder.getChildAt(folder.getChildCount() - 1).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void aDesktopLockWithoutPatternLeadsToTheSecurityRow() {
        // With the desktop lock on and no pattern set, the Add apps intent is expected to open the
        // settings screen rather than the app picker.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("is_purchased", true)
                .putBoolean("pref_desktop_lock_desktop", true).commit();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, pressAddApps(makeFolder())).setup().get();
        // A short idle lets the list scroll and the row's blink run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list is scrolled so that the security row shows.
        ListView list = setting.getListView();
        // Only rows between the first and last visible positions are checked, so a security row
        // scrolled out of view fails the test.
        for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition(); i++) {
            if (list.getItemAtPosition(i) == setting.pref_common_security_and_privacy) {
                // It has blinked (DeferredLauncherTask 1): bound again, it has no blink left.
                assertNull(setting.pref_common_security_and_privacy.getView(null, list).getAnimation());
                return;
            }
        }
        fail("the security row is not shown");
    }

    @Test
    public void appsPickedForAFolderMoveIntoIt() {
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("is_purchased", true).commit();
        FolderIcon icon = makeFolder();
        Intent request = pressAddApps(icon);

        // The request intent starts the picker. Its confirm control is the first child of the
        // list's parent, found the same way in firstRunPickerWantsFourApps.
        IOSSelectUsedAppsActivity picker = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class, request).setup().get();
        ListView list = findList((ViewGroup) picker.getWindow().getDecorView());
        // Music, the third app.
        list.performItemClick(null, 2, 2);
        ((ViewGroup) list.getParent()).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());

        // The picker's result is handed back under the same request intent the launcher started.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(3, ((FolderInfo) icon.getTag()).contents.size());
        // Music leaves the page for the folder. After the folder is made the page holds apps - 1,
        // and without Music it holds apps - 2.
        assertEquals(apps - 2, cells.getChildCount());
        // The folder opens again on its page, with the new app in it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, launcher.mOpenFolder.mContent.mShortcutsAndWidgets.getChildCount());
    }

    @Test
    public void firstRunPickerWantsFourApps() {
        // Built without an intent, the picker must refuse to finish with one app selected and show
        // min_selected_tip with 4.
        IOSSelectUsedAppsActivity picker = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class).setup().get();
        ListView list = findList((ViewGroup) picker.getWindow().getDecorView());
        list.performItemClick(null, 0, 0);
        ((ViewGroup) list.getParent()).getChildAt(0).performClick();
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.min_selected_tip, 4), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whileDraggingInAFolderTheAppsMoveUpIntoTheGap() {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        // Five apps go into this folder, so its three-column grid gets a second row.
        for (int i = 0; i < 5; i++) {
            cells.getChildAt(i).performClick();
        }
        launcher.findViewById(R.id.create_folder_button).performClick();
        launcher.findViewById(R.id.overview_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ShortcutAndWidgetContainer) cells).getChildAt(0, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Folder folder = launcher.mOpenFolder;
        ShortcutAndWidgetContainer grid = folder.mContent.mShortcutsAndWidgets;
        // first, second and fourth are captured before the drag so identity checks show where each
        // one moved. HomeScreenTest.dragOver holds the first app over cell (0, 1) without
        // dropping, so the reorder can be checked before drop finishes it.
        View first = grid.getChildAt(0, 0);
        View second = grid.getChildAt(1, 0);
        View fourth = grid.getChildAt(0, 1);
        // The first app is picked up and rests over cell (0, 1): the gap it left moves there.
        HomeScreenTest.dragOver(launcher, folder.mContent, first, 0, 1);
        assertEquals(second, grid.getChildAt(0, 0));
        // The fourth app moves from (0, 1) up to (2, 0), the third column of the first row, which
        // leaves (0, 1) empty for the dragged app.
        assertEquals(fourth, grid.getChildAt(2, 0));
        assertNull(grid.getChildAt(0, 1));
        HomeScreenTest.drop(launcher);
        assertEquals(first, grid.getChildAt(0, 1));
    }

    @Test
    public void aFolderIconsQuickActionsOpenItOrShowItsAppsInPlace() {
        FolderIcon icon = makeFolder();
        // The actions are given by id. The test expects 122 to add a strip to the drag layer
        // holding the folder's two apps, and 121 to open the folder.
        new FolderReorderAlarmListener(new QuickActionFolderIconRef(icon), 0).onActionClick(icon, 122, null);
        View strip = launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        assertTrue(strip instanceof FolderExpandLayout);
        assertEquals(2, ((ViewGroup) strip).getChildCount());
        new FolderReorderAlarmListener(new QuickActionFolderIconRef(icon), 0).onActionClick(icon, 121, null);
        assertTrue(launcher.mOpenFolder.isOpen());
    }

    /**
     * Depth-first search for the first ListView. A subtree that holds one is searched a second
     * time to return it, which repeats work only along the path that succeeded.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
                return findList((ViewGroup) child);
            }
        }
        return null;
    }
}
