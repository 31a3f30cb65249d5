package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import model.FeedItem;

/** Keeps the user's favourite wallpapers: the list of their ids and each one's flag. */
public class ThemeStoreUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wallpaper_favorite", Context.MODE_PRIVATE);
    }

    public static void addToFavorites(Context context, FeedItem item) {
        Set<String> ids = new HashSet<>(prefs(context).getStringSet("ids", new HashSet<>()));
        ids.add(item.id);
        prefs(context).edit().putStringSet("ids", ids).apply();
    }

    public static void removeFromFavorites(Context context, FeedItem item) {
        Set<String> ids = new HashSet<>(prefs(context).getStringSet("ids", new HashSet<>()));
        ids.remove(item.id);
        prefs(context).edit().putStringSet("ids", ids).apply();
    }

    public static void saveFavoriteState(Context context, String id, boolean favorite) {
        prefs(context).edit().putBoolean("favorite_" + id, favorite).apply();
    }
    private ThemeStoreUtils() {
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
