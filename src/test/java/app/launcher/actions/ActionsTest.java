package app.launcher.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;


import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selection.SelectAppsController;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sidebarShowsItsContentAndDropsTheLoadingBar() {
        SidebarLayoutCustom sidebar = new SidebarLayoutCustom(context, null);
        sidebar.contentView = new View(context);
        sidebar.contentView.setVisibility(View.INVISIBLE);
        sidebar.loadingBar = new View(context);
        sidebar.addView(sidebar.loadingBar);

        new DispatchingRunnable(new SelectAppsController(sidebar), 9).run();
        assertSame(sidebar, sidebar.contentView.getParent());
        assertEquals(View.VISIBLE, sidebar.contentView.getVisibility());
        assertEquals(1, sidebar.getChildCount());
        assertNull(sidebar.loadingBar);

        // A second run adds nothing again.
        new DispatchingRunnable(new SelectAppsController(sidebar), 9).run();
        assertEquals(1, sidebar.getChildCount());
    }
}
