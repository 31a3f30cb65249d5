package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import model.ThemeBean;

/** The favourite themes and their counts, kept in the "theme_favorite" preferences. */
public final class ThemeHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_favorite", Context.MODE_PRIVATE);
    }

    /** The stored count for key, or the count the theme came with. */
    public static int getFavoriteCount(Context context, int count, String key) {
        return prefs(context).getInt("count_" + key, count);
    }

    public static void saveFavoriteCount(Context context, int count, String key) {
        prefs(context).edit().putInt("count_" + key, count).apply();
    }

    public static boolean isFavorite(Context context, String key) {
        return prefs(context).getBoolean("favorite_" + key, false);
    }

    public static void setFavorite(Context context, String key, boolean favorite) {
        prefs(context).edit().putBoolean("favorite_" + key, favorite).apply();
    }

    /** Adds the theme to the favourites list. */
    public static void addFavorite(Context context, ThemeBean bean) {
        Set<String> list = new HashSet<>(prefs(context).getStringSet("favorites", new HashSet<>()));
        list.add(key(bean));
        prefs(context).edit().putStringSet("favorites", list).apply();
    }

    public static void removeFavorite(Context context, ThemeBean bean) {
        Set<String> list = new HashSet<>(prefs(context).getStringSet("favorites", new HashSet<>()));
        list.remove(key(bean));
        prefs(context).edit().putStringSet("favorites", list).apply();
    }

    private static String key(ThemeBean bean) {
        return bean.source == null ? bean.remoteKey : bean.localKey;
    }
}
