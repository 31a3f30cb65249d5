/*
 * Handles three kinds of preference change, chosen by mode: a folder background colour, a drawer
 * background style, and an apps sort order. Mode 0 stores the colour for the folder and its
 * preview and derives a black or white label colour from it. Mode 1 turns the style name into a
 * preview colour and opens a colour picker for a custom colour. Other modes store the sort and
 * update the drawer's colour-sort button and bottom inset. Every path that returns accepts the
 * change by returning true.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.android.colorpicker.ColorPickerPreference;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.Themes;

/**
 * The types of owner and value depend on mode. Mode 0 takes a FolderColorClickListener and an Integer color, 1
 * takes an ABCDrawerPrefActivity and a style name, and others take an AppsSortTabHostRef and a
 * numeric string.
 */
final class FolderColorChangeListener implements Preference.OnPreferenceChangeListener {
    final Object owner;
    public final int mode;

    public FolderColorChangeListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final boolean onPreferenceChange(Preference preference, Object value) {
        switch (mode) {
            case 0:
                // The click listener's owner is the Folder, whose context every setting below
                // uses.
                FolderColorClickListener colorListener = (FolderColorClickListener) owner;
                // An unchanged color skips all writes; the change is accepted either way.
                if (SettingData.getFolderBackgroundColor(((Folder) colorListener.owner).getContext()) != ((Integer) value).intValue()) {
                    SettingData.setFolderBackgroundColor(((Folder) colorListener.owner).getContext(), (Integer) value);
                    // The folder and its preview get the same color.
                    SettingData.setFolderPreviewBackgroundColor(((Folder) colorListener.owner).getContext(), (Integer) value);
                    // Both flags are false constants in Folder, so the label colour is always
                    // derived here.
                    if (!(Folder.IS_S10_FOLDER || Folder.IS_IOS_FOLDER)) {
                        // calculateContrast rejects a translucent background, so the color is made
                        // opaque first.
                        int setAlphaComponent = ColorUtils.setAlphaComponent((Integer) value, 255);
                        // -1 is opaque white and MEASURED_STATE_MASK is opaque black, so each
                        // value compares one label colour with the background. For a pure black
                        // background, white gives 21 and black gives 1, so the labels become
                        // white. When the two contrasts are equal, black wins, because white needs
                        // a strictly greater contrast.
                        float calculateContrast = (float) ColorUtils.calculateContrast(-1, setAlphaComponent);
                        float calculateContrast2 = (float) ColorUtils.calculateContrast(ViewCompat.MEASURED_STATE_MASK, setAlphaComponent);
                        Context context = ((Folder) colorListener.owner).getContext();
                        // pick white or black labels, whichever contrasts more with the background
                        SettingData.setFolderIconLabelColor(context,
                                calculateContrast > calculateContrast2 ? -1 : ViewCompat.MEASURED_STATE_MASK);
                    }
                    return true;
                }
                return true;
            case 1:
                CharSequence charSequence = (CharSequence) value;
                // White remains the preview colour only for the custom choice.
                int i = Color.WHITE;
                // Preview colors: Default and Dark are 0x60000000, black at alpha 0x60. Light is
                // opaque 0xFFF2F2F2, Transparent is 0x00FFFFFF with alpha 0, and Blur wallpaper is
                // opaque black.
                if (!TextUtils.equals("Default", charSequence)) {
                    if (TextUtils.equals("Light", charSequence)) {
                        // Light and Dark also set the colour preference to opaque black; the other
                        // named styles leave it unchanged.
                        ABCDrawerPrefActivity.getColorPreference((ABCDrawerPrefActivity) owner).setColor(ViewCompat.MEASURED_STATE_MASK);
                        i = -855310;
                    } else if (TextUtils.equals("Dark", charSequence)) {
                        ABCDrawerPrefActivity.getColorPreference((ABCDrawerPrefActivity) owner).setColor(ViewCompat.MEASURED_STATE_MASK);
                        i = 1610612736;
                    } else if (TextUtils.equals("Transparent", charSequence)) {
                        i = 16777215;
                    } else if (TextUtils.equals("Blur wallpaper", charSequence)) {
                        i = ViewCompat.MEASURED_STATE_MASK;
                    } else {
                        // Any other choice opens the custom color picker, and the preview
                        // meanwhile gets white.
                        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(((ABCDrawerPrefActivity) owner));
                        // The picker writes under pref_drawer_bg_color, keeps alpha, shows a hex
                        // field, and starts from the stored custom colour.
                        colorPickerPreference.setKey("pref_drawer_bg_color");
                        colorPickerPreference.keepAlpha = true;
                        colorPickerPreference.showHexInput = true;
                        int drawerCustomBgColor = SettingData.getDrawerCustomBgColor(((ABCDrawerPrefActivity) owner));
                        colorPickerPreference.setColor(drawerCustomBgColor);
                        colorPickerPreference.showDialog();
                        // The mode-1 DrawerCustomColorChangeListener receives this listener as its
                        // owner and reaches the activity through this listener's owner field.
                        colorPickerPreference.setOnPreferenceChangeListener(new DrawerCustomColorChangeListener(this, 1));
                    }
                } else {
                    i = 1610612736;
                }
                // The preview is updated only when the activity has one.
                if (ABCDrawerPrefActivity.getPreview((ABCDrawerPrefActivity) owner) != null) {
                    ABCDrawerPrefActivity.getPreview((ABCDrawerPrefActivity) owner).setmPreviewColor(i);
                }
                return true;
            default:
                // A non-numeric value throws NumberFormatException.
                int intValue = Integer.parseInt((String) value);
                AppsSortTabHostRef tabHostRef = (AppsSortTabHostRef) owner;
                // The old sort is read before setAppsSort overwrites it, because the repeat check
                // below needs the old value.
                int appsSort = SettingData.getAppsSort(tabHostRef.tabHost.getContext());
                // Choosing sort 3 again while it is already 3 sends the customSort broadcast,
                // limited to the launcher package.
                if (appsSort == intValue && intValue == 3) {
                    Intent intent = new Intent(tabHostRef.tabHost.getContext().getPackageName() + ".customSort");
                    // The action is built from the context's package name, while setPackage limits
                    // delivery to the launcher package.
                    intent.setPackage("com.welrovan.os14.launcher");
                    tabHostRef.tabHost.getContext().sendBroadcast(intent);
                }
                SettingData.setAppsSort(tabHostRef.tabHost.getContext(), intValue);
                // The color sort button shows only for sort 5 in the N Style drawer, and not with
                // either plugin launcher model.
                if (intValue == 5 && !SettingData.getLauncherModel(tabHostRef.tabHost.getContext()).equals("com.welrovan.os14.launcher.s10.plugin") && !SettingData.getLauncherModel(tabHostRef.tabHost.getContext()).equals("com.welrovan.os14.launcher.os.plugin") && "N Style".equals(SettingData.getDrawerOrientation(AppsCustomizeTabHost.getLauncherContext(tabHostRef.tabHost)))) {
                    AppsCustomizeTabHost.setShowColorSort(tabHostRef.tabHost, true);
                } else {
                    AppsCustomizeTabHost.setShowColorSort(tabHostRef.tabHost, false);
                }
                // When there is a colour-sort view, its tint is cleared first. Sort 5 then shows
                // the "on" icon untinted, and other sorts show the plain icon and have the theme
                // colour applied again.
                if (tabHostRef.tabHost.mColorSortView != null) {
                    tabHostRef.tabHost.mColorSortView.clearColorFilter();
                    ImageView imageView = tabHostRef.tabHost.mColorSortView;
                    if (intValue == 5) {
                        imageView.setImageResource(R.drawable.ic_all_apps_sort_on);
                    } else {
                        imageView.setImageResource(R.drawable.ic_all_apps_sort);
                        Themes.updateViewThemeColor(AppsCustomizeTabHost.getLauncherContext(tabHostRef.tabHost), tabHostRef.tabHost.mColorSortView);
                    }
                }
                // The inset is recalculated only when both the nav bar and the inset target exist,
                // and the nav bar's layout params must be FrameLayout params.
                if (!(tabHostRef.tabHost.mNavBar == null || AppsCustomizeTabHost.getInsertTarget(tabHostRef.tabHost) == null)) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabHostRef.tabHost.mNavBar.getLayoutParams();
                    DisplayMetrics displayMetrics2 = tabHostRef.tabHost.getContext().getResources().getDisplayMetrics();
                    // The inset is the nav bar height plus DynamicGrid.pxFromDp of 50 for sort 5
                    // in N Style, or of 0 otherwise.
                    int i2 = (intValue != 5 || !SettingData.getDrawerOrientation(tabHostRef.tabHost.getContext()).equals("N Style")) ? 0 : 50;
                    // At density 2 with a 120-pixel nav bar, sort 5 in N Style gives 100 + 120 =
                    // 220 pixels, and any other case gives 120.
                    AppsCustomizeTabHost.getInsertTarget(tabHostRef.tabHost).setInsert(DynamicGrid.pxFromDp((float) i2, displayMetrics2) + layoutParams.height);
                }
                return true;
        }
    }
}
