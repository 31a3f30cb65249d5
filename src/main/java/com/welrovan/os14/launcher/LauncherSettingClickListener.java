/*
 * Runs the action for a settings row, chosen by the mode each row passes from LauncherSetting.
 * Several modes reach back into the screen through its static fields and accessors. The call, SMS
 * and count boxes they read must therefore have been built by onCreate first. Actions started for
 * a result use request codes that LauncherSetting's onActivityResult answers.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.os14.launcher.hide.ABCChoseNotificationAppActivity;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.setting.pref.DisplayPreActivity;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;

import java.util.Calendar;

import dialogs.ConfirmPreferenceListener;
import settings.ControlCenterButtonSetting;

/**
 * classId picks the action. Returning true marks the click handled, and false lets the framework's
 * default click handling continue.
 */
final class LauncherSettingClickListener implements Preference.OnPreferenceClickListener {
   public final int classId;
   final LauncherSetting owner;

   public LauncherSettingClickListener(LauncherSetting setting, int classId) {
      this.classId = classId;
      this.owner = setting;
   }

   @Override // android.preference.Preference$OnPreferenceClickListener
   public final boolean onPreferenceClick(Preference preference) {
      LauncherSetting setting = this.owner;
      switch(classId) {
         case 0: {
            AppUtil.shareApp(setting);
            return false;
         }
         case 1: {
            int mode = SidebarEditActivity.sMode;
            Intent sidebarIntent = new Intent(this.owner, SidebarEditActivity.class);
            // The sidebar editor always opens with isDark false here, whatever the night-mode
            // setting. Mode 6 passes the real setting.
            sidebarIntent.putExtra("isDark", false);
            setting.startActivity(sidebarIntent);
            return true;
         }
         case 2: {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.owner);
            builder.setTitle(2131953211);
            builder.setView(2131558662);
            // OK goes to BackupOverlayDialogListener mode 0. Cancel has no listener and only
            // closes the dialog.
            builder.setPositiveButton(2131951972, new BackupOverlayDialogListener(this.owner, 0));
            builder.setNegativeButton(2131951841, null);
            // The decor view is read after show(), because the custom layout is inflated only when
            // the dialog is shown.
            View decorView = builder.show().getWindow().getDecorView();
            if(decorView != null) {
               ((EditText)decorView.findViewById(2131362068)).setText(DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()));
               TextView titleView = (TextView)decorView.findViewById(2131364246);
               if(SettingData.getNightModeEnable(setting)) {
                  // -1 is the ARGB int for opaque white, applied only in night mode.
                  titleView.setTextColor(-1);
               }
            }

            return false;
         }
         case 3: {
            // Cases 3 and 4 share one handler. The clicked preference decides which chooser opens.
            LauncherSetting.showAppChooserAcivity(setting, preference);
            // The chosen app arrives later through onActivityResult and is stored under the
            // clicked row's key.
            return false;
         }
         case 4: {
            LauncherSetting.showAppChooserAcivity(setting, preference);
            return false;
         }
         case 5:
            // A checked box is cleared at once and the notification app chooser opens for this
            // pref key. An unchecked box does nothing here.
            if(LauncherSetting.mUnreadGmailCount.isChecked()) {
               LauncherSetting.mUnreadGmailCount.setChecked(false);
               ABCChoseNotificationAppActivity.startActivity(setting, SettingData.getNotificationAppsPkg(setting, "pref_more_unread_gmail_count_string"), "pref_more_unread_gmail_count_string");
            }

            return false;
         case 6: {
            Boolean isDark = SettingData.getNightModeEnable(setting);
            Intent controlIntent = new Intent(this.owner, ControlCenterButtonSetting.class);
            controlIntent.putExtra("isDark", isDark);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            controlIntent.addFlags(268435456);
            setting.startActivity(controlIntent);
            return false;
         }
         case 7: {
            // Checking the call option shows a confirmation dialog and unchecks the box
            // immediately. The confirm listener receives both the call and SMS preferences.
            if(LauncherSetting.getCallPreference(setting).isChecked()) {
               CheckBoxPreference call2 = LauncherSetting.getCallPreference(setting);
               CheckBoxPreference sms2 = LauncherSetting.getSmsPreference(setting);
               (new MaterialAlertDialogBuilder(this.owner)).setTitle(2131952857).setMessage(2131953227).setPositiveButton(2131951972, new ConfirmPreferenceListener(this.owner, call2, sms2)).setNegativeButton(2131951841, null).show();
               LauncherSetting.getCallPreference(setting).setChecked(false);
            } else if(Build.VERSION.SDK_INT >= 23 && LauncherSetting.getSmsPreference(setting) != null) {
               LauncherSetting.getSmsPreference(setting).setEnabled(true);
            }

            return false;
         }
         case 8: {
            // The screen serves as both the context and the activity. With no app chosen yet,
            // nothing starts.
            LauncherSetting.handleSelectedItem(LauncherSetting.getSelectedItem(setting), setting, setting);
            return false;
         }
         case 9:
            try {
               // A failed launch is only logged, and the click still reports handled.
               setting.startActivity(new Intent(this.owner, ABCDrawerPrefActivity.class));
            } catch (Exception e) {
               e.printStackTrace();
            }

            return true;
         default:
            // Every mode not listed above, including 10 from the screen loop, opens the display
            // settings.
            Intent displayIntent = new Intent(this.owner, DisplayPreActivity.class);
            // Request code 1112 routes the result back to this screen's onActivityResult.
            setting.startActivityForResult(displayIntent, 1112);
            return false;
      }
   }
}
