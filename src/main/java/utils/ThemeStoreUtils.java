/*
 * Stores favourites in the private wallpaper_favorite preferences under three kinds of key: an ids
 * set, a name per id, and a favourite flag per id. Adding or removing changes the set, and adding
 * also stores the name, then action_favorite_data_change is broadcast. Only saveFavoriteState
 * writes the flag, which is independent of the set. Wallpaper lists are also loaded from JSON
 * here, and the last one shown is kept in a static field.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrovan.theme.ThemeHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import model.FeedItem;

/** Keeps the user's favourite wallpapers: the list of their ids and each one's flag. */
public class ThemeStoreUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wallpaper_favorite", Context.MODE_PRIVATE);
    }

    public static void addToFavorites(Context context, FeedItem item) {
        // The set from getStringSet must not be changed in place, so it is copied; storing the
        // modified copy is what persists it.
        Set<String> ids = new HashSet<>(favoriteIds(context));
        ids.add(item.id);
        prefs(context).edit().putStringSet("ids", ids).putString("name_" + item.id, item.name).apply();
        favoritesChanged(context);
    }

    public static void removeFromFavorites(Context context, FeedItem item) {
        Set<String> ids = new HashSet<>(favoriteIds(context));
        // The stored name is kept, so favoriteName still finds it.
        ids.remove(item.id);
        prefs(context).edit().putStringSet("ids", ids).apply();
        favoritesChanged(context);
    }

    public static Set<String> favoriteIds(Context context) {
        return prefs(context).getStringSet("ids", new HashSet<>());
    }

    public static String favoriteName(Context context, String id) {
        // Falls back to the id when no name was stored.
        return prefs(context).getString("name_" + id, id);
    }

    /** The store's Mine page reloads its favourites. */
    private static void favoritesChanged(Context context) {
        // setPackage limits delivery to this app's receivers.
        context.sendBroadcast(new android.content.Intent("action_favorite_data_change").setPackage(context.getPackageName()));
    }

    public static void saveFavoriteState(Context context, String id, boolean favorite) {
        prefs(context).edit().putBoolean("favorite_" + id, favorite).apply();
    }

    /** The online wallpapers last shown, for the related ones under a wallpaper's detail. */
    public static final ArrayList<FeedItem> wallpaperList = new ArrayList<>();

    public static boolean isFavorite(Context context, String id) {
        return prefs(context).getBoolean("favorite_" + id, false);
    }

    /** Reads a JSON list of wallpapers from the theme server (blocking); a failure gives those read so far. */
    public static ArrayList<FeedItem> loadWallpapers(Context context, String path) {
        ArrayList<FeedItem> loaded = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(ThemeHelper.loadText(context, path));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                FeedItem item = new FeedItem();
                // getString throws when id is missing, which ends the loop; the items parsed
                // before it are still returned.
                item.id = o.getString("id");
                item.thumbUrl = o.optString("thumb", null);
                item.url = o.optString("url", null);
                item.count = o.optInt("likes");
                // name falls back to the id, and the likes count to 0, when absent.
                item.name = o.optString("name", item.id);
                item.category = o.optString("category", null);
                loaded.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loaded;
    }
}
