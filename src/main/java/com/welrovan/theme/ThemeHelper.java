/*
 * Static helpers over two SharedPreferences files and a plain URL read. "theme_favorite" holds
 * favourite flags and counts per name plus the set of favourite names. "store_pref_file" holds the
 * server address, the applied theme's package and its name. loadText and loadThemes block on the
 * network, which Android refuses on the main thread, so NewThemeTabActivity calls them from a
 * worker thread.
 */
package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import model.ThemeBean;

/** The theme store's saved state (favourites and their counts, by theme name) and its server. */
public class ThemeHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_favorite", Context.MODE_PRIVATE);
    }

    public static int getFavoriteCount(Context context, int def, String name) {
        // Keys are "count_" plus the name, so two themes with one name share a count; def comes
        // back until a count is saved.
        return prefs(context).getInt("count_" + name, def);
    }

    public static void saveFavoriteCount(Context context, int count, String name) {
        prefs(context).edit().putInt("count_" + name, count).apply();
    }

    public static boolean isFavorite(Context context, String name) {
        return prefs(context).getBoolean("favorite_" + name, false);
    }

    public static void setFavorite(Context context, String name, boolean favorite) {
        prefs(context).edit().putBoolean("favorite_" + name, favorite).apply();
    }

    /** Adds the theme to the list of favourite themes. */
    public static void addFavorite(Context context, ThemeBean theme) {
        // The set from getStringSet must not be changed in place, so it is copied and a new set is
        // saved; adding a name already there leaves it unchanged.
        Set<String> names = new HashSet<>(prefs(context).getStringSet("themes", new HashSet<>()));
        names.add(theme.name);
        prefs(context).edit().putStringSet("themes", names).apply();
    }

    public static void removeFavorite(Context context, ThemeBean theme) {
        Set<String> names = new HashSet<>(prefs(context).getStringSet("themes", new HashSet<>()));
        // Removing a name that is not in the set saves the same names again.
        names.remove(theme.name);
        prefs(context).edit().putStringSet("themes", names).apply();
    }

    /** The theme server's address: the "theme_server" setting, by default this machine. */
    public static String serverUrl(Context context) {
        return context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE)
                .getString("theme_server", context.getString(R.string.theme_server));
    }

    /** Reads a text from the server (blocking). */
    public static String loadText(Context context, String path) throws IOException {
        // The path is appended as it stands, so the server address and path must meet with exactly
        // one slash; the stream closes on every exit.
        try (InputStream in = new URL(serverUrl(context) + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            // The whole body is decoded at once, so a multi-byte character split across chunks
            // still reads correctly.
            return out.toString("UTF-8");
        }
    }

    /** Reads a JSON list of themes from the server (blocking); an unreachable server gives none. */
    public static ArrayList<ThemeBean> loadThemes(Context context, String path) {
        ArrayList<ThemeBean> themes = new ArrayList<>();
        try {
            // A non-array body, a missing "name" or any read error ends the loop, but themes
            // parsed before the failure stay in the returned list.
            JSONArray array = new JSONArray(loadText(context, path));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ThemeBean theme = new ThemeBean();
                theme.name = o.getString("name");
                // optString gives "" for a missing "package" but null for a missing "preview" or
                // "download", as those pass null as fallback; "likes" defaults to 0 and "prime" to
                // false.
                theme.packageName = o.optString("package");
                theme.previewUrl = o.optString("preview", null);
                theme.downloadUrl = o.optString("download", null);
                theme.favoriteCount = o.optInt("likes");
                theme.prime = o.optBoolean("prime");
                JSONArray tags = o.optJSONArray("tags");
                // A missing "tags" or "images" array leaves that list as ThemeBean created it.
                for (int j = 0; tags != null && j < tags.length(); j++) theme.tags.add(tags.getString(j));
                JSONArray images = o.optJSONArray("images");
                for (int j = 0; images != null && j < images.length(); j++) theme.images.add(images.getString(j));
                themes.add(theme);
            }
        } catch (Exception e) {
            Log.e("ThemeHelper", "theme list not loaded: " + path, e);
        }
        return themes;
    }

    /** The package of the applied theme: the "theme_package" setting, by default the launcher's own. */
    public static String getThemePackageName(Context context) {
        return context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE)
                .getString("theme_package", context.getPackageName());
    }

    /**
     * Only stored here; themedIcon reads "theme_name", not this package.
     */
    public static void setAppliedThemePackage(Context context, String packageName) {
        context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).edit()
                .putString("theme_package", packageName).apply();
    }

    public static void setAppliedThemeName(Context context, String name) {
        context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).edit()
                .putString("theme_name", name).apply();
    }

    /** The applied theme's icon for the package (icons/<package>.png in its folder), else the app's own. */
    public static android.graphics.drawable.Drawable themedIcon(Context context, String packageName,
            android.graphics.drawable.Drawable icon) {
        String name = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getString("theme_name", null);
        // E.g. name "blue" and package "a.b" read themeDir + "blue/icons/a.b.png". With no stored
        // name the path holds "null", but the check below skips it.
        java.io.File file = new java.io.File(common.DialogHelper.themeDir + name + "/icons/" + packageName + ".png");
        android.graphics.Bitmap bitmap = name == null || !file.exists() ? null : android.graphics.BitmapFactory.decodeFile(file.getPath());
        // A missing file, an absent name or a file that does not decode all return the icon passed
        // in.
        return bitmap == null ? icon : new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
    }
}
