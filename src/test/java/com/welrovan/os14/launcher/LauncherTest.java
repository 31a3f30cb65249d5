/*
 * Builds the launcher under Robolectric with apps installed first, and checks what it shows and
 * starts. One test fills the workspace with thirty apps and finds each label on the pages, along
 * with a second page. Another clicks the only icon and reads the intent the launcher started. A
 * third marks the app as debuggable and checks that the memory watcher in the drag layer reports
 * this process and keeps polling.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * More apps than one page holds, to force a second page.
     */
    private static final int APPS = 30;

    /**
     * Collects every child of every page's cell container; each is cast to BubbleTextView, so a
     * page holding a widget would fail here.
     */
    private static List<BubbleTextView> icons(Workspace workspace) {
        List<BubbleTextView> icons = new ArrayList<>();
        for (int page = 0; page < workspace.getChildCount(); page++) {
            ViewGroup cells = ((CellLayout) workspace.getChildAt(page)).mShortcutsAndWidgets;
            for (int i = 0; i < cells.getChildCount(); i++) {
                icons.add((BubbleTextView) cells.getChildAt(i));
            }
        }
        return icons;
    }

    @Test
    public void showsAnIconForEachInstalledAppOnWorkspacePages() {
        for (int i = 0; i < APPS; i++) {
            // Labels App00 to App29; the two-digit format keeps them distinct and sortable.
            StartActivity.install(String.format("App%02d", i));
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        List<String> labels = new ArrayList<>();
        for (BubbleTextView icon : icons(launcher.mWorkspace)) {
            labels.add(icon.getText().toString());
        }
        for (int i = 0; i < APPS; i++) {
            // Only presence is checked, not the order or page of each icon.
            assertTrue(labels.contains(String.format("App%02d", i)));
        }
        // A 4 x 6 page holds 24 icons, so 30 apps need a second page.
        assertEquals(2, launcher.mWorkspace.getChildCount());
    }

    @Test
    public void clickingAnIconStartsItsApp() {
        StartActivity.install("Mail");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        // With one app installed, the first icon on the first page is that app.
        View icon = icons(launcher.mWorkspace).get(0);
        icon.performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.mail.Main", started.getComponent().getClassName());
    }

    @Test
    public void aDebuggableBuildWatchesTheLaunchersMemory() {
        // The flag is set on the shared application info before the launcher is built, so the
        // launcher sees a debuggable build.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // Idles so the watcher's first poll has filled in its line.
        shadowOf(Looper.getMainLooper()).idle();
        WeightWatcher watcher = null;
        // Keeps the last WeightWatcher found in the drag layer.
        for (int i = 0; i < controller.get().mDragLayer.getChildCount(); i++) {
            if (controller.get().mDragLayer.getChildAt(i) instanceof WeightWatcher) {
                watcher = (WeightWatcher) controller.get().mDragLayer.getChildAt(i);
            }
        }
        // One line for the launcher's own process, polled again every 5 s.
        View line = watcher.getChildAt(0);
        // A line reads as the process id, a colon, and a size in KB.
        assertTrue(((TextView) line).getText().toString().matches(Process.myPid() + ": \\d+ KB"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the five-second poll the same line view is updated in place, not replaced.
        assertEquals(line, watcher.getChildAt(0));
        // Message 3 is queued again, so polling keeps going.
        assertTrue(watcher.mHandler.hasMessages(3));
    }
}
