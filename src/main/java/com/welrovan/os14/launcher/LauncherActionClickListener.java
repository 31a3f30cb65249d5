/*
 * Routes a click to one of several unrelated actions chosen by classId: dismissing a dialog,
 * forwarding a folder click to the launcher, cancelling an app-picker activity, toggling the
 * loading ripple, or ending the process. The constructor only stores the pair. Every cast happens
 * at click time, so the target's type is not checked until the view is tapped.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.Process;
import android.view.View;

import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * One click listener shared by unrelated views. classId picks the handler and fixes the type
 * target must have, so a mismatched pair throws ClassCastException on click.
 */
final class LauncherActionClickListener implements View.OnClickListener {
   /**
    * Fixed at construction and read by the switch on every click, so one instance always runs the
    * same action.
    */
   public final int classId;
   final Object target;

   public LauncherActionClickListener(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      switch(classId) {
         case 0:
            ((MaterialDialog)this.target).dismiss();
            return;
         case 1:
            // The owner's launcher handles the click on the owner's stored click view, not on the
            // view passed to onClick.
            FolderExpandLayoutRef adapter = (FolderExpandLayoutRef)this.target;
            ((Launcher) FolderExpandLayout.getLauncher(adapter.owner)).onClick(FolderExpandLayout.getClickView(adapter.owner));
            return;
         case 2:
            Activity activity = (IOSSelectUsedAppsActivity)this.target;
            // A result code of 0 is the value of Activity.RESULT_CANCELED, so the caller sees a
            // cancellation.
            activity.setResult(0);
            activity.finish();
            return;
         case 3:
            LauncherLoadingRippleBackground background = (LauncherLoadingRippleBackground)this.target;
            // Toggles the wave. The flag is written after the animation call so it matches the
            // state just set.
            if(LauncherLoadingRippleBackground.isWaveShowing(background)) {
               background.clearWaveAnimation();
               LauncherLoadingRippleBackground.setWaveShowing(background, false);
            } else {
               background.showWaveAnimation();
               LauncherLoadingRippleBackground.setWaveShowing(background, true);
            }
            return;
         // Any classId outside 0 to 3 ends the whole process. The analytics call runs first, while
         // the process is still alive.
         default:
            MobclickAgent.onKillProcess((Launcher) ((LauncherStateTransitionAnimation)((RestartLauncherRef)this.target).owner).mLauncher);
            Process.killProcess(Process.myPid());
      }
   }
}
