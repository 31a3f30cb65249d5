/*
 * Snaps the limited-scale seek bar to the scale step count. The snapped value is stored in
 * LauncherSetting and then written back to the bar.
 */
package com.welrovan.os14.launcher;

import android.widget.SeekBar;

final class LimitedScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   /**
    * The settings screen whose stored progress and step count this listener reads and writes.
    */
   final LauncherSetting owner;


   public LimitedScaleSeekBarListener(LauncherSetting setting) {
      this.owner = setting;
   }

   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Same snap-and-guard pattern as the scale bar, but the limited variant also needs the
      // application context. The check ends the re-entry from setProgress.
      if(LauncherSetting.getLimitedScaleProgress(this.owner) != progress) {
         LauncherSetting setting = this.owner;
         // The snapped value is computed from the bar's current progress, not from the progress
         // argument.
         LauncherSetting.setLimitedScaleProgress(setting, LauncherSetting.getStanderProgressLimited(setting.getApplicationContext(), seekBar, LauncherSetting.getScaleSteps(this.owner)));
         seekBar.setProgress(LauncherSetting.getLimitedScaleProgress(this.owner));
      }

   }

   public void onStartTrackingTouch(SeekBar seekBar) {}

   public void onStopTrackingTouch(SeekBar seekBar) {}
}
