/*
 * Routes a click to one of five actions chosen by mode, and reads owner as a different type in
 * each: a Folder, a LauncherOverlayRef, a Launcher, a PrimeActivityShow or a Workspace. The owner
 * must match the mode, or the cast in onClick throws ClassCastException. The folder colour picker
 * passes its result to FolderColorChangeListener, with this listener as that listener's owner.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AppUtil;

/**
 * mode picks the button: 0 a folder's colour, 1 taking a page's overlay off, 2 voice, 3 buying
 * prime, others adding an empty page.
 */
final class FolderColorClickListener implements View.OnClickListener {
    /**
     * Read only in onClick, where each mode casts it to the type that mode needs.
     */
    final Object owner;
    public final int mode;

    public FolderColorClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Each case returns right after its one action, so no case falls through to another.
     */
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Folder folder = (Folder) owner;
                // Nothing happens when the prime features screen opens instead.
                if (!com.android.wallpaper.module.PrimeHelper.showPrimeFeatures((Activity) folder.mLauncher)) {
                        // A new picker is built on every click and keyed to the
                        // pref_folder_background_color setting, so nothing from an earlier picker
                        // carries over.
                        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(folder.getContext());
                        colorPickerPreference.setKey("pref_folder_background_color");
                        colorPickerPreference.keepAlpha = true;
                        colorPickerPreference.showHexInput = true;
                        colorPickerPreference.persistPick = true;
                        int folderBackgroundColor = SettingData.getFolderBackgroundColor(folder.getContext());
                        // The picker starts from the saved folder color at alpha 51, which is 20%
                        // of 255: 0xFF3366CC shows as 0x333366CC.
                        colorPickerPreference.setStartColor(Color.argb(51, Color.red(folderBackgroundColor), Color.green(folderBackgroundColor), Color.blue(folderBackgroundColor)));
                        colorPickerPreference.show();
                        // FolderColorChangeListener mode 0 reaches the Folder through this listener's owner.
                        colorPickerPreference.setOnPreferenceChangeListener(new FolderColorChangeListener(this, 0));
                }
                return;
            case 1:
                LauncherOverlayRef overlayRef = (LauncherOverlayRef) owner;
                // The overlay is removed only while its parent is a ShortcutAndWidgetContainer.
                if (Launcher.getOverlayView(overlayRef.launcher).getParent() != null && (Launcher.getOverlayView(overlayRef.launcher).getParent() instanceof ShortcutAndWidgetContainer)) {
                    // Removal goes through the container the ref carries.
                    overlayRef.layoutParent.removeView(Launcher.getOverlayView(overlayRef.launcher));
                    return;
                }
                return;
            case 2:
                ((Launcher) owner).startVoice();
                return;
            case 3:
                PrimeActivityShow primeActivityShow = (PrimeActivityShow) owner;
                // Without a billing manager, the click does nothing. Prime users get a toast
                // instead of a purchase.
                if (primeActivityShow.mBillingManager != null) {
                    if (AppUtil.isPrimeUser(primeActivityShow)) {
                        Toast.makeText(primeActivityShow, R.string.you_have_purchased, 0).show();
                    } else {
                        primeActivityShow.mBillingManager.startPurchase("os14_prime_all");
                    }
                }
                return;
            // Any mode other than 0 to 3 lands here, so owner must then be a Workspace.
            default:
                ((Workspace) owner).addEmptyScreenBeforeSpecialScreen();
                return;
        }
    }
}
