/*
 * Fills the launcher with 30 installed apps, long-presses the first page to enter page-edit mode,
 * and then drives the edit panel's buttons: hiding and unhiding a page, making a page the default,
 * and adding a page. Each test reads the result back from places that must agree: the page's
 * PagedViewLayoutParams.disableVisible flag, the values SettingData saves, and the page indicator
 * or the edit strip.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welrovan.os14.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PageEditTest {

    private Launcher launcher;

    @Before
    public void start() {
        // 30 apps fill two pages.
        for (int i = 0; i < 30; i++) {
            // Labels run App00 to App29 because of the two-digit format, so each app gets a
            // distinct package.
            StartActivity.install(String.format("App%02d", i));
        }
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The long-press puts the workspace into the edit mode whose buttons every test below
        // clicks.
        launcher.mWorkspace.getChildAt(0).performLongClick();
    }

    /**
     * Reads the layout params of the page at the given index; the cast assumes every workspace
     * child uses PagedViewLayoutParams.
     */
    private PagedViewLayoutParams params(int page) {
        return (PagedViewLayoutParams) launcher.mWorkspace.getChildAt(page).getLayoutParams();
    }

    @Test
    public void hidingAPageIsSavedUnderItsScreenIdButTheDefaultPageStays() {
        View hide = launcher.findViewById(R.id.page_hide_button);
        hide.performClick();
        assertFalse(params(0).disableVisible);
        // Page 0 is the default page, so the click is refused with a toast and its flag stays
        // false.
        assertEquals(launcher.getString(R.string.default_page_cannot_hide), ShadowToast.getTextOfLatestToast());

        launcher.mWorkspace.snapToPage(1);
        hide.performClick();
        assertTrue(params(1).disableVisible);
        assertFalse(hide.isSelected());
        // The hidden state is stored under the page's screen id, looked up from the index, not
        // under the index itself.
        assertTrue(SettingData.getPrefIsScreenHide(launcher, launcher.mWorkspace.getScreenIdForPageIndex(1)));
        assertFalse(launcher.mWorkspace.mPageIndicator.isPageVisible(1));

        // A second click on the same page toggles the hide off and clears the stored flag.
        hide.performClick();
        assertFalse(params(1).disableVisible);
        assertFalse(SettingData.getPrefIsScreenHide(launcher, launcher.mWorkspace.getScreenIdForPageIndex(1)));
    }

    @Test
    public void theCurrentPageBecomesTheDefaultAndAHiddenOneIsShownAgain() {
        launcher.mWorkspace.snapToPage(1);
        launcher.mWorkspace.getChildAt(1).performLongClick();
        launcher.findViewById(R.id.page_hide_button).performClick();
        // Hiding page 1 before making it the default shows that setting the default also unhides
        // the page.
        launcher.findViewById(R.id.default_page_button).performClick();

        assertEquals(1, launcher.mWorkspace.mDefaultPage);
        assertEquals(1, SettingData.getWorkspaceDefaultPage(launcher));
        // The background moves off the old default page onto the new one.
        assertNull(launcher.mWorkspace.getChildAt(0).getBackground());
        assertNotNull(launcher.mWorkspace.getChildAt(1).getBackground());
        assertFalse(params(1).disableVisible);
        assertTrue(launcher.mWorkspace.mPageIndicator.isPageVisible(1));
    }

    @Test
    public void theAddPageButtonAddsAnEmptyPageAndTheStripShowsEachPage() {
        EditModePagedView strip = null;
        // If more than one child is an EditModePagedView the last one wins; if none is, strip
        // stays null and the next assertion fails on it.
        for (int i = 0; i < launcher.mDragLayer.getChildCount(); i++) {
            if (launcher.mDragLayer.getChildAt(i) instanceof EditModePagedView) {
                strip = (EditModePagedView) launcher.mDragLayer.getChildAt(i);
            }
        }
        // The strip is shown through posted work, so the looper is idled before its visibility and
        // its two thumbnails, one per page, are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(2, strip.getChildCount());

        launcher.findViewById(R.id.add_page_button).performClick();
        assertEquals(3, launcher.mWorkspace.getChildCount());
        assertEquals(0, ((CellLayout) launcher.mWorkspace.getChildAt(2)).mShortcutsAndWidgets.getChildCount());
        // The strip's count is read only after another long-press and idle, so this is the path
        // that must bring it up to three.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, strip.getChildCount());
    }
}
