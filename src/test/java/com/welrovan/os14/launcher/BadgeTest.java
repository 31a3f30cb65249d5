/*
 * Checks that badge counts reach icons both on the first home page and in the all-apps pages. The
 * counts are either set directly through updateBadgeCount or built from notifications posted to
 * the listener service. The file also checks that notification copies are added and removed by
 * handler messages. Setup installs Mail and Maps before the launcher starts, so both appear on the
 * pages that badge searches.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.launcher.notificationbadge.StatusBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void start() {
        StartActivity.install("Mail");
        StartActivity.install("Maps");
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
    }

    /**
     * Looks only at the first page and matches icons by label. A missing label throws an
     * AssertionError naming it, so a misplaced icon fails clearly.
     */
    private static int badge(PagedView pages, String label) {
        ViewGroup cells = ((CellLayout) pages.getChildAt(0)).mShortcutsAndWidgets;
        for (int i = 0; i < cells.getChildCount(); i++) {
            BubbleTextView icon = (BubbleTextView) cells.getChildAt(i);
            if (icon.getText().toString().equals(label)) {
                return icon.getBadgeCount();
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void aPackagesCountReachesItsIconsOnTheHomeScreenAndInAllApps() {
        // The count is keyed by the package/class component. Maps is never named, so it must stay
        // at 0.
        Launcher.updateBadgeCount(launcher, "com.example.mail/com.example.mail.Main", 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, badge(launcher.mWorkspace, "Mail"));
        assertEquals(3, badge(launcher.mAppsCustomizeContent, "Mail"));
        assertEquals(0, badge(launcher.mWorkspace, "Maps"));
    }

    private static StatusBarNotification mail(int id) {
        // A notification from the mail package in which only the id varies, so ids 1 and 2 are two
        // separate notifications and give a count of 2.
        return new StatusBarNotification("com.example.mail", "com.example.mail", id, null, 0, 0,
                new Notification(), android.os.Process.myUserHandle(), null, 0);
    }

    @Test
    public void anAppsNotificationsBadgeItsIconsWhenTheHomeScreenComesBack() {
        ShowBadgeListenerService service = Robolectric.setupService(ShowBadgeListenerService.class);
        service.onListenerConnected();
        service.onNotificationPosted(mail(1));
        service.onNotificationPosted(mail(2));
        // Counts from notifications are expected to show only when the home screen resumes, so the
        // test pauses and resumes before checking.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, badge(launcher.mWorkspace, "Mail"));
        assertEquals(2, badge(launcher.mAppsCustomizeContent, "Mail"));

        service.onNotificationRemoved(mail(1));
        service.onNotificationRemoved(mail(2));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, badge(launcher.mWorkspace, "Mail"));
        service.onListenerDisconnected();
    }

    @Test
    public void notificationCopiesAreAddedAndRemovedByMessage() {
        StatusBarView bar = Launcher.getNotificationStatusBar(launcher);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Two messages, each with arg1 -1 and a bitmap, add two copies. The later message with
        // arg1 0 and no object removes one, which leaves a single child.
        launcher.mHandler.obtainMessage(3001, -1, 0, icon).sendToTarget();
        launcher.mHandler.obtainMessage(3001, -1, 0, icon).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bar.getChildCount());
        launcher.mHandler.obtainMessage(3001, 0, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.getChildCount());
    }
}
