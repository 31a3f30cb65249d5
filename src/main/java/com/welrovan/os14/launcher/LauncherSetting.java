/*
 * Builds the launcher's settings list in code on BaseSettingActivity's root, wiring each row to a
 * listener class that gets this activity and a mode number. Seek-bar rows share one flow. A click
 * loads the stored value into a progress field, a SeekBarListener snaps that field as the bar
 * moves, and OK writes the field back under the row's key. Static accessors let those listener
 * classes reach the private fields. onActivityResult answers the activities the listeners start
 * for a result.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.SeekBar;

import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;
import com.welrovan.os14.launcher.setting.sub.AnimePreference;
import com.welrovan.os14.launcher.setting.sub.ThemePreference;

import icons.PreferenceIcon;
import android.content.ActivityNotFoundException;

/** The launcher's main settings screen. */
public class LauncherSetting extends BaseSettingActivity {

    /**
     * Static, so listener classes reach them without an instance. Each onCreate replaces them with
     * the newest screen's rows.
     */
    public static CheckBoxPreference mMissedCallCount;
    public static CheckBoxPreference mUnreadGmailCount;

    /**
     * Assigned late in onCreate. The highlight scroll compares list items with it by identity.
     */
    public Preference pref_common_security_and_privacy;
    // The seek-bar dialogs' values, snapped to their steps by their SeekBarListener classes (PrimaryProgress, SecondaryProgress, ScaleOrDrawer, LimitedScale).
    private int mPrimaryProgress;
    private int mSecondaryProgress;
    private int mScaleProgress;
    private int mLimitedScaleProgress;
    /**
     * Step counts for the snapping: 4 gives 0, 25, 50, 75 and 100 on the 0..100 bar, and 10 gives
     * steps of 10.
     */
    private int mProgressSteps = 4;
    private int mScaleSteps = 10;
    private ThemePreference mThemePreference;
    private CheckBoxPreference mCallPreference;
    private CheckBoxPreference mSmsPreference;
    // The app last chosen in the app chooser, see showAppChooserAcivity.
    private Intent mSelectedItem;
    /**
     * The row that started the app chooser. onActivityResult writes the choice into it, so it must
     * be set before a REQUEST_PICK_APP result arrives.
     */
    private Preference mChooserPreference;
    // Shows the theme icon (message 0) and searches the store for themes (1), see LauncherMessageHandler.
    final LauncherMessageHandler mHandler = new LauncherMessageHandler(this, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMissedCallCount = addCheckBox(mRoot, "pref_more_missed_call_count", R.string.pref_missed_call_count);
        mUnreadGmailCount = addCheckBox(mRoot, "pref_more_unread_gmail_count", R.string.pref_unread_gmail_count);
        // A checkbox toggles before its click listener runs, so mode 5 sees the new checked state.
        mUnreadGmailCount.setOnPreferenceClickListener(new LauncherSettingClickListener(this, 5));
        mCallPreference = addCheckBox(mRoot, "pref_missed_call", R.string.pref_missed_call);
        // Mode 7 likewise sees the box after the toggle, which is why checking it leads to the
        // confirm dialog.
        mCallPreference.setOnPreferenceClickListener(new LauncherSettingClickListener(this, 7));
        mSmsPreference = addCheckBox(mRoot, "pref_unread_sms", R.string.pref_unread_sms);
        // The blurred wallpaper behind built-in widgets (BlurDrawable reads it, on until turned off here).
        addCheckBox(mRoot, "preference_blur_widget", R.string.pref_blur_widget, true);
        addCheckBox(mRoot, "pref_color_mode_auto", R.string.pref_color_mode_auto, false);
        addCheckBox(mRoot, "pref_weather_icon", R.string.pref_weather_icon, true);
        addPreference("pref_share", R.string.pref_share).setOnPreferenceClickListener(new ShareAppClickListener(this));
        addPreference("pref_our_apps", R.string.pref_our_apps).setOnPreferenceClickListener(p -> {
            adload.AdManager.getInstance(this).showOurAppAd(this);
            return true;
        });
        addPreference("pref_feedback", R.string.pref_feedback).setOnPreferenceClickListener(p -> {
            startActivity(new Intent(this, com.example.feedback_client.MainActivity.class));
            return true;
        });
        // Each pair is a title resource and a LauncherSettingClickListener mode. The mode also
        // names the row's key, so pref_screen_1 is the sidebar and pref_screen_6 the control
        // center.
        int[][] screens = {{R.string.pref_sidebar, 1}, {R.string.pref_backup, 2}, {R.string.pref_swipe_up_app, 3},
                {R.string.pref_control_center, 6}, {R.string.pref_open_swipe_up_app, 8}, {R.string.pref_drawer, 9},
                {R.string.pref_display, 10}};
        for (int[] screen : screens) {
            addPreference("pref_screen_" + screen[1], screen[0]).setOnPreferenceClickListener(new LauncherSettingClickListener(this, screen[1]));
        }
        // The sidebar and the control center draw over other apps: without that permission their rows ask for it too.
        askOverlayPermission("pref_screen_1", new OverlayRestoreDialogListener(this, 0));
        askOverlayPermission("pref_screen_6", new BackupOverlayDialogListener(this, 1));
        addPreference("pref_restore", R.string.pref_restore).setOnPreferenceClickListener(p -> {
            // There is only an OK button. Closing the dialog by back or by an outside touch leaves
            // everything as it was.
            new AlertDialog.Builder(this).setMessage(R.string.pref_restore)
                    .setPositiveButton(android.R.string.ok, new OverlayRestoreDialogListener(this, 1)).show();
            return true;
        });
        addPreference("pref_reset", R.string.pref_reset).setOnPreferenceClickListener(p -> {
            new AlertDialog.Builder(this).setMessage(R.string.confirm_reset_message)
                    .setPositiveButton(android.R.string.ok, new ConfirmResetDialogListener(this, 1)).show();
            return true;
        });
        addPreference("pref_icon_scale", R.string.pref_icon_scale).setOnPreferenceClickListener(p -> {
            // The assignment fills mScaleProgress before the dialog opens. Pressing OK without
            // moving the bar stores the loaded value, which is 50 when nothing is stored.
            showSeekBarDialog(p.getKey(), mScaleProgress = p.getSharedPreferences().getInt(p.getKey(), 50),
                    new ScaleOrDrawerSeekBarListener(this, 0), () -> mScaleProgress);
            return true;
        });
        addPreference("pref_icon_customize", R.string.wallpaper_recommend_label).setOnPreferenceClickListener(p -> {
            startActivity(new Intent(this, com.extra.iconshape.activity.IconShapeSettingActivity.class));
            return true;
        });
        addList(mRoot, "pref_folder_preview_style", R.string.pref_folder_preview_style, R.array.folder_preview_style_names,
                R.array.folder_preview_styles, "grid");
        // Two nested screens, each opening in its own dialog titled by LauncherSettingScreenClickListener (modes 0 and 1).
        PreferenceScreen icons = addScreen("pref_screen_icons", R.string.pref_screen_icons, 0);
        // The IntConsumer loads the stored value into the field, and the IntSupplier reads it back
        // at OK. The listener and the dialog therefore share this one field.
        addSeekBar(icons, "pref_icon_label_scale", R.string.pref_icon_label_scale, new LimitedScaleSeekBarListener(this),
                p -> mLimitedScaleProgress = p, () -> mLimitedScaleProgress);
        PreferenceScreen dock = addScreen("pref_screen_dock", R.string.pref_screen_dock, 1);
        addSeekBar(dock, "pref_dock_icon_size", R.string.pref_dock_icon_size, new PrimaryProgressSeekBarListener(this),
                p -> mPrimaryProgress = p, () -> mPrimaryProgress);
        // Kept so the click listener below can wrap the one that addSeekBar set on this row.
        Preference dockAlpha = addSeekBar(dock, "pref_dock_bg_alpha", R.string.pref_dock_bg_alpha, new SecondaryProgressSeekBarListener(this),
                p -> mSecondaryProgress = p, () -> mSecondaryProgress);
        addCheckBox(dock, "pref_dock_enable_vibration", R.string.pref_dock_enable_vibration, true);
        // Locked (prime) features: the dock background and the missed-call count.
        dockAlpha.setOnPreferenceClickListener(new LauncherSettingScreenClickListener(this, dockAlpha.getOnPreferenceClickListener()));
        // Mode 0 may refuse the toggle while the feature is locked. In that case the stored value
        // stays as it was.
        mMissedCallCount.setOnPreferenceChangeListener(new LauncherSettingChangeListener(this, 0));
        pref_common_security_and_privacy = new AnimePreference(this);
        pref_common_security_and_privacy.setKey("pref_common_security_and_privacy");
        pref_common_security_and_privacy.setTitle(R.string.pref_security_and_privacy);
        mRoot.addPreference(pref_common_security_and_privacy);
        // The desktop lock: set a lock pattern (101), or change the one set (102).
        pref_common_security_and_privacy.setOnPreferenceClickListener(p -> {
            // Any stored pattern counts as set. Only a missing key gives the set-pattern message
            // and request 101.
            boolean set = p.getSharedPreferences().getString("pref_lock_pattern", null) != null;
            new AlertDialog.Builder(this).setMessage(set ? R.string.lock_pattern_change : R.string.lock_pattern_set)
                    .setPositiveButton(android.R.string.ok, new LockPatternDialogListener(this, set ? 102 : 101)).show();
            return true;
        });
        mThemePreference = new ThemePreference(this);
        mThemePreference.setTitle(R.string.pref_theme);
        // A click looks for more themes in the store.
        mThemePreference.setOnPreferenceClickListener(p -> mHandler.sendEmptyMessage(1));
        mRoot.addPreference(mThemePreference);
        // The current theme's icon: the launcher's own until a theme is applied.
        mHandler.obtainMessage(0, new PreferenceIcon(getApplicationInfo().loadIcon(getPackageManager()))).sendToTarget();
        // The close button under the list goes back to the home screen.
        android.widget.Button close = new android.widget.Button(this);
        close.setId(R.id.settings_close_button);
        close.setText(R.string.settings_close);
        close.setOnClickListener(new FolderAddAppsClickListener(this, 4));
        getListView().addFooterView(close);
        if (getIntent().getBooleanExtra("highlight_security", false)) {
            // The list is scrolled to the security row once it holds it (PreferenceActivity binds it in a message
            // posted before this one), and the row then blinks.
            new android.os.Handler(getMainLooper()).post(() -> {
                // getCount includes the footer close button, which never equals the row. The loop
                // runs to the end and selects every matching position in turn.
                for (int i = 0; i < getListView().getCount(); i++) {
                    if (getListView().getItemAtPosition(i) == pref_common_security_and_privacy) {
                        getListView().setSelection(i);
                    }
                }
            });
            getListView().post(new DeferredLauncherTask(this, 1));
        }
    }

    private PreferenceScreen addScreen(String key, int title, int mode) {
        // The click listener gets the screen itself along with the mode, so it can reach the
        // dialog the screen opens.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.setKey(key);
        screen.setTitle(title);
        mRoot.addPreference(screen);
        screen.setOnPreferenceClickListener(new LauncherSettingScreenClickListener(this, screen, mode));
        return screen;
    }

    /** A row whose click opens a seek-bar dialog starting at the stored value (50 when none). */
    private Preference addSeekBar(PreferenceGroup group, String key, int title, SeekBar.OnSeekBarChangeListener listener,
            java.util.function.IntConsumer start, java.util.function.IntSupplier snapped) {
        Preference preference = new Preference(this);
        preference.setKey(key);
        preference.setTitle(title);
        group.addPreference(preference);
        preference.setOnPreferenceClickListener(p -> {
            // The value is read on each click, not at build time, so the dialog starts from
            // whatever OK last wrote. With nothing stored it starts at 50, and OK without a move
            // stores 50.
            int progress = p.getSharedPreferences().getInt(key, 50);
            start.accept(progress);
            showSeekBarDialog(key, progress, listener, snapped);
            return true;
        });
        return preference;
    }

    /**
     * Reads the row's current listener before wrapping it, so the row must already exist and have
     * one. A missing key makes findPreference return null, and this throws. Without the
     * permission, the dialog is shown and the row's own action still runs, and its handled flag is
     * returned.
     */
    private void askOverlayPermission(String key, DialogInterface.OnClickListener ask) {
        Preference row = findPreference(key);
        Preference.OnPreferenceClickListener open = row.getOnPreferenceClickListener();
        row.setOnPreferenceClickListener(p -> {
            if (!Settings.canDrawOverlays(this)) {
                new AlertDialog.Builder(this).setMessage(R.string.overlay_permission_message)
                        .setPositiveButton(android.R.string.ok, ask).show();
            }
            return open.onPreferenceClick(p);
        });
    }

    /** A dialog with a 0..100 seek bar; OK stores the value the listener snapped under key. */
    private void showSeekBarDialog(String key, int progress, SeekBar.OnSeekBarChangeListener listener,
            java.util.function.IntSupplier snapped) {
        // The listener snaps the value into the shared field. The OK lambda reads the supplier
        // only when pressed, so it stores the last snapped value. Cancelling stores nothing.
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(100);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(listener);
        new AlertDialog.Builder(this).setView(seekBar).setPositiveButton(android.R.string.ok,
                (d, w) -> getPreferenceManager().getSharedPreferences().edit().putInt(key, snapped.getAsInt()).apply()).show();
    }

    static int getPrimaryProgress(LauncherSetting s) { return s.mPrimaryProgress; }
    static void setPrimaryProgress(LauncherSetting s, int p) { s.mPrimaryProgress = p; }
    static int getSecondaryProgress(LauncherSetting s) { return s.mSecondaryProgress; }
    static void setSecondaryProgress(LauncherSetting s, int p) { s.mSecondaryProgress = p; }
    static int getScaleProgress(LauncherSetting s) { return s.mScaleProgress; }
    static void setScaleProgress(LauncherSetting s, int p) { s.mScaleProgress = p; }
    static int getLimitedScaleProgress(LauncherSetting s) { return s.mLimitedScaleProgress; }
    static void setLimitedScaleProgress(LauncherSetting s, int p) { s.mLimitedScaleProgress = p; }
    static int getProgressSteps(LauncherSetting s) { return s.mProgressSteps; }
    static int getScaleSteps(LauncherSetting s) { return s.mScaleSteps; }

    /** The bar's progress moved to the nearest of steps equal steps, exactly 0 or max near the ends. */
    static int getStanderProgress(SeekBar seekBar, int steps) {
        // Example with max 100 and 4 steps: stepSize is 25 and half is 12. Progress 37 gives 37/25
        // = 1, plus one because 37 % 25 = 12 reaches half. That makes index 2, and 100*2/4 = 50.
        // steps must lie between 1 and max, or stepSize is 0 and the division throws.
        int stepSize = seekBar.getMax() / steps;
        int half = stepSize / 2;
        int index = seekBar.getProgress() / stepSize + (seekBar.getProgress() % stepSize >= half ? 1 : 0);
        int snapped = seekBar.getMax() * index / steps;
        // The caps matter when max is not a multiple of steps. With max 10 and 4 steps, stepSize
        // rounds down to 2 and half is 1. Progress 10 gives index 5 and 10*5/4 = 12, which the
        // last test turns into 10.
        return snapped <= half ? 0 : snapped > seekBar.getMax() - half ? seekBar.getMax() : snapped;
    }

    /** As getStanderProgress, but never below the first step: a scale cannot shrink to nothing. */
    static int getStanderProgressLimited(Context context, SeekBar seekBar, int steps) {
        // Example on the 0..100 bar with 10 steps: progress 3 snaps to 0, and the floor raises it
        // to 10.
        return Math.max(seekBar.getMax() / steps, getStanderProgress(seekBar, steps));
    }

    /** The confirm dialog's OK: close it and this screen, back to the home screen. */
    static void onConfirmDialogClick(LauncherSetting setting, DialogInterface dialog) {
        dialog.dismiss();
        setting.finish();
    }

    /** The dialog asking for a system setting: open this app's page in the system settings. */
    static void onSettingDialogClick(Activity activity, DialogInterface dialog) {
        dialog.dismiss();
        // Any failure to open the page, such as no activity for the action, is only printed. The
        // dialog is already gone by then.
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void startLauncherSetting(Launcher launcher) {
        // Adds no new-task flag, so it relies on the launcher being an activity. The Context
        // overload below adds the flag.
        launcher.startActivity(new Intent(launcher, LauncherSetting.class));
    }

    /** Opens the app's page in the store to rate it. */
    static void rate(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. If no app handles the store
        // scheme, the exception is printed and nothing opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A nested screen opens in its own dialog: give that dialog the screen's title. */
    void initDialogActionBar(PreferenceScreen screen) {
        // getDialog is null until the screen has been opened, so a call before that does nothing.
        Dialog dialog = screen.getDialog();
        if (dialog != null) {
            dialog.setTitle(screen.getTitle());
        }
    }

    static ThemePreference getThemePreference(LauncherSetting setting) {
        return setting.mThemePreference;
    }

    static CheckBoxPreference getCallPreference(LauncherSetting setting) {
        return setting.mCallPreference;
    }

    static CheckBoxPreference getSmsPreference(LauncherSetting setting) {
        return setting.mSmsPreference;
    }

    /** Lets the user choose an app for the preference; the choice is kept under its key. */
    static void showAppChooserAcivity(LauncherSetting setting, Preference preference) {
        // Remembered before the chooser starts, because the result comes back later to
        // onActivityResult with no row attached.
        setting.mChooserPreference = preference;
        // ACTION_PICK_ACTIVITY lists the activities matching the wrapped main/launcher intent and
        // returns the chosen one as an intent with its component set.
        Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY)
                .putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        setting.startActivityForResult(pick, REQUEST_PICK_APP);
    }

    static Intent getSelectedItem(LauncherSetting setting) {
        return setting.mSelectedItem;
    }

    /** Starts the chosen app, if one was chosen. */
    static void handleSelectedItem(Intent item, Context context, Activity activity) {
        if (item != null) {
            // addFlags changes the kept intent itself, so the flag stays on it for later launches.
            activity.startActivity(item.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The request code for the app chooser. It is distinct from the 1102, 1107, 1108 and 1112
     * codes that onActivityResult also checks.
     */
    private static final int REQUEST_PICK_APP = 1111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first. The branches below are tested in order, and at
        // most one of them runs.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_APP && resultCode == RESULT_OK && data != null) {
            mSelectedItem = data;
            // The choice is stored as an intent URI under the row's key. The summary shows the
            // component's string form, or the text null when it has none.
            mChooserPreference.getEditor().putString(mChooserPreference.getKey(), data.toUri(0)).apply();
            mChooserPreference.setSummary(String.valueOf(data.getComponent()));
        } else if ((requestCode == 1102 || requestCode == 1107 || requestCode == 1108) && resultCode == RESULT_OK) {
            // A lock pattern is set: the desktop locks with it.
            getPreferenceManager().getSharedPreferences().edit().putBoolean("pref_desktop_lock_desktop", true).apply();
        } else if (requestCode == 1112) {
            // Display settings changed: build this screen again with them.
            recreate();
        }
    }

    /** Opens the system's choice of home app, so that this launcher can be made the default, with the guide over it. */
    static void makeDefaultLauncherPre(Launcher launcher) {
        try {
            // Any exception here, such as no activity for the home settings action, falls back to
            // the main system settings. The guide then starts after either one.
            launcher.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (Exception e) {
            launcher.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
        // The guide shows over the system's choice how to pick this launcher.
        launcher.startActivity(new Intent(launcher, com.liblauncher.launcherguide.GuideSetDefaultActivity.class));
    }
    /** Opens the system's choice of home app, or the home chooser where there is none. */
    public static void makeDefaultLauncherPre(Activity activity) {
        // Unlike the Launcher overload, this one falls back only on ActivityNotFoundException. The
        // fallback is a chooser over the apps that answer the home intent.
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), null));
        }
        activity.startActivity(new Intent(activity, com.liblauncher.launcherguide.GuideSetDefaultActivity.class));
    }
    public static void startLauncherSetting(Context context) {
        // NEW_TASK lets a service or application context start the screen too.
        context.startActivity(new Intent(context, LauncherSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
