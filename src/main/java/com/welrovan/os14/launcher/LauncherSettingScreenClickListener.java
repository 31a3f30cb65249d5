/*
 * Handles clicks on settings preferences in one of two ways, chosen by classId. Values 0 and 1
 * prepare a nested PreferenceScreen's action bar through the owning LauncherSetting. Any other
 * value, which the Context constructor sets as 2, puts a wrapped click listener behind the
 * feature-unlock check. target and owner mean different things for each classId, so they are typed
 * Object and cast in each branch, and the constructor used must match the branch taken.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.wallpaper.module.WallpaperColorResolver;
import com.welrovan.os14.launcher.util.AppUtil;

final class LauncherSettingScreenClickListener implements Preference.OnPreferenceClickListener {
   /**
    * Chooses the branch in onPreferenceClick and stays fixed for the listener's lifetime.
    */
   public final int classId;
   /**
    * Holds a PreferenceScreen for classIds 0 and 1, and a Context that is also an Activity for any
    * other classId.
    */
   final Object target;
   /**
    * Holds the LauncherSetting for classIds 0 and 1, and otherwise the wrapped listener, which may
    * be null.
    */
   final Object owner;

   /**
    * This constructor always sets classId 2. It wraps another listener behind the feature lock,
    * and target must be a Context that is also an Activity.
    */
   public LauncherSettingScreenClickListener(Context context, Preference.OnPreferenceClickListener listener) {
      this.classId = 2;
      this.target = context;
      this.owner = listener;
   }

   /**
    * classId must be 0 or 1 here. Any other value sends the click to the default branch, whose
    * Context cast on the PreferenceScreen fails.
    */
   public LauncherSettingScreenClickListener(LauncherSetting setting, PreferenceScreen screen, int classId) {
      this.classId = classId;
      this.owner = setting;
      this.target = screen;
   }

   @Override // android.preference.Preference$OnPreferenceClickListener
   public final boolean onPreferenceClick(Preference preference) {
      switch(classId) {
         // Returning false lets the framework still open the nested screen after its action bar is
         // set up.
         case 0: {
            ((LauncherSetting)this.owner).initDialogActionBar((PreferenceScreen)this.target);
            return false;
         }
         case 1: {
            ((LauncherSetting)this.owner).initDialogActionBar((PreferenceScreen)this.target);
            return false;
         }
         default: {
            CheckBoxPreference missedCall = LauncherSetting.mMissedCallCount;
            // A locked feature is stopped only when blockLockedFeature returns true. Otherwise the
            // wrapped listener runs if present, and its result is ignored because true is always
            // returned.
            if(!AppUtil.isFeatureUnlock((Context)this.target)) {
               if(WallpaperColorResolver.blockLockedFeature((Activity)this.target)) {
                  return false;
               }

               if(this.owner == null) {
                  return true;
               }
            } else if(this.owner == null) {
               return true;
            }

            ((Preference.OnPreferenceClickListener)this.owner).onPreferenceClick(preference);
            return true;
         }
      }
   }
}
