/*
 * Drives the launcher's settings screens through Robolectric the way a user would, starting each
 * test from a launcher that holds six installed apps. From there it opens LauncherSetting by
 * long-pressing the first page, tapping Settings, then the dialog's Settings button. Helpers find
 * views by their text, tap preference rows by key and confirm dialogs, and they idle the main
 * looper after each step so posted work lands before an assertion. The tests then check what rows
 * store in the default shared preferences and what the launcher, dock, drawer and widgets show in
 * response. Further activities are built from the intents each step started, and their results are
 * handed back with receiveResult.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.SeekBar;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import org.robolectric.RuntimeEnvironment;
import com.welrovan.os14.launcher.guide.SetDefaultLauncherActivity;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import com.welrovan.os14.launcher.locker.ChooseLockPattern;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertArrayEquals;
import android.content.pm.PackageManager;
import settings.ControlCenterButtonSetting;
import settings.ControlCenterControlsSetting;

import java.io.File;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.select.activities.ChoseAppsActivity;

/**
 * Runs on Robolectric's simulated Android, so activities, dialogs and the main looper can be
 * driven and inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    /**
     * The running launcher built in start; tests read its workspace, dock, drawer and drag layer
     * to see what a setting changed.
     */
    private Launcher launcher;
    /**
     * Built from the very intent the launcher started, so it opens with whatever that intent
     * carries.
     */
    private LauncherSetting setting;
    /**
     * The launcher's default preferences: rows write their values here under their keys, and tests
     * seed or read them directly.
     */
    private SharedPreferences prefs;

    /**
     * Order matters here: apps are installed before the launcher is built so its first load finds
     * them, and the settings intent can only be read after the dialog button has started it.
     */
    @Before
    public void start() {
        // Six apps, which the first-run test relies on: picking four of them leaves four on the
        // home screen.
        for (String app : new String[] {"Mail", "Maps", "Music", "Notes", "Phone", "Clock"}) {
            StartActivity.install(app);
        }
        // setup() takes the activity through create, start and resume, so the workspace pages
        // exist before the long-press.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        // Long-press a page, then Settings, then the dialog's Settings button.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.settings_button).performClick();
        // The dialog's button is found by its label inside the dialog's decor view rather than by
        // id.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), launcher.getString(R.string.settings_button));
        // getNextStartedActivity consumes the intent, so later checks for started activities see
        // only what the tests start.
        setting = Robolectric.buildActivity(LauncherSetting.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** Clicks the view under root showing text. */
    static boolean click(View root, String text) {
        // contentEquals compares the displayed CharSequence as plain text. A matching view returns
        // its performClick result, so a match with no click listener reports false and the search
        // moves on to its siblings.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        // A depth-first walk: leaves that are not ViewGroups skip the loop, and the first child
        // that reports a handled click stops it.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        // False when nothing under root shows the text or none of the matches handled a click.
        return false;
    }

    /** Taps the row of key in list, as the user would. */
    static void tapRow(ListView list, String key) {
        // Idles first so rows added or rebuilt by posted work are already in the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        // Scans adapter items rather than child views, so rows scrolled out of sight are still
        // found.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // No row view is passed; position and id are both i, which is enough for the
                // preference list to dispatch the row's click.
                list.performItemClick(null, i, i);
                // Idles again so the dialog, toast or activity the row posts exists before the
                // caller looks for it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test with the missing key rather than silently clicking nothing.
        throw new AssertionError("no row " + key);
    }

    /**
     * The most recently shown dialog app-wide, which includes a nested preference screen's dialog.
     */
    private Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** OK on the latest dialog. */
    private void ok() {
        ((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after OK so the positive listener's posted work has run before the caller asserts
        // on preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seek bar of the latest dialog: moved to 38, then OK. */
    private void slideTo38AndOk() {
        ((SeekBar) ((ViewGroup) latest().findViewById(android.R.id.custom)).getChildAt(0)).setProgress(38);
        ok();
    }

    @Test
    public void everySeekBarSnapsToItsStepsAndStoresTheValue() {
        // Marks the app as bought, since without it some of these bars refuse to open (see the
        // locked-features test).
        prefs.edit().putBoolean("is_purchased", true).commit();
        tapRow(setting.getListView(), "pref_icon_scale");
        // With steps of 10, the value 38 sits 2 from 40 and 8 from 30, so it snaps to 40.
        slideTo38AndOk();
        // Ten steps of 10 for the scales, four of 25 for the dock's bars.
        assertEquals(40, prefs.getInt("pref_icon_scale", 0));
        tapRow(setting.getListView(), "pref_screen_icons");
        // A nested preference screen shows as a dialog whose rows sit in android.R.id.list, so its
        // rows are tapped there.
        ListView icons = (ListView) latest().findViewById(android.R.id.list);
        tapRow(icons, "pref_icon_label_scale");
        slideTo38AndOk();
        assertEquals(40, prefs.getInt("pref_icon_label_scale", 0));
        tapRow(setting.getListView(), "pref_screen_dock");
        ListView dock = (ListView) latest().findViewById(android.R.id.list);
        tapRow(dock, "pref_dock_icon_size");
        slideTo38AndOk();
        // With steps of 25, the value 38 sits 12 from 50 and 13 from 25, so it snaps up to 50.
        assertEquals(50, prefs.getInt("pref_dock_icon_size", 0));
        tapRow(dock, "pref_dock_bg_alpha");
        slideTo38AndOk();
        assertEquals(50, prefs.getInt("pref_dock_bg_alpha", 0));
    }

    @Test
    public void lockedFeaturesAreRefusedWithoutPrime() {
        // No purchase flag is set here, so this row counts as locked.
        tapRow(setting.getListView(), "pref_more_missed_call_count");
        // The tap is undone: the box stays unchecked, and the toast names the locked feature.
        assertFalse(LauncherSetting.mMissedCallCount.isChecked());
        assertEquals(setting.getString(R.string.prime_feature_locked), ShadowToast.getTextOfLatestToast());
        tapRow(setting.getListView(), "pref_screen_dock");
        Dialog dock = latest();
        tapRow((ListView) dock.findViewById(android.R.id.list), "pref_dock_bg_alpha");
        // No seek-bar dialog opened over the dock screen, so its dialog is still the latest one.
        assertSame(dock, latest());
    }

    @Test
    public void aNestedScreenOpensTitledByItsRow() {
        tapRow(setting.getListView(), "pref_screen_dock");
        // Nested screens are PreferenceScreen rows whose dialog is created when the row is tapped.
        PreferenceScreen dock = (PreferenceScreen) setting.findPreference("pref_screen_dock");
        assertTrue(dock.getDialog().isShowing());
        assertEquals(setting.getString(R.string.pref_screen_dock), shadowOf(dock.getDialog()).getTitle());
    }

    @Test
    public void securityRowSetsALockPatternThatLocksTheDesktop() {
        tapRow(setting.getListView(), "pref_common_security_and_privacy");
        // A confirmation dialog comes first; only its OK starts the pattern chooser for a result.
        ok();
        ShadowActivity.IntentForResult chooser = shadowOf(setting).getNextStartedActivityForResult();
        // The request code is checked so that the result below routes back to this flow.
        assertEquals(1102, chooser.requestCode);
        ChooseLockPattern pattern = Robolectric.buildActivity(ChooseLockPattern.class, chooser.intent).setup().get();
        // The pattern screen's layout holds the text field as its first child and the confirm
        // button as its second.
        ViewGroup layout = (ViewGroup) pattern.findViewById(android.R.id.content);
        ((EditText) ((ViewGroup) layout.getChildAt(0)).getChildAt(0)).setText("1357");
        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        // Confirming finishes the chooser, so its result code is set by then.
        assertTrue(pattern.isFinishing());
        // No data intent is passed back, so the stored pattern does not travel in the result.
        shadowOf(setting).receiveResult(chooser.intent, shadowOf(pattern).getResultCode(), null);
        assertEquals("1357", prefs.getString("pref_lock_pattern", null));
        // Accepting a pattern also switches on the desktop lock flag.
        assertTrue(SettingData.getDesktopLockDesktop(setting));
    }

    @Test
    public void sidebarAndControlCenterRowsAskToDrawOverOtherApps() {
        // The sidebar row and the control-center row share the same overlay-permission step.
        for (String row : new String[] {"pref_screen_1", "pref_screen_6"}) {
            tapRow(setting.getListView(), row);
            // Each row first starts its own screen; that intent is drained so the next result
            // request read is the permission one.
            shadowOf(setting).getNextStartedActivity();
            // OK on the prompt explaining why drawing over other apps is needed.
            ok();
            ShadowActivity.IntentForResult ask = shadowOf(setting).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
            // Both rows ask with the same request code.
            assertEquals(2112, ask.requestCode);
        }
    }

    @Test
    public void theCloseButtonLeavesTheSettings() {
        setting.findViewById(R.id.settings_close_button).performClick();
        assertTrue(setting.isFinishing());
    }

    /** Another home app, so that this launcher is no longer the phone's home. */
    private static void installOtherHome() {
        // A bare ResolveInfo naming another package's activity is all the package manager needs to
        // list it as a home app.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "com.example.home.Home";
        home.activityInfo.applicationInfo = new ApplicationInfo();
        home.activityInfo.applicationInfo.packageName = "com.example.home";
        // Registered for MAIN with the HOME category, so a query for home apps now returns this
        // other one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
    }

    /**
     * Sums the cell containers' children over every workspace page, so widgets count too, not only
     * app icons.
     */
    private int homeScreenApps() {
        int apps = 0;
        for (int i = 0; i < launcher.mWorkspace.getChildCount(); i++) {
            apps += ((CellLayout) launcher.mWorkspace.getChildAt(i)).mShortcutsAndWidgets.getChildCount();
        }
        return apps;
    }

    @Test
    public void firstRunPicksTheUsedAppsThenGuidesToMakingThisTheHomeApp() {
        // Agreeing to the terms on a fresh launcher is what starts the used-apps picker for a
        // result.
        click(launcher.mDragLayer, launcher.getString(R.string.terms_agree));
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        IOSSelectUsedAppsActivity picker = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class, pick.intent).setup().get();
        // The picker's list is the third child of the content root's first child.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        // Taps the first four of the six apps.
        for (int i = 0; i < 4; i++) {
            list.performItemClick(null, i, i);
        }
        // OK is found by the platform's own string, so it works whatever the picker labels it.
        click(picker.getWindow().getDecorView(), picker.getString(android.R.string.ok));
        assertTrue(picker.isFinishing());
        // Installed before the result arrives, so whatever the launcher does on receiving it
        // already sees another home app.
        installOtherHome();
        // Both the result code and the result intent carrying the picks are handed back, as the
        // system would.
        shadowOf(launcher).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The two apps left unpicked leave the home screen.
        assertEquals(4, homeScreenApps());

        // The guide is the drag layer's last child, so it draws on top of everything else.
        View guide = launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        guide.performClick();
        // Tapping the guide removes it from the drag layer, after which it starts the next step.
        assertEquals(-1, launcher.mDragLayer.indexOfChild(guide));
        Intent step = shadowOf(launcher).getNextStartedActivity();
        // themeDir is static: it is saved, pointed at a folder under the launcher's files holding
        // one theme named blue, then restored right after the activity is built so other tests see
        // the old folder.
        String themes = common.DialogHelper.themeDir;
        common.DialogHelper.themeDir = launcher.getFilesDir() + "/theme/";
        new java.io.File(common.DialogHelper.themeDir, "blue").mkdirs();
        SetDefaultLauncherActivity setDefault = Robolectric.buildActivity(SetDefaultLauncherActivity.class, step).setup().get();
        common.DialogHelper.themeDir = themes;
        // A theme tapped in the guide becomes the applied one
        ((ViewGroup) ((ViewGroup) setDefault.findViewById(R.id.theme_select_container)).getChildAt(0)).getChildAt(0).performClick();
        // Applying the theme is posted work, so the looper is idled before its stored name is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The applied theme goes to the store_pref_file preferences, not the default ones.
        assertEquals("blue", launcher.getSharedPreferences("store_pref_file", 0).getString("theme_name", null));
        setDefault.findViewById(R.id.set_default_launcher_button).performClick();
        shadowOf(setDefault).getNextStartedActivity(); // the guide over it
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(setDefault).getNextStartedActivity().getAction());
        // After sending the user to choose the home app, the guide step closes itself.
        assertTrue(setDefault.isFinishing());
    }

    @Test
    public void aLauncherThatIsNotTheHomeAppAsksToBecomeIt() {
        // Marks the terms as agreed so a new launcher skips the first-run picker and goes straight
        // to the home-app check.
        prefs.edit().putBoolean("terms_agreed", true).commit();
        installOtherHome();
        // A second launcher, built after another home app exists, so its start finds this launcher
        // is not the home.
        Launcher second = Robolectric.buildActivity(Launcher.class).setup().get();
        Dialog dialog = latest();
        assertTrue(dialog instanceof SetDefaultLauncherDialog);
        click(dialog.getWindow().getDecorView(), second.getString(R.string.set_default_launcher_button));
        // The dialog dismisses itself once its button is pressed.
        assertFalse(dialog.isShowing());
        shadowOf(second).getNextStartedActivity(); // the guide over it
        // The guide is started before the system's home settings, so two intents come out in that
        // order.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(second).getNextStartedActivity().getAction());
    }

    @Test
    public void settingTheHomeAppShowsTheGuideThatPlaysOnceAndATapCloses() {
        prefs.edit().putBoolean("terms_agreed", true).commit();
        installOtherHome();
        Launcher second = Robolectric.buildActivity(Launcher.class).setup().get();
        click(latest().getWindow().getDecorView(), second.getString(R.string.set_default_launcher_button));
        // The guide opens over the system's choice of home app.
        Intent step = shadowOf(second).getNextStartedActivity();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(second).getNextStartedActivity().getAction());
        GuideSetDefaultActivity guide = Robolectric.buildActivity(GuideSetDefaultActivity.class, step).setup().get();
        // One second of main-looper time lets the guide's delayed fade-in and animation run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Shown, played once, and this launcher's row shows as chosen.
        assertEquals(1f, guide.contentView.getAlpha(), 0f);
        // The guide animation is set to play once rather than loop.
        assertEquals(1, guide.guideView.repeatCount);
        // The first pixel of the guide's background bitmap is checked against a fixed colour, so
        // the row drawn as chosen keeps that look.
        assertEquals(0xFF2F6FD6, ((android.graphics.drawable.BitmapDrawable) guide.guideView.backgroundView.getBackground()).getBitmap().getPixel(0, 0));
        guide.contentView.performClick();
        // A tap anywhere on the content closes the guide activity.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theFirstPageEditShowsASettingGuideThatATapCloses() {
        // The page edit done in start leaves a CenterSettingGuide in the drag layer; the last one
        // found is kept.
        View guide = null;
        for (int i = 0; i < launcher.mDragLayer.getChildCount(); i++) {
            if (launcher.mDragLayer.getChildAt(i) instanceof CenterSettingGuide) {
                guide = launcher.mDragLayer.getChildAt(i);
            }
        }
        // If no guide was added, guide stays null and this call fails the test.
        guide.performClick();
        assertEquals(-1, launcher.mDragLayer.indexOfChild(guide));
    }

    @Test
    public void theSidebarEditorHidesATappedEntryAndSavesTheRest() {
        tapRow(setting.getListView(), "pref_screen_1");
        SidebarEditActivity editor = Robolectric.buildActivity(SidebarEditActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ListView shown = editor.findViewById(R.id.sidebar_shown_list);
        // Tapping an entry in the shown list moves it to the hidden list.
        shown.getChildAt(0).performClick();
        assertEquals(1, ((ListView) editor.findViewById(R.id.sidebar_hidden_list)).getAdapter().getCount());
        editor.findViewById(R.id.sidebar_save_button).performClick();
        // The saved value lists the entries still shown, in order, each followed by a semicolon;
        // the tapped first entry is left out.
        assertEquals("Recent apps;Contacts;Tools;", editor.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backupThenRestoreBringsTheSettingsBack() {
        // Two values of different types are seeded, to show the backup keeps both ints and
        // booleans.
        prefs.edit().putInt("pref_icon_scale", 75).putBoolean("pref_night_mode_enable", true).commit();
        // The dialog uses the real backup layout so the listener finds the name field in it.
        AlertDialog dialog = new AlertDialog.Builder(setting).setView(R.layout.setting_backup_dialog).show();
        ((EditText) dialog.findViewById(R.id.setting_backup_name_edit)).setText("mine");
        // Listener 0 writes the backup under the typed name and dismisses the dialog.
        new BackupOverlayDialogListener(setting, 0).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());

        // Clearing and writing a different value proves the restore overwrites what is there, not
        // merely fills in gaps.
        prefs.edit().clear().putInt("pref_icon_scale", 10).commit();
        // Listener 1 restores from a backup, and the old values come back.
        new OverlayRestoreDialogListener(setting, 1).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(75, prefs.getInt("pref_icon_scale", 0));
        assertTrue(prefs.getBoolean("pref_night_mode_enable", false));
    }

    @Test
    public void resetAsksASecondTimeThenClearsTheSettings() {
        prefs.edit().putInt("pref_icon_scale", 75).commit();
        AlertDialog first = new AlertDialog.Builder(setting).show();
        // The first OK only opens a second confirmation dialog; nothing is cleared yet.
        new ConfirmResetDialogListener(setting, 1).onClick(first, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.contains("pref_icon_scale"));

        // The second confirmation is an AppCompat dialog, unlike the platform one it follows.
        androidx.appcompat.app.AlertDialog second = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the second OK clears the stored settings.
        assertFalse(prefs.contains("pref_icon_scale"));
    }

    @Test
    public void theBackupDialogSavesUnderTheNameItSuggests() {
        // Listener 2 opens the backup dialog; it is given no preference, so it must not need one.
        new LauncherSettingClickListener(setting, 2).onPreferenceClick(null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The name field comes filled in, and that suggested name is read back to find the file.
        String name = ((EditText) dialog.findViewById(R.id.setting_backup_name_edit)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A backup is a folder named after the backup under the base backup path, holding the
        // SettingData backup file.
        assertTrue(new File(FileUtil.getBaseBackupPath(), name + "/" + SettingData.BACKUP_FILE).isFile());
    }

    @Test
    public void theMissedCallCountGoesOnOnlyOnceConfirmed() {
        CheckBoxPreference call = LauncherSetting.getCallPreference(setting);
        // Checked as the row's own toggle would leave it before its click listener runs.
        call.setChecked(true);
        new LauncherSettingClickListener(setting, 7).onPreferenceClick(call);
        // Listener 7 turns the box back off until the user confirms.
        assertFalse(call.isChecked());

        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the confirmation's OK turns the count on.
        assertTrue(call.isChecked());
    }

    /** Launcher settings, Control center buttons, then its Controls row. */
    private ControlCenterControlsSetting openControls() {
        // The control-center row starts ControlCenterButtonSetting, whose Controls button starts
        // ControlCenterControlsSetting.
        tapRow(setting.getListView(), "pref_screen_6");
        ControlCenterButtonSetting buttons = Robolectric.buildActivity(ControlCenterButtonSetting.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        buttons.findViewById(R.id.control_center_controls_button).performClick();
        return Robolectric.buildActivity(ControlCenterControlsSetting.class, shadowOf(buttons).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theBluetoothControlAsksForItsPermissionThenForTheAppSettings() {
        ControlCenterControlsSetting controls = openControls();
        controls.findViewById(R.id.controls_bluetooth).performClick();
        // OK on the explanation that comes before the permission request.
        ok();
        // Robolectric records the request instead of showing the system prompt.
        ShadowActivity.PermissionsRequest ask = shadowOf(controls).getLastRequestedPermission();
        assertArrayEquals(new String[] {"android.permission.BLUETOOTH_CONNECT"}, ask.requestedPermissions);
        // Refused for good: the dialog that follows opens this app's page in the system settings.
        controls.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ok();
        Intent page = shadowOf(controls).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        // The detail page is aimed at this app by a package URI.
        assertEquals("package:" + controls.getPackageName(), page.getDataString());
    }

    @Test
    public void theControlsPagesBackButtonClosesIt() {
        ControlCenterControlsSetting controls = openControls();
        controls.findViewById(R.id.controls_back_button).performClick();
        assertTrue(controls.isFinishing());
    }

    /** A quick swipe up over the dock. */
    private void swipeUpOnTheDock() {
        // Each step is an action, a time in ms after the down event, and a y position; x stays at
        // 100.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{android.view.MotionEvent.ACTION_DOWN, 0, 60}, {android.view.MotionEvent.ACTION_MOVE, 10, 0},
                {android.view.MotionEvent.ACTION_UP, 20, -60}}) {
            // The events go to the dock itself, so it gets them as a touch would.
            launcher.mHotseat.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step[1], step[0], 100, step[2], 0));
        }
        // Idles so whatever the swipe posts (a dialog or a launch) has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSwipeUpOnTheDockAsksToTurnItsGestureOnThenOpensTheAppChosenForIt() {
        // The dock-swipe row asks for an app to open, by a started-for-result picker.
        tapRow(setting.getListView(), "pref_screen_3");
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        // The picked app comes back as the result intent's component.
        shadowOf(setting).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setClassName("com.example.mail", "com.example.mail.Main"));
        // The first swipe finds the gesture off and asks to turn it on; OK stores it.
        swipeUpOnTheDock();
        ok();
        assertTrue(prefs.getBoolean("pref_dock_swipe_up", false));
        swipeUpOnTheDock();
        // With the gesture on, a swipe starts the chosen app's component.
        assertEquals("com.example.mail.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSwipeUpFromTheDocksSearchButtonIsOnlyTheDocksGesture() {
        swipeUpOnTheDock();
        // Waits out the launcher's scale-animation delay so any delayed launch would already have
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Launcher.SCALE_ANIMATION_DELAYED));
        assertTrue(latest().isShowing());
        // The swipe only asked about the gesture; no app was started.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theDockVibrationRowStopsTheDockButtonsVibrating() {
        tapRow(setting.getListView(), "pref_screen_dock");
        // Tapping the vibration row in the dock screen flips its stored value.
        tapRow((ListView) latest().findViewById(android.R.id.list), "pref_dock_enable_vibration");
        View search = launcher.mHotseat.findViewById(R.id.search_button);
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Robolectric reports -1 when no haptic feedback was performed on the view.
        assertEquals(-1, shadowOf(search).lastHapticFeedbackPerformed());
    }

    /** Taps the row of key in list, then the item at index in the list it opens. */
    private static void choose(ListView list, String key, int index) {
        tapRow(list, key);
        // The row opens a list dialog; clickOnItem picks the entry at index as a user tap would.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        // Idles so the listener's stored choice reaches the launcher before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStackFolderPreviewDrawsNewFoldersAsAStack() {
        // Index 1 in the folder preview list is the stack style.
        choose(setting.getListView(), "pref_folder_preview_style", 1);
        ShortcutAndWidgetContainer cells = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        // Selects the first two icons on the first page, then creates a folder from them.
        cells.getChildAt(0).performClick();
        cells.getChildAt(1).performClick();
        launcher.findViewById(R.id.create_folder_button).performClick();
        // The new folder sits in the first cell and takes the preview style chosen just now.
        assertTrue(((FolderIcon) cells.getChildAt(0, 0)).mPreviewStyle instanceof FolderPreviewStyleStackProvider);
    }

    private int galaxyWeatherTextColour() {
        // Adds a new galaxy weather widget each call and reads its current-temperature text
        // colour.
        return ((app.launcher.callbacks.WeatherWidgetHostView) StartActivity.addWidget(launcher, R.string.widget_galaxy_weather))
                .weatherWidget.currentTempTextView.getCurrentTextColor();
    }

    @Test
    public void theWeatherRowsColourTheGalaxyWeatherAfterTheWallpaperOnlyWithItsIcons() {
        // Coarse location is granted up front, before any weather widget is added.
        shadowOf(launcher.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        tapRow(setting.getListView(), "pref_color_mode_auto");
        // With the automatic colour on, the text is black.
        assertEquals(Color.BLACK, galaxyWeatherTextColour());
        tapRow(setting.getListView(), "pref_weather_icon");
        // After the weather icon row, a newly added widget shows white text.
        assertEquals(Color.WHITE, galaxyWeatherTextColour());
    }

    /** Launcher settings, then the Drawer row. */
    private ABCDrawerPrefActivity openDrawerSettings() {
        // The drawer row starts ABCDrawerPrefActivity, built here from that intent.
        tapRow(setting.getListView(), "pref_screen_9");
        return Robolectric.buildActivity(ABCDrawerPrefActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theDarkDrawerIsItsGivenTranslucentBlackUnderBlackLabels() {
        // Index 2 in the background style list is the dark style.
        choose(openDrawerSettings().getListView(), "pref_drawer_bg_style", 2);
        // The drawer's tab host background becomes exactly this colour.
        assertEquals(0x60000000, ((android.graphics.drawable.ColorDrawable) launcher.mAppsCustomizeTabHost.getBackground()).getColor());
        // The first drawer icon's label is drawn in black.
        assertEquals(Color.BLACK, ((BubbleTextView) ((CellLayout) launcher.mAppsCustomizeContent.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void theNStyleDrawerShowsTheColourSortButtonWhenSortingByColour() {
        // Index 1 of the orientation list is the N style.
        choose(openDrawerSettings().getListView(), "pref_drawer_orientation", 1);
        launcher.findViewById(R.id.apps_sort_button).performClick();
        // Item 2 of the sort menu sorts by colour, which shows the colour sort bar.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.mColorSortView.getVisibility());
    }

    @Test
    public void nStylePickedUnderTheColourSortShowsItsButtonAndInsetAtOnce() {
        // Opens the drawer from the dock and sorts by colour before changing the style.
        launcher.mHotseat.findViewById(R.id.all_apps_button).performClick();
        launcher.findViewById(R.id.apps_sort_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The bottom padding is measured before the style change, to compare against afterwards.
        int inset = launcher.mAppsCustomizeContent.getPaddingBottom();
        choose(openDrawerSettings().getListView(), "pref_drawer_orientation", 1);
        assertTrue(launcher.mAppsCustomizeTabHost.mColorSortView.isShown());
        // The switch adds 50 dp, turned into pixels with the display metrics, on top of the
        // earlier padding.
        assertEquals(inset + DynamicGrid.pxFromDp(50, launcher.getResources().getDisplayMetrics()),
                launcher.mAppsCustomizeContent.getPaddingBottom());
    }

    /** Drawer settings, Hide apps: taps the picker's row, then OK; tells whether the first row's switch opened on. */
    private boolean hideApp(ABCDrawerPrefActivity drawer, int row) {
        // The hidden-apps row starts the app picker for a result.
        tapRow(drawer.getListView(), "hidden_apps");
        Intent pick = shadowOf(drawer).getNextStartedActivityForResult().intent;
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, pick).setup().get();
        // The picker's row list is the content root's second child.
        RecyclerView list = (RecyclerView) app.select.adapter.SelectTest.content(picker).getChildAt(1);
        // Reads the first row's switch before anything is tapped, so it shows what the picker
        // opened with.
        boolean firstOn = ((com.material.widget.Switch) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(1)).checked;
        app.select.adapter.SelectTest.tap(picker, row);
        // Button 0 confirms the picks and sets the result.
        app.select.adapter.SelectTest.button(picker, 0);
        // The picker's result intent is handed back to the drawer settings, which hide the chosen
        // apps.
        shadowOf(drawer).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return firstOn;
    }

    @Test
    public void anAppSwitchedOnInTheHideAppsPickerLeavesTheHomeScreenAndOpensOnNextTime() {
        // The count before any app is hidden.
        int shown = homeScreenApps();
        ABCDrawerPrefActivity drawer = openDrawerSettings();
        // The first app opens switched off, and switching it on hides one app.
        assertFalse(hideApp(drawer, 0));
        assertEquals(shown - 1, homeScreenApps());
        // The hidden app opens switched on, so another pick keeps it hidden.
        assertTrue(hideApp(drawer, 1));
        // Picking a second row hides a second app, while the first stays hidden.
        assertEquals(shown - 2, homeScreenApps());
    }

    @Test
    public void theWidgetBlurRowTurnsTheBlurBehindBuiltInWidgetsOff() {
        // Added through StartActivity; the widget host's first child is the clock widget itself.
        View clock = ((ViewGroup) StartActivity.addWidget(launcher, R.string.widget_digital_clock)).getChildAt(0);
        app.blur.BlurDrawable blur = (app.blur.BlurDrawable) ((com.welrovan.os14.widget.OSBasicWidget) clock).mBlurDrawable;
        // Built-in widgets start with their blur on.
        assertTrue(blur.blurWidget);
        tapRow(setting.getListView(), "preference_blur_widget");
        // Tapping the row turns the blur off on a widget already placed, not only on new ones.
        assertFalse(blur.blurWidget);
        // The clock leaves its page, so the battery watcher that all tests share stops with it.
        ((ViewGroup) clock.getParent().getParent()).removeAllViews();
    }
}
