/*
 * Drives the overlay's notification center, control center and sidebar, starting from the launcher
 * settings page that launches the overlay, on a tall 360x1400 dp screen. Setup seeds three active
 * notifications in the badge listener, walks the launcher's settings to the control-center page,
 * turns its service on and builds the OverlayService from the intent that page starts, then waits
 * for the center's list to show a header, one single notification, a separator and a two-item
 * group. Touch helpers synthesize down, move and up events, and touchability is read from the
 * overlay window's FLAG_NOT_TOUCHABLE bit.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welrovan.os14.launcher.StartActivity.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.blur.BlurWallpaperProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import com.welrovan.controlcenter.ControlCenterPanel;
import musicplayer.MusicPlayComponentView;
import services.MusicNotificationListenerService;
import settings.AllSupportAudioAppActivity;
import settings.ControlCenterButtonSetting;

/**
 * The tall screen leaves room for every row to be laid out at once, which the child-count waits
 * and view-holder lookups rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class NotificationCenterTest {

    private ShowBadgeListenerService listener;
    private OverlayService overlay;
    private NotificationCenterView center;
    private RecyclerView list;
    private Launcher launcher;
    /**
     * Kept so a test can switch the control center off from the same page.
     */
    private ControlCenterButtonSetting page;

    private static StatusBarNotification notification(String pkg, int id) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle("T" + id).setContentText("text " + id).setContentIntent(PendingIntent.getActivity(RuntimeEnvironment.getApplication(),
                        id, new Intent(Intent.ACTION_VIEW, Uri.parse("app://" + pkg + "/" + id)), PendingIntent.FLAG_IMMUTABLE)).build();
        return new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, n, Process.myUserHandle(), id);
    }


    /**
     * Down time and event time are both now and meta state is 0; the event goes through the view's
     * normal dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Pulls down from y = 5 to half the center's height, then idles a second so the open or close
     * animation ends; x chooses the zone: left, middle or right.
     */
    private void pull(float x) {
        touch(overlay.touchView, MotionEvent.ACTION_DOWN, x, 5);
        touch(overlay.touchView, MotionEvent.ACTION_MOVE, x, center.getHeight() / 2f);
        touch(overlay.touchView, MotionEvent.ACTION_UP, x, center.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * The overlay window takes touches only while FLAG_NOT_TOUCHABLE is cleared in its root layout
     * params.
     */
    private boolean touchable() {
        return (((WindowManager.LayoutParams) center.getRootView().getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    /** Launcher, page long-press, Settings, Control center buttons, the service's row, OK: the overlay starts. */
    @Before
    public void start() throws Exception {
        // The wallpaper setter hands the wallpaper to the blur provider
        BlurWallpaperProvider.getInstance(RuntimeEnvironment.getApplication()).blurredWallpaper = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        // Refresh pushes the bitmap to the provider's listeners.
        BlurWallpaperProvider.getInstance(RuntimeEnvironment.getApplication()).refresh();
        listener = Robolectric.setupService(ShowBadgeListenerService.class);
        // The listener is connected before notifications are added, so the shadow's active list is
        // what it reports.
        listener.onListenerConnected();
        shadowOf(listener).addActiveNotification(notification("com.a", 1));
        shadowOf(listener).addActiveNotification(notification("com.b", 2));
        // Two notifications from com.b form a group, while com.a's single one stays a plain row.
        shadowOf(listener).addActiveNotification(notification("com.b", 3));
        StartActivity.install("Mail");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Long-pressing the page opens edit mode, whose settings button opens a dialog whose
        // settings row starts LauncherSetting.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.settings_button).performClick();
        StartActivity.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), launcher.getString(R.string.settings_button)).performClick();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ListView rows = setting.getListView();
        // Scans the preference rows for the one backed by pref_screen_6; the index serves as both
        // position and id for the click.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) == setting.findPreference("pref_screen_6")) {
                rows.performItemClick(null, i, i);
            }
        }
        page = Robolectric.buildActivity(ControlCenterButtonSetting.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // The text showing the stopped service is the toggle; tapping it opens a confirmation
        // dialog.
        TextView state = (TextView) StartActivity.withText(page.getWindow().getDecorView(), page.getString(R.string.service_stopped));
        state.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK, idling lets the page start the service and update its state text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.service_running), state.getText().toString());
        // Only create() runs on the controller, so the overlay is set up by onCreate alone.
        overlay = Robolectric.buildService(OverlayService.class, shadowOf(page).getNextStartedService()).create().get();
        center = overlay.notificationCenterView;
        list = (RecyclerView) center.container;
        // The header, com.a's notification, the separator and com.b's group
        waitFor(() -> center.adapter.getItemCount() == 4 && list.getChildCount() == 4);
    }

    @Test
    public void aPullOnTheLeftOpensTheCenterWhichTakesTouchesUntilItsFooterDragsItClosed() {
        assertEquals(View.INVISIBLE, center.getVisibility());
        // Closed, the center is invisible and the window lets touches pass through.
        assertTrue(!touchable());
        pull(10);
        assertEquals(View.VISIBLE, center.getVisibility());
        assertEquals(0f, center.getTranslationY(), 0.1f);
        assertTrue(touchable());

        // Dragging the footer from the bottom edge up to y = 10 closes the center.
        touch(center.footerView, MotionEvent.ACTION_DOWN, 10, center.getHeight());
        touch(center.footerView, MotionEvent.ACTION_MOVE, 10, 10);
        touch(center.footerView, MotionEvent.ACTION_UP, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, center.getVisibility());
        assertTrue(!touchable());
    }

    @Test
    public void aPostedOrRemovedNotificationRefreshesTheList() throws Exception {
        StatusBarNotification posted = notification("com.c", 4);
        shadowOf(listener).addActiveNotification(posted);
        // The shadow list gets the notification first, so the listener finds it active when
        // notified.
        listener.onNotificationPosted(posted);
        waitFor(() -> center.adapter.getItemCount() == 5);
        // Newest first: com.c's post time of 4 is the highest, so it heads the notification list.
        assertEquals("com.c", ((StatusBarNotification) center.notificationList.get(0)).getPackageName());
    }

    @Test
    public void tappingAGroupExpandsItAndASwipedChildStaysGone() {
        // Position 3 is com.b's group, after the header, com.a's row and the separator.
        RecyclerView.ViewHolder group = list.findViewHolderForAdapterPosition(3);
        assertEquals(2, group.getItemViewType());
        group.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The expanded group's index in the adapter's groups is 0, com.b being the only group.
        assertEquals(0, center.adapter.expandedGroup);
        // Expanding adds com.b's two notifications as rows: 4 + 2 = 6.
        assertEquals(6, center.adapter.getItemCount());
        assertEquals(4, list.findViewHolderForAdapterPosition(3).getItemViewType());
        assertEquals(111, list.findViewHolderForAdapterPosition(4).getItemViewType());

        // Swiping an expanded group's child dismisses it for good: the group keeps one.
        new NotificationSwipeCallback(center.adapter).onSwiped(list.findViewHolderForAdapterPosition(4), ItemTouchHelper.START);
        assertEquals(1, center.adapter.groups.get(0).notifications.size());
        assertEquals(5, center.adapter.getItemCount());
    }

    @Test
    public void aSwipedGroupAboveTheExpandedOneLeavesThatOneExpanded() throws Exception {
        // Two more com.c notifications with ids 4 and 5 form a second, newer group.
        for (int id = 4; id < 6; id++) {
            shadowOf(listener).addActiveNotification(notification("com.c", id));
            listener.onNotificationPosted(notification("com.c", id));
        }
        // Newest first: com.c's group, then com.b's
        waitFor(() -> center.adapter.getItemCount() == 5 && list.getChildCount() == 5);
        // Position 4 is com.b's group, the second group after com.c's, so expanding it sets
        // expandedGroup to 1.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        assertEquals(1, center.adapter.expandedGroup);
        // Swiping com.c's group at position 3 removes the group before the expanded one, so the
        // expanded index must shift down to keep pointing at com.b.
        new NotificationSwipeCallback(center.adapter).onSwiped(list.findViewHolderForAdapterPosition(3), ItemTouchHelper.START);
        assertEquals("com.b", center.adapter.groups.get(center.adapter.expandedGroup).title);
        // Header, com.a, separator, com.b's group row and its two children make 6.
        assertEquals(6, center.adapter.getItemCount());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void theCardsShowTheBlurredWallpaper() {
        View blur = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notification_blur);
        // The card's background wraps the very bitmap the provider holds, compared by reference.
        assertEquals(BlurWallpaperProvider.getInstance(center.getContext()).blurredWallpaper, ((RoundedBitmapDrawable) blur.getBackground()).getBitmap());
    }

    @Test
    public void theFooterGrowsWhenAScrollEndsAtTheBottom() {
        // A 400 px upward drag scrolls the list to its end.
        touch(list, MotionEvent.ACTION_DOWN, 100, 600);
        touch(list, MotionEvent.ACTION_MOVE, 100, 400);
        touch(list, MotionEvent.ACTION_MOVE, 100, 200);
        touch(list, MotionEvent.ACTION_UP, 100, 200);
        // Ending a scroll at the bottom grows the footer to 60 dp.
        assertEquals(Utilities.pxFromDp(60, center.getResources().getDisplayMetrics()), center.footerView.getLayoutParams().height);
    }

    @Test
    public void aTappedNotificationOpensAndTheCenterCloses() {
        pull(10);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The started activity's data names com.a's notification, id 1, the row at position 1.
        assertEquals("app://com.a/1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(View.INVISIBLE, center.getVisibility());
    }

    @Test
    public void aTapOnTheHeaderClosesTheCenter() {
        pull(10);
        // The header's music view closes the center when tapped.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notification_music).performClick();
        idle();
        assertEquals(View.INVISIBLE, center.getVisibility());
        assertTrue(!touchable());
    }

    @Test
    public void anExpandedGroupCollapsesOrIsClearedFromItsHeader() {
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.notification_group_collapse).performClick();
        idle();
        // Collapsing resets expandedGroup to -1 and the list back to its 4 rows.
        assertEquals(-1, center.adapter.expandedGroup);
        assertEquals(4, center.adapter.getItemCount());

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        // Clearing the expanded group cancels both com.b notifications.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.notification_group_clear).performClick();
        idle();
        assertEquals(0, center.adapter.groups.size());
        // Only com.a's notification stays active.
        assertEquals(1, listener.getActiveNotifications().length);
    }

    @Test
    public void clearAllCancelsEveryGroupedNotification() throws Exception {
        // Clear all sits on the separator row at position 2.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.notification_clear_all).performClick();
        // Joins, for up to five seconds each, the worker threads whose action field is 0, so their
        // cancellations end before the checks.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof WorkerThread && ((WorkerThread) thread).action == 0) {
                thread.join(5000);
            }
        }
        // The rows' list is emptied only when the UI thread takes its turn.
        assertEquals(1, center.adapter.groups.size());
        // Once the main thread runs, only the header and com.a's row remain: 2 items.
        waitFor(() -> center.adapter.getItemCount() == 2);
        assertEquals("com.a", listener.getActiveNotifications()[0].getPackageName());
        // Clear all cancels the grouped notifications only, leaving com.a's single one.
        assertEquals(1, listener.getActiveNotifications().length);
    }

    @Test
    public void aPullInTheMiddleOpensSearch() {
        // A pull from the middle of the strip goes to search instead of the center.
        pull(overlay.touchView.getWidth() / 2f);
        assertEquals(SearchActivity.class.getName(), shadowOf(overlay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, center.getVisibility());
    }

    @Test
    public void aShortTouchInTheMiddleLeavesTheNextPullOnTheLeftToTheCenter() {
        float middle = overlay.touchView.getWidth() / 2f;
        // A 1 px move is too short to count as a pull.
        touch(overlay.touchView, MotionEvent.ACTION_DOWN, middle, 5);
        touch(overlay.touchView, MotionEvent.ACTION_MOVE, middle, 6);
        touch(overlay.touchView, MotionEvent.ACTION_UP, middle, 6);
        pull(10);
        // The left pull that follows opens the center and starts no search.
        assertNull(shadowOf(overlay).getNextStartedActivity());
        assertEquals(View.VISIBLE, center.getVisibility());
        assertEquals(0f, center.getTranslationY(), 0.1f);
    }

    @Test
    public void aPullOnTheRightOpensTheControlCenterWhoseMusicTileAsksForAccess() {
        // An empty listener setting means notification access is not granted.
        Settings.Secure.putString(overlay.getContentResolver(), "enabled_notification_listeners", "");
        pull(overlay.touchView.getWidth() - 10);
        // The control center ends its slide fully in place.
        assertEquals(0f, overlay.controlCenterPanel.getTranslationY(), 0.1f);
        // The ended slide lets go of its animator (AnimatorEndListener 1).
        assertNull(overlay.controlCenterPanel.animator);
        assertTrue(touchable());
        StartActivity.withText(overlay.controlCenterPanel, overlay.getString(R.string.control_center_music)).performClick();
        // Without access, the music tile sends the user to the notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Tapping the panel itself closes it and returns the window to pass-through.
        overlay.controlCenterPanel.performClick();
        idle();
        assertEquals(View.GONE, overlay.controlCenterPanel.getVisibility());
        assertTrue(!touchable());
    }

    @Test
    public void withTheControlCenterTurnedOffAPullOnTheRightLeavesItHidden() {
        // Tapping the control-center switch on the settings page turns the panel off.
        StartActivity.withText(page.getWindow().getDecorView(), page.getString(R.string.pref_control_center_enable)).performClick();
        pull(overlay.touchView.getWidth() - 10);
        assertEquals(View.INVISIBLE, overlay.controlCenterPanel.getVisibility());
        // With the panel off, a right pull leaves the window pass-through.
        assertTrue(!touchable());
    }

    private void grantAccess() {
        // Lists the music service in the package/class form that enabled_notification_listeners
        // uses, then connects it so access is seen as granted.
        Settings.Secure.putString(overlay.getContentResolver(), "enabled_notification_listeners",
                overlay.getPackageName() + "/" + MusicNotificationListenerService.class.getName());
        Robolectric.setupService(MusicNotificationListenerService.class).onListenerConnected();
    }

    /**
     * Taps the tile whose label is the given string resource inside the control center, then idles
     * so the tap's effects run.
     */
    private void tap(int label) {
        StartActivity.withText(overlay.controlCenterPanel, overlay.getString(label)).performClick();
        idle();
    }

    @Test
    public void withNothingPlayingThePlayerTileOpensTheAudioAppsWhoseRowOpensItsAppAndCloseFinishes() {
        grantAccess();
        ResolveInfo radio = StartActivity.install("Radio");
        // Radio is made to answer both audio views and its own launcher intent, so it shows in the
        // audio app list and can be opened from it.
        shadowOf(overlay.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("audio/*"), radio);
        shadowOf(overlay.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.radio"), radio);
        pull(overlay.touchView.getWidth() - 10);
        tap(R.string.control_center_player);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The audio app list is opened with isOpenByCenter set to true.
        assertTrue(open.getBooleanExtra("isOpenByCenter", false));
        AllSupportAudioAppActivity apps = Robolectric.buildActivity(AllSupportAudioAppActivity.class, open).setup().get();
        StartActivity.withText(apps.getWindow().getDecorView(), "Radio").performClick();
        // Tapping Radio's row starts an activity in Radio's package.
        assertEquals("com.example.radio", shadowOf(apps).getNextStartedActivity().getComponent().getPackageName());
        StartActivity.withText(apps.getWindow().getDecorView(), apps.getString(R.string.settings_close)).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void theMusicTilesOpenTheAudioAppsAndExpandThePlayer() {
        grantAccess();
        pull(overlay.touchView.getWidth() - 10);
        tap(R.string.control_center_audio_apps);
        assertEquals(AllSupportAudioAppActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Opening the audio apps also hides the control center.
        assertEquals(View.GONE, overlay.controlCenterPanel.getVisibility());
        pull(overlay.touchView.getWidth() - 10);
        tap(R.string.control_center_expand);
        // The expand tile scales the panel down to 0.8.
        assertEquals(0.8f, overlay.controlCenterPanel.getScaleX(), 0.01f);
        assertEquals(85, MusicPlayComponentView.level);
    }

    @Test
    public void withoutTheOverlayAPullOnTheHomeScreensTopRightShowsThePanelThereAndAsksToAllowIt() {
        View top = launcher.findViewById(R.id.notification_status_bar);
        ViewGroup container = launcher.mDragLayer;
        // Two rounds on the home screen's top right: the first answers the overlay-permission
        // dialog, the second closes the panel itself; each round ends with the panel removed.
        for (int i = 0; i < 2; i++) {
            touch(top, MotionEvent.ACTION_DOWN, top.getWidth() - 10, 5);
            // Lifting 295 px below the touch-down point counts as a pull.
            touch(top, MotionEvent.ACTION_UP, top.getWidth() - 10, 300);
            idle();
            // The panel is added as the drag layer's last child.
            ControlCenterPanel panel = (ControlCenterPanel) container.getChildAt(container.getChildCount() - 1);
            if (i == 0) {
                // OK opens the overlay permission and hides the panel
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(launcher).getNextStartedActivity().getAction());
            } else {
                // the panel's own close
                panel.performClick();
                idle();
            }
            assertNull(panel.getParent());
        }
    }

    @Test
    public void theCardsTakeANewWallpapersBlur() {
        BlurWallpaperProvider provider = BlurWallpaperProvider.getInstance(RuntimeEnvironment.getApplication());
        // A 720x1600 bitmap replaces the small one set in setup, and refresh passes it on.
        provider.blurredWallpaper = Bitmap.createBitmap(720, 1600, Bitmap.Config.ARGB_8888);
        provider.refresh();
        // The wallpaper setter's new picture shows on the cards when the center is next pulled
        pull(10);
        ViewGroup card = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView;
        View blur = card.findViewById(R.id.notification_blur);
        assertEquals(provider.blurredWallpaper, ((RoundedBitmapDrawable) blur.getBackground()).getBitmap());
        // A screen-sized picture fills each card, which stays as tall as its text: all four rows are laid out.
        assertEquals(card.getChildAt(1).getHeight(), blur.getHeight());
        // All four rows are laid out as children, not just those above a large card.
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void withAccessTheMusicTilesListThePlayersAndGoBackATrack() {
        grantAccess();
        // A fake music app answering MAIN with the music category, so the music tile has a player
        // to list.
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.player";
        player.activityInfo.name = "com.player.Main";
        player.nonLocalizedLabel = "Player";
        shadowOf(overlay.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC), player);
        pull(overlay.touchView.getWidth() - 10);
        StartActivity.withText(overlay.controlCenterPanel, overlay.getString(R.string.control_center_music)).performClick();
        // The result list's first row carries the fake app's label.
        assertEquals("Player", ((TextView) overlay.controlCenterPanel.layout.resultList.getChildAt(0)).getText().toString());
        StartActivity.withText(overlay.controlCenterPanel, overlay.getString(R.string.control_center_previous)).performClick();
        // The previous tile dispatches a media-previous key through AudioManager.
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, shadowOf(overlay.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents().get(0).getKeyCode());
    }

    @Test
    public void theHeadersMusicButtonsSkipThePlayingTrack() {
        MediaSession session = new MediaSession(overlay, "player");
        // Registering the session's controller makes it an active session the header can control.
        shadowOf(overlay.getSystemService(MediaSessionManager.class)).addController(session.getController());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notification_music_skip_next).performClick();
        idle();
        // One skip: the session's own, with no media key after it
        assertEquals(android.media.session.PlaybackState.ACTION_SKIP_TO_NEXT,
                ((org.robolectric.shadows.ShadowTransportControls) org.robolectric.shadow.api.Shadow.extract(session.getController().getTransportControls())).getLastPerformedAction());
        // No media key is dispatched, so the skip goes through the session alone.
        assertTrue(shadowOf(overlay.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents().isEmpty());
    }

    @Test
    public void aPullFromTheLeftEdgeOpensTheSidebarWithTheChosenCitysWeatherAndItsEditor() throws Exception {
        // The local weather server serves the reply the sidebar's weather line shows.
        com.sun.net.httpserver.HttpServer server = StartActivity.serveWeather();
        com.weather.widget.WidgetWeatherActivity.getWeatherPrefs(overlay).edit().putString("city_name", "Paris").putString("city_code", "FR-75").commit();
        com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom sidebar = overlay.sidebar;

        // Dragging from x = 0 to 400 across the edge view opens the sidebar.
        touch(sidebar.edgeView, MotionEvent.ACTION_DOWN, 0, 300);
        touch(sidebar.edgeView, MotionEvent.ACTION_UP, 400, 300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, sidebar.getVisibility());
        assertTrue(touchable());
        assertEquals(null, sidebar.loadingBar);
        assertEquals(View.VISIBLE, sidebar.contentView.getVisibility());
        // The weather is loaded asynchronously, so the test polls for the served line.
        waitFor(() -> sidebar.weatherWidget.getText().toString().equals("Paris 21° Sunny"));
        server.stop(0);
        // The menu's panel is on the blurred wallpaper and follows its place on screen.
        com.welrovan.os14.slidingmenu.lib.BlurConstraintLayout panel = (com.welrovan.os14.slidingmenu.lib.BlurConstraintLayout) sidebar.contentView;
        assertTrue(app.blur.BlurWallpaperProvider.getInstance(overlay).listeners.contains(panel.blurBackground));
        // Moving the panel down 40 px changes its screen top, and scrollY must follow it.
        panel.offsetTopAndBottom(40);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(panel.getViewTreeObserver(), "dispatchOnScrollChanged");
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        assertEquals(at[1], panel.blurBackground.scrollY, 0);
        // A tap on the weather line opens the weather screen.
        sidebar.weatherWidget.performClick();
        // The weather screen is started from the overlay service's context.
        assertEquals(com.weather.widget.WidgetWeatherActivity.class.getName(), shadowOf(overlay).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        // The first child of the panel's first child opens the sidebar editor.
        assertEquals(com.welrovan.os14.slidingmenu.custom.SidebarEditActivity.class.getName(),
                shadowOf(overlay).getNextStartedActivity().getComponent().getClassName());
    }
}
