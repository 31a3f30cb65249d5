/*
 * Sets a bitmap as the home-screen wallpaper, then records in the wallpaper preferences what goes
 * with it: up to three attribution lines, the action label and icon as resource entry names, the
 * action url and the collection id. All keys go through one editor on
 * preferences.sharedPreferences, applied once at the end, so they are stored together after the
 * wallpaper is set.
 */
package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.List;

/**
 * Sets a bitmap as the home wallpaper and records its attributions, action, url and collection
 * in the wallpaper preferences.
 */
public final class StaticWallpaperSetter {
    public final Context context;
    public final com.android.billingclient.api.WallpaperPreferences preferences;

    public StaticWallpaperSetter(Context context, com.android.billingclient.api.WallpaperPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * A resource id of 0 clears the stored action label or icon.
     */
    public void setWallpaper(Bitmap bitmap, List attributions, int actionLabelRes, int actionIconRes,
            String actionUrl, String collectionId) throws IOException {
        // Only the home screen is set (FLAG_SYSTEM), with a null crop rectangle so the whole
        // bitmap is used. If this throws IOException, no preference is written.
        WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        for (int line = 1; line <= 3; line++) {
            String key = "home_wallpaper_attribution_line_" + line;
            if (attributions != null && attributions.size() >= line) {
                editor.putString(key, (String) attributions.get(line - 1));
            } else {
                editor.remove(key);
            }
        }
        // Resources are stored by entry name, the form the rotation receiver looks them up by.
        editor.putString("home_wallpaper_action_label",
                actionLabelRes == 0 ? null : context.getResources().getResourceEntryName(actionLabelRes));
        editor.putString("home_wallpaper_action_icon",
                actionIconRes == 0 ? null : context.getResources().getResourceEntryName(actionIconRes));
        // A null url or collection id is stored with putString(null), which removes the key.
        editor.putString("home_wallpaper_action_url", actionUrl);
        editor.putString("home_wallpaper_collection_id", collectionId);
        editor.apply();
    }
}
