/*
 * Checks the drawer's sort screen against the stored sort order. Apps saved with an index come
 * first in that order, unsaved ones follow and are stored at once, a drag moves an app, and Save
 * keeps the new order for the next opening. save writes rows straight into the sort manager,
 * component builds the package/class name the test installs use, and titles reads the activity's
 * app list in display order.
 */
package com.welrovan.os14.draggablegridviewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.os14.launcher.data.DrawerResortManager;

import org.junit.Test;
import com.welrovan.os14.launcher.R;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerSortTest {

    private static void save(String label, int index) {
        DrawerResortManager.SortApps app = new DrawerResortManager.SortApps();
        app.sAppName = label;
        app.sComponentName = component(label);
        app.sIndex = index;
        // The second argument is index + 1, giving 1 for Charlie and 2 for Alpha here. Bravo,
        // stored later, is expected to get 3.
        DrawerResortManager.getInstance(RuntimeEnvironment.getApplication()).insert(app, index + 1);
    }

    private static String component(String label) {
        // For the label Bravo this gives com.example.bravo/com.example.bravo.Main.
        String pkg = "com.example." + label.toLowerCase();
        return pkg + "/" + pkg + ".Main";
    }

    private static List<String> titles(DraggableGridViewPagerTestActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Object app : activity.apps) {
            titles.add(((AppInfo) app).title.toString());
        }
        return titles;
    }

    @Test
    public void savedOrderComesFirstAndADroppedAppTakesItsNewPlace() {
        StartActivity.install("Bravo");
        StartActivity.install("Alpha");
        StartActivity.install("Charlie");
        save("Charlie", 0);
        save("Alpha", 1);

        DraggableGridViewPagerTestActivity activity =
                Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        // Saved apps keep their order ahead of the unsaved ones, which are stored at once with the next ids.
        List<String> shown = titles(activity);
        assertEquals(List.of("Charlie", "Alpha"), shown.subList(0, 2));
        // Four rows: the two saved ones, plus Bravo and the launcher's own entry, both stored when
        // the screen opened.
        assertEquals(4, DrawerResortManager.getInstance(activity).getSortApps().size());
        assertEquals(3, ((DrawerResortManager.SortApps) activity.sortAppsMap.get(component("Bravo"))).sId);

        // Long-press Alpha and drop it on the first cell.
        DraggableGridViewPager pager = activity.gridViewPager;
        // Gives the pager a 400 by 500 size so its cells have positions for the touch to land on.
        pager.layout(0, 0, 400, 500);
        pager.getChildAt(shown.indexOf("Alpha")).performLongClick();
        long now = SystemClock.uptimeMillis();
        // An up event at (10, 10), inside the first cell, drops the long-pressed app there.
        pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));

        assertEquals("Alpha", titles(activity).get(0));
        assertEquals(0, ((DrawerResortManager.SortApps) activity.sortAppsMap.get(component("Alpha"))).sIndex);

        // Save writes the moved places, so the next opening shows the user's order.
        activity.findViewById(R.id.select).performClick();
        DraggableGridViewPagerTestActivity again =
                Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        assertEquals(List.of("Alpha", "Charlie", "Bravo", "OS14 Launcher"), titles(again));
    }
}
