/*
 * Drives the toolbox flow from the launcher's page-edit panel. The toolbox button starts
 * ToolboxActivity for a result, a tool is picked there, and the result is handed back to the
 * launcher, which places a folder flagged as the toolbox folder. pick() and makeToolbox() carry
 * that round trip for every test, and open() gives the folder enough looper time to appear. Two
 * tests cover the toolbox's weather line: one against the local server that StartActivity starts,
 * and one running the weather job with no city chosen.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.launcher.callbacks.DispatchRunnable;
import kotlin.jvm.internal.Ref;

import toolbox.ToolboxActivity;

/** The toolbox folder, made from the page-edit panel; its tools are picked in the toolbox. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    private Launcher launcher;

    @Before
    public void start() {
        StartActivity.install("Mail");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Opens the toolbox that request starts and taps its tool at position; the launcher gets the answer. */
    private void pick(Intent request, int position) {
        assertEquals(ToolboxActivity.class.getName(), request.getComponent().getClassName());
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, request).setup().get();
        // The tool list is found by position: the second child of the weather view's parent must
        // be the RecyclerView.
        RecyclerView list = (RecyclerView) ((ViewGroup) toolbox.weatherView.getParent()).getChildAt(1);
        list.getChildAt(position).performClick();
        assertTrue(toolbox.isFinishing());
        // The result is delivered with the original request intent, so the launcher matches it to
        // the request it made.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, shadowOf(toolbox).getResultIntent());
    }

    /** Long-press the page, Toolbox, pick Search: the toolbox folder is on the page; Done. */
    private FolderIcon makeToolbox() {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.toolbox_button).performClick();
        pick(shadowOf(launcher).getNextStartedActivity(), 0);
        launcher.findViewById(R.id.overview_done_button).performClick();
        FolderIcon[] icon = new FolderIcon[1];
        // The ternary keeps a folder icon once one is found, and the callback then returns true so
        // the walk can stop; icon[0] stays null if there is no toolbox folder.
        launcher.mWorkspace.mapOverItems(false, (info, view, parent) -> {
            icon[0] = info instanceof FolderInfo && ((FolderInfo) info).isToolboxfolder ? (FolderIcon) view : icon[0];
            return icon[0] != null;
        });
        return icon[0];
    }

    private Folder open(FolderIcon icon) {
        icon.performClick();
        // 300 ms of looper time lets the folder open before mOpenFolder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return launcher.mOpenFolder;
    }

    @Test
    public void theToolboxFolderShowsItsSearchRingOnceAndItsToolStartsItsScreen() {
        FolderIcon icon = makeToolbox();
        // Frames come with the clock, so the ring is caught while it pulses.
        ShadowChoreographer.setPaused(true);
        Folder folder = open(icon);
        ShortcutAndWidgetContainer cells = folder.mContent.mShortcutsAndWidgets;
        // Position 0, picked in makeToolbox, is the Search tool, so it is the folder's first cell.
        assertEquals("Search", ((BubbleTextView) cells.getChildAt(0)).getText().toString());
        // On the first open a ring pulses over the first cell, then goes (CellViewRemoveTask 0).
        assertTrue(cells.getChildAt(1) instanceof SearchRingView);
        // Ten 100 ms steps, one second in all, run the ring's pulse and its removal while frames
        // are tied to the clock.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, cells.getChildCount());
        cells.getChildAt(0).performClick();
        // The Search tool's click starts an activity class in the com.example.search package.
        assertEquals("com.example.search.SearchActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theToolboxFoldersAddButtonAddsAToolThatStaysWhenAnAppIsInstalled() {
        // is_purchased is written before the folder is built, so the whole add flow runs with that
        // flag set.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("is_purchased", true).commit();
        FolderIcon icon = makeToolbox();
        Folder folder = open(icon);
        // The open folder's last child is its add button, which starts the toolbox again for
        // another pick.
        folder.getChildAt(folder.getChildCount() - 1).performClick();
        pick(shadowOf(launcher).getNextStartedActivity(), 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 gives Weather, placed at cell (1, 0) beside Search.
        assertEquals("Weather", ((BubbleTextView) launcher.mOpenFolder.mContent.mShortcutsAndWidgets.getChildAt(1, 0)).getText().toString());

        FolderInfo info = (FolderInfo) icon.getTag();
        StartActivity.install("Zoo");
        // The broadcast names the new app's package, which matches install's com.example naming
        // for "Zoo".
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.zoo")));
        shadowOf(Looper.getMainLooper()).idle();
        View[] kept = new View[1];
        // kept[0] is reset to null for every item that is not this folder, so the check relies on
        // the walk stopping at the first true return.
        launcher.mWorkspace.mapOverItems(false, (item, view, parent) -> (kept[0] = item == info ? view : null) != null);
        assertTrue(kept[0] instanceof FolderIcon);
        // Two contents mean that Search and Weather are both still there after the install.
        assertEquals(2, info.contents.size());
    }

    @Test
    public void theToolboxShowsTheChosenCitysWeatherOverItsTools() throws Exception {
        HttpServer server = StartActivity.serveWeather();
        // Paris with code FR-75 matches the server's Paris body, so the expected line is its city,
        // temperature and condition joined by spaces.
        WidgetWeatherActivity.getWeatherPrefs(launcher).edit().putString("city_name", "Paris").putString("city_code", "FR-75").commit();
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.toolbox_button).performClick();
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The fetch runs off the main thread, so waitFor idles the looper for up to 15 s until the
        // text matches.
        StartActivity.waitFor(() -> toolbox.weatherView.getText().toString().equals("Paris 21° Sunny"));
        server.stop(0);
    }

    @Test
    public void theToolboxWeatherJobWithoutAChosenCityLooksNothingUp() {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.toolbox_button).performClick();
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The text shown before the job runs is kept to compare against afterwards.
        String shown = toolbox.weatherView.getText().toString();

        // The job runs directly on the test thread; with no city saved, the view's text must come
        // out unchanged after the looper is idled.
        new DispatchRunnable(14, toolbox.weatherView, new Ref.ObjectRef<>()).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, toolbox.weatherView.getText().toString());
    }
}
