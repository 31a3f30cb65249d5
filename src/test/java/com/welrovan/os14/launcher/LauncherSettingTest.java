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

import java.io.File;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    private LauncherSetting setting;
    private SharedPreferences prefs;

    @Before
    public void start() {
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(setting);
    }

    @Test
    public void seekBarSnapsToTheNearestStep() {
        SeekBar bar = new SeekBar(setting);
        bar.setMax(100);
        bar.setOnSeekBarChangeListener(new LauncherSetting$78(setting));
        // Four steps of 25: 38 is nearer 50 than 25.
        bar.setProgress(38);
        assertEquals(50, bar.getProgress());
        // Within half a step of the end it goes to the end.
        bar.setProgress(90);
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void backupThenRestoreBringsTheSettingsBack() {
        prefs.edit().putInt("pref_icon_scale", 75).putBoolean("pref_night_mode_enable", true).commit();
        AlertDialog dialog = new AlertDialog.Builder(setting).setView(R.layout.setting_backup_dialog).show();
        ((EditText) dialog.findViewById(R.id.setting_backup_name_edit)).setText("mine");
        new BackupOverlayDialogListener(setting, 0).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());

        prefs.edit().clear().putInt("pref_icon_scale", 10).commit();
        new OverlayRestoreDialogListener(setting, 1).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(75, prefs.getInt("pref_icon_scale", 0));
        assertTrue(prefs.getBoolean("pref_night_mode_enable", false));
    }

    @Test
    public void resetAsksASecondTimeThenClearsTheSettings() {
        prefs.edit().putInt("pref_icon_scale", 75).commit();
        AlertDialog first = new AlertDialog.Builder(setting).show();
        new ConfirmResetDialogListener(setting, 1).onClick(first, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.contains("pref_icon_scale"));

        androidx.appcompat.app.AlertDialog second = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("pref_icon_scale"));
    }

    @Test
    public void theBackupDialogSavesUnderTheNameItSuggests() {
        new LauncherSetting$9(setting, 2).onPreferenceClick(null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        String name = ((EditText) dialog.findViewById(R.id.setting_backup_name_edit)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(FileUtil.getBaseBackupPath(), name + "/" + SettingData.BACKUP_FILE).isFile());
    }

    @Test
    public void theMissedCallCountGoesOnOnlyOnceConfirmed() {
        CheckBoxPreference call = LauncherSetting.getCallPreference(setting);
        call.setChecked(true);
        new LauncherSetting$9(setting, 7).onPreferenceClick(call);
        assertFalse(call.isChecked());

        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.isChecked());
    }
}
