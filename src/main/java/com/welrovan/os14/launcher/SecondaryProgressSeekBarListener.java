/*
 * Snaps the secondary progress bar to the step count, storing the result in LauncherSetting before
 * writing it back to the bar.
 */
package com.welrovan.os14.launcher;

import android.widget.SeekBar;

final class SecondaryProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final LauncherSetting owner;


   public SecondaryProgressSeekBarListener(LauncherSetting setting) {
      this.owner = setting;
   }

   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Secondary bar, sharing the primary bar's step count. The check ends the re-entry caused by
      // setProgress.
      if(LauncherSetting.getSecondaryProgress(this.owner) != progress) {
         // The rounding comes from the bar's own current progress through getStanderProgress. The
         // progress argument only triggers it.
         LauncherSetting.setSecondaryProgress(this.owner, LauncherSetting.getStanderProgress(seekBar, LauncherSetting.getProgressSteps(this.owner)));
         seekBar.setProgress(LauncherSetting.getSecondaryProgress(this.owner));
      }

   }

   public void onStartTrackingTouch(SeekBar seekBar) {}

   public void onStopTrackingTouch(SeekBar seekBar) {}
}
