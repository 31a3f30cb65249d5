package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        apps = cells.getChildCount();
    }

    /** Picks Mail and Maps in the page-edit panel and makes a folder of them. */
    private FolderIcon makeFolder() {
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
        assertEquals(apps, cells.getChildCount());
        assertFalse(cells.getChildAt(0) instanceof FolderIcon);
    }

    @Test
    public void aFolderOpensWithItsAppsAndClosesFromItsScrim() {
        FolderIcon icon = makeFolder();
        launcher.findViewById(R.id.overview_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Folder folder = launcher.mOpenFolder;
        assertTrue(folder.isOpen());
        assertEquals(2, folder.mContent.mShortcutsAndWidgets.getChildCount());
        View scrim = Folder.getOverlayView(folder);
        scrim.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(folder.isOpen());
        assertNull(folder.getParent());
        assertNull(scrim.getParent());
    }

    @Test
    public void aBadgeOnAnAppInAFolderShowsOnTheFolder() {
        FolderIcon icon = makeFolder();
        Launcher.updateBadgeCount(launcher, "com.example.maps/com.example.maps.Main", 4);
        Launcher.updateBadgeCount(launcher, "com.example.mail/com.example.mail.Main", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, icon.getBadgeCount());
    }

    @Test
    public void theAppLibraryMiniGridShowsTheFourthToSeventhApps() {
        ArrayList<View> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            AppInfo info = new AppInfo();
            info.title = "App" + i;
            info.icon = launcher.getDrawable(R.drawable.folder_bg);
            items.add(launcher.createShortcut(info, cells));
        }
        OSAppLibraryInnerFolder grid = new OSAppLibraryInnerFolder(launcher, null);
        grid.setData(items);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.app2).getVisibility());
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.app3).getVisibility());
        assertEquals(5, items.size());
    }

    /** Opens the folder, presses its Add apps button and returns the activity that asked for. */
    private Intent pressAddApps(FolderIcon icon) {
        launcher.findViewById(R.id.overview_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup folder = launcher.mOpenFolder;
        folder.getChildAt(folder.getChildCount() - 1).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void aDesktopLockWithoutPatternLeadsToTheSecurityRow() {
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("is_purchased", true)
                .putBoolean("pref_desktop_lock_desktop", true).commit();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, pressAddApps(makeFolder())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list is scrolled so that the security row shows.
        ListView list = setting.getListView();
        for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition(); i++) {
            if (list.getItemAtPosition(i) == setting.pref_common_security_and_privacy) {
                return;
            }
        }
        fail("the security row is not shown");
    }

    @Test
    public void addingAppsToAFolderIsAPrimeFeature() {
        assertNull(pressAddApps(makeFolder()));
    }

    @Test
    public void appsPickedForAFolderMoveIntoIt() {
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("is_purchased", true).commit();
        FolderIcon icon = makeFolder();
        Intent request = pressAddApps(icon);

        IOSSelectUsedAppsActivity picker = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class, request).setup().get();
        ListView list = findList((ViewGroup) picker.getWindow().getDecorView());
        // Music, the third app.
        list.performItemClick(null, 2, 2);
        ((ViewGroup) list.getParent()).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(3, ((FolderInfo) icon.getTag()).contents.size());
        assertEquals(apps - 2, cells.getChildCount());
    }

    @Test
    public void firstRunPickerWantsFourApps() {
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
        for (int i = 0; i < 5; i++) {
            cells.getChildAt(i).performClick();
        }
        launcher.findViewById(R.id.create_folder_button).performClick();
        FolderIcon icon = (FolderIcon) ((ShortcutAndWidgetContainer) cells).getChildAt(0, 0);
        icon.expandFolder(0);
        Folder folder = launcher.mOpenFolder;
        ShortcutAndWidgetContainer grid = folder.mContent.mShortcutsAndWidgets;
        View second = grid.getChildAt(1, 0);
        View fourth = grid.getChildAt(0, 1);
        // The first app is picked up; the gap it leaves at rank 0 moves to rank 3 (cell 0, 1).
        grid.removeView(grid.getChildAt(0, 0));
        folder.mEmptyCellRank = 0;
        folder.mTargetRank = 3;
        new Folder$12(folder, 0).onAlarm();
        assertEquals(second, grid.getChildAt(0, 0));
        assertEquals(fourth, grid.getChildAt(2, 0));
        assertNull(grid.getChildAt(0, 1));
    }

    @Test
    public void aFolderIconsQuickActionsOpenItOrShowItsAppsInPlace() {
        FolderIcon icon = makeFolder();
        new Folder$12(new Workspace$25(icon), 0).onActionClick(icon, 122, null);
        View strip = launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        assertTrue(strip instanceof FolderExpandLayout);
        assertEquals(2, ((ViewGroup) strip).getChildCount());
        new Folder$12(new Workspace$25(icon), 0).onActionClick(icon, 121, null);
        assertTrue(launcher.mOpenFolder.isOpen());
    }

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
