/*
 * Snaps one of two seek bars to a fixed number of steps. The scale bar uses LauncherSetting's
 * shared getStanderProgress, and the drawer bar is rounded inline. Both branches store the snapped
 * value in the owning activity before writing it to the bar. The equality check then ends the
 * nested onProgressChanged call that setProgress causes.
 */
package com.welrovan.os14.launcher;

import android.widget.SeekBar;

import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;

/**
 * classId 0 snaps the scale bar through LauncherSetting. Any other value snaps the drawer bar here
 * and requires owner to be an ABCDrawerPrefActivity.
 */
final class ScaleOrDrawerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   /**
    * Chooses the branch, and with it the subclass that owner must be.
    */
   public final int classId;
   final BaseSettingActivity owner;

   public ScaleOrDrawerSeekBarListener(BaseSettingActivity activity, int classId) {
      this.classId = classId;
      this.owner = activity;
   }

   @Override // android.widget.SeekBar$OnSeekBarChangeListener
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      switch(classId) {
         case 0:
            LauncherSetting setting = (LauncherSetting)this.owner;
            if(LauncherSetting.getScaleProgress(setting) != progress) {
               LauncherSetting.setScaleProgress(setting, LauncherSetting.getStanderProgress(seekBar, LauncherSetting.getScaleSteps(setting)));
               seekBar.setProgress(LauncherSetting.getScaleProgress(setting));
            }
            return;
         default:
            ABCDrawerPrefActivity activity = (ABCDrawerPrefActivity)this.owner;
            // A stored value that differs from the reported progress means the bar has moved.
            // After the value is written back, the two match and the nested call returns.
            if(ABCDrawerPrefActivity.getDrawerProgress(activity) != progress) {
               int steps = ABCDrawerPrefActivity.getDrawerSteps(activity);
               // max must be at least steps. Otherwise stepSize is 0 and the division and modulo
               // below throw ArithmeticException.
               int stepSize = seekBar.getMax() / steps;
               // Rounds to the nearest step. With max 100 and 4 steps, stepSize is 25 and half is
               // 12. Progress 38 gives index 1 and remainder 13, so index becomes 2 and snapped is
               // 50.
               int current = seekBar.getProgress();
               int index = current / stepSize;
               int remainder = current % stepSize;
               int half = stepSize / 2;
               if(remainder >= half) {
                  ++index;
               }

               // snap to the nearest step, clamping near both ends
               int snapped = seekBar.getMax() * index / steps;
               // Values within half a step of either end are forced to exactly 0 or max.
               if(snapped <= half) {
                  snapped = 0;
               } else if(snapped > seekBar.getMax() - half) {
                  snapped = seekBar.getMax();
               }

               ABCDrawerPrefActivity.setDrawerProgress(activity, snapped);
               seekBar.setProgress(ABCDrawerPrefActivity.getDrawerProgress(activity));
            }
      }
   }

   @Override // android.widget.SeekBar$OnSeekBarChangeListener
   public final void onStartTrackingTouch(SeekBar seekBar) {}

   @Override // android.widget.SeekBar$OnSeekBarChangeListener
   public final void onStopTrackingTouch(SeekBar seekBar) {}
}
