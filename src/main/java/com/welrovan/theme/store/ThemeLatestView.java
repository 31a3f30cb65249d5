/*
 * Reads the chosen order from preferences, loads the theme list on a background thread, optionally
 * sorts it, and swaps in a new adapter on the main thread. generation stops an older load from
 * overwriting a newer one. The previous adapter is released before each swap and when the view
 * leaves the window.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.welrovan.theme.ThemeHelper;

import java.util.ArrayList;
import java.util.Comparator;

import app.theme.ui.ThemeListAdapter;
import model.ThemeBean;

/** The "latest" tab: the server's theme list in the order stored under theme_latest_sort. */
public class ThemeLatestView extends ListView {
    public static final int SORT_NEWEST = 0;
    public static final int SORT_MOST_LIKED = 1;
    private ThemeListAdapter adapter;
    /** Counts the reloads, so that a slower earlier one cannot replace a later list. */
    private int generation;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Loads the list off the main thread, sorts it and shows it in a new adapter. */
    public void reload() {
        Context context = getContext();
        int sort = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("theme_latest_sort", SORT_NEWEST);
        // Example: two quick reloads take numbers 1 and 2; if load 1 finishes last, it sees
        // generation 2 and discards its list.
        int reload = ++generation;
        new Thread(() -> {
            ArrayList<ThemeBean> themes = ThemeHelper.loadThemes(context, "themes");
            if (sort == SORT_MOST_LIKED) {
                // Sorts highest favoriteCount first. Any other stored value, including
                // SORT_NEWEST, keeps the order loadThemes returned.
                themes.sort(Comparator.comparingInt((ThemeBean t) -> t.favoriteCount).reversed());
            }
            // The swap is posted to the UI thread, because the adapter and the fields it reads are
            // changed only there.
            post(() -> {
                if (reload != generation) return;
                releaseAdapter();
                this.themes = themes;
                setAdapter(adapter = new ThemeListAdapter(context, themes));
            });
        }).start();
    }

    private void releaseAdapter() {
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseAdapter();
    }

    public final Context context;
    /** The list shown last; null before the first load. */
    public ArrayList<ThemeBean> themes;
    /** Shown while a load runs; the load time-out closes it. */
    public android.app.ProgressDialog progressDialog;
}
