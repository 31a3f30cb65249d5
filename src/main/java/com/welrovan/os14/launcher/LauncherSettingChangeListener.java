/*
 * Decides whether a settings change is kept, returning the flag the framework uses to accept or
 * refuse the new value. The target's type depends on classId and is cast at each use. A wrong
 * pairing of target and classId throws ClassCastException when a change arrives, not at
 * construction.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.android.wallpaper.module.WallpaperColorResolver;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AppUtil;

/**
 * classId 0 gates a locked feature, with target a Context that is also an Activity. Any other
 * classId handles the apps sort choice, with target an AppsCustomizeTabHost.
 */
final class LauncherSettingChangeListener implements Preference.OnPreferenceChangeListener {
   public final int classId;
   final Object target;

   public LauncherSettingChangeListener(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override // android.preference.Preference$OnPreferenceChangeListener
   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      // Starts true, and only the locked-feature path can turn it false.
      boolean result = true;
      switch(classId) {
         case 0: {
            CheckBoxPreference missedCall = LauncherSetting.mMissedCallCount;
            // When locked, the change is refused only if blockLockedFeature returns true,
            // otherwise it is accepted. Unlocked, it is always accepted.
            if(!AppUtil.isFeatureUnlock((Context)this.target)) {
               if(WallpaperColorResolver.blockLockedFeature((Activity)this.target)) {
                  result = false;
               }
               return result;
            }
            break;
         }
         default: {
            // newValue must be a numeric string, or this throws NumberFormatException.
            int sort = Integer.parseInt((String)newValue);
            // Choosing sort 3 while 3 is already stored flips the stored changed flag, so
            // reselecting the same option still registers.
            if(sort == 3 && SettingData.getAppsSort(((AppsCustomizeTabHost)this.target).getContext()) == 3) {
               // Example: with sort 3 stored, choosing 3 while the flag is false sets it true, and
               // choosing 3 again sets it back to false.
               SettingData.setAppsSortChanged(((AppsCustomizeTabHost)this.target).getContext(), !SettingData.getAppsSortChanged(((AppsCustomizeTabHost)this.target).getContext()));
            }

            // The new sort is stored before the N-style decision below.
            SettingData.setAppsSort(((AppsCustomizeTabHost)this.target).getContext(), sort);
            // N-style sort is on only for sort 5, a launcher model that is neither plugin id, and
            // drawer orientation "N Style".
            if(sort != 5 || SettingData.getLauncherModel(((AppsCustomizeTabHost)this.target).getContext()).equals("com.welrovan.os14.launcher.s10.plugin") || SettingData.getLauncherModel(((AppsCustomizeTabHost)this.target).getContext()).equals("com.welrovan.os14.launcher.os.plugin") || !"N Style".equals(SettingData.getDrawerOrientation(AppsCustomizeTabHost.getLauncherContext((AppsCustomizeTabHost)this.target)))) {
               // Example: sort 5, any other launcher model id and orientation N Style take the
               // else branch and turn it on. Sort 4 always lands here and turns it off.
               AppsCustomizeTabHost.setShowColorSort((AppsCustomizeTabHost)this.target, false);
            } else {
               AppsCustomizeTabHost.setShowColorSort((AppsCustomizeTabHost)this.target, true);
            }
         }
      }

      // The sort branch never sets result false, so a sort change is always kept.
      return result;
   }
}
