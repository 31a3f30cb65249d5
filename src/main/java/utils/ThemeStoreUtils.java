package utils;

import android.content.Context;
import android.content.SharedPreferences;

import beans.FeedItem;

import java.util.HashSet;
import java.util.Set;

/** The store's liked wallpapers, kept by name. */
public final class ThemeStoreUtils {
    private ThemeStoreUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
    }

    public static boolean isFavorite(Context context, String name) {
        return prefs(context).getBoolean("liked_" + name, false);
    }

    public static void setLiked(Context context, String name, boolean liked) {
        prefs(context).edit().putBoolean("liked_" + name, liked).apply();
    }

    /** Adds the wallpaper to the list of liked ones. */
    public static void addLiked(Context context, FeedItem item) {
        Set<String> liked = new HashSet<>(prefs(context).getStringSet("liked_names", new HashSet<>()));
        liked.add(item.name);
        prefs(context).edit().putStringSet("liked_names", liked).apply();
    }

    public static void removeLiked(Context context, FeedItem item) {
        Set<String> liked = new HashSet<>(prefs(context).getStringSet("liked_names", new HashSet<>()));
        liked.remove(item.name);
        prefs(context).edit().putStringSet("liked_names", liked).apply();
    }
}
