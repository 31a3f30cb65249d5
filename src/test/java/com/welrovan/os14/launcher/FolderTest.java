package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
