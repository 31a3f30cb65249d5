/*
 * Snaps the primary progress bar to LauncherSetting's progress step count and keeps the stored
 * value and the bar equal.
 */
package com.welrovan.os14.launcher;

import android.widget.SeekBar;

final class PrimaryProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final LauncherSetting owner;


   public PrimaryProgressSeekBarListener(LauncherSetting setting) {
      this.owner = setting;
   }

   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Snaps progress to the nearest step. setProgress re-enters this callback with the stored
      // value, and this check stops that re-entry.
      if(LauncherSetting.getPrimaryProgress(this.owner) != progress) {
         // The snap reads the bar's own progress through getStanderProgress. The progress argument
         // only decides whether to act.
         LauncherSetting.setPrimaryProgress(this.owner, LauncherSetting.getStanderProgress(seekBar, LauncherSetting.getProgressSteps(this.owner)));
         seekBar.setProgress(LauncherSetting.getPrimaryProgress(this.owner));
      }

   }

   public void onStartTrackingTouch(SeekBar seekBar) {}

   public void onStopTrackingTouch(SeekBar seekBar) {}
}
