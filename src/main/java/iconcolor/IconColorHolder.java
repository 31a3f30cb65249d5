/*
 * Writes the icon colour choice to the blur provider and reads it back to work out the tint. apply
 * stores the option title under the preview key or the final key and reports success by the rows
 * changed. iconTint reads the final name and, for "themed", the first saved theme colour, falling
 * back to the wallpaper.
 */
package iconcolor;

import android.content.ContentValues;
import android.content.Context;

import com.android.customization.model.decorator.IconDecOption;

import com.android.customization.model.color.ApplyCallback;
import provider.BlurLoader;

/** Applies the icon colour by storing its name in the theme settings provider. */
public final class IconColorHolder {
    private static IconColorHolder instance;
    public final Context context;
    /** While true, apply stores the colour under the preview key only. */
    public boolean preview = true;

    private IconColorHolder(Context context) {
        this.context = context;
    }

    public static synchronized IconColorHolder getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so one instance serves every caller.
            instance = new IconColorHolder(context.getApplicationContext());
        }
        return instance;
    }

    public void apply(IconDecOption option, ApplyCallback callback) {
        ContentValues values = new ContentValues();
        values.put("name", option.title);
        // iconTint reads only the final key, so a preview apply never changes the tint.
        String key = preview ? "icon_color_name_preview" : "icon_color_name";
        int rows = context.getContentResolver().update(new BlurLoader(context).buildUri(key), values, null, null);
        if (rows > 0) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /**
     * The applied icon colour as the launcher draws it: 0 for "none"; for "themed", the first applied
     * theme colour, else the wallpaper's main colour.
     */
    public int iconTint() {
        // Any name other than "themed", including "none" or a missing row, gives 0.
        if (!"themed".equals(read("icon_color_name"))) {
            return 0;
        }
        try {
            // color_cfg is a JSON array; the palette entry of its first object is parsed as hex
            // and made opaque, e.g. "3F51B5" gives 0xFF3F51B5. A missing value, bad JSON or a
            // number beyond int range lands in the catch.
            return 0xFF000000 | Integer.parseInt(new org.json.JSONArray(read("color_cfg")).getJSONObject(0)
                    .getString("android.theme.customization.system_palette"), 16);
        } catch (Exception noThemeColour) {
            android.app.WallpaperColors colors = android.app.WallpaperManager.getInstance(context)
                    .getWallpaperColors(android.app.WallpaperManager.FLAG_SYSTEM);
            // With no wallpaper colours the tint is gray.
            return colors != null ? colors.getPrimaryColor().toArgb() : android.graphics.Color.GRAY;
        }
    }

    private String read(String key) {
        try (android.database.Cursor cursor = context.getContentResolver().query(new BlurLoader(context).buildUri(key), null, null, null, null)) {
            // null when there is no cursor or no row.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
