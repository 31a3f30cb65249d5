/*
 * Hosts one page fragment at a time in store_container and marks the matching child of store_tabs
 * as selected. The starting tab comes from the intent's tab name, read from EXTRA_TAB and else
 * "tab". The shown tab's index is saved across recreation. A static reference to the live instance
 * lets refreshPurchaseState recreate it from outside, and onDestroy clears it only while it still
 * points to this instance.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.os.Bundle;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welrovan.theme.R;

import java.util.Arrays;

import app.calendar.view.LiveWallpaperFragment;
import app.calendar.view.MineThemeFragment;
import app.calendar.view.WallpaperFeedPagerFragment;
import store.CalendarFragment;

/**
 * The theme store: a page per tab (themes, wallpapers, live wallpapers, mine) over a row of tabs.
 * Prime themes open once prime is bought; an open store is redrawn then.
 */
public class KKStoreTabHostActivity extends FragmentActivity {
    /** The tab names that the openers pass, in the order of the tab row. */
    static final String[] TABS = {"THEME", "WALLPAPER", "LIVE", "MINE"};
    public int currentTab = -1;
    /**
     * Set by onPrimePurchased and never reset here, so it lasts as long as the process.
     */
    public static boolean primePurchased;
    /**
     * The store created last; destroying an older store leaves a newer one in place.
     */
    private static KKStoreTabHostActivity current;

    public static void onPrimePurchased(Context context) {
        primePurchased = true;
    }

    /** A prime user in the store: prime bought or subscribed, or a reward video watched today. */
    public static boolean isPrimeUser(Context context) {
        return com.welrovan.os14.launcher.util.AppUtil.isPrimeUser(context)
                || com.android.wallpaper.module.PrimeHelper.isRewardVideoPrimeUser(context);
    }

    /** Redraws the open store, if any, with the new purchase state. */
    public static void refreshPurchaseState(Context context) {
        if (current != null) {
            // recreate() rebuilds the activity, so onCreate runs again with the saved state and
            // the same tab comes back.
            current.recreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.store_tab_host);
        ViewGroup tabs = findViewById(R.id.store_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            int index = i;
            tabs.getChildAt(i).setOnClickListener(v -> showTab(index));
        }
        String tab = getIntent().hasExtra(EXTRA_TAB) ? getIntent().getStringExtra(EXTRA_TAB) : getIntent().getStringExtra("tab");
        // indexOf gives -1 for an unknown or null name, which max turns into 0, the first tab.
        int index = Math.max(0, Arrays.asList(TABS).indexOf(tab));
        // A recreated store keeps the page that the fragment manager restores.
        currentTab = savedInstanceState == null ? -1 : savedInstanceState.getInt("store_tab", index);
        // On a fresh start currentTab is -1, so showTab always adds a page. After recreation
        // currentTab already equals the saved tab, so showTab only marks the tab and keeps the
        // restored fragment.
        showTab(savedInstanceState == null ? index : currentTab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("store_tab", currentTab);
    }

    /** Shows the tab's page and marks its tab. */
    public void showTab(int index) {
        ViewGroup tabs = findViewById(R.id.store_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The marks are set before the early return, so re-showing the current tab still
            // refreshes them.
            tabs.getChildAt(i).setSelected(i == index);
        }
        if (index == currentTab) return;
        currentTab = index;
        // Any index other than 0 to 2 gives the mine page; the order has to match TABS and the
        // children of store_tabs.
        Fragment page = index == 0 ? new CalendarFragment() : index == 1 ? new WallpaperFeedPagerFragment()
                : index == 2 ? new LiveWallpaperFragment() : new MineThemeFragment();
        // commitNow runs the replacement at once, so the page is in place when showTab returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.store_container, page).commitNow();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
    /** Opens the store on a tab; the flag and index say which page of it. */
    public static void startOnTab(String tab, Context context, boolean fromLauncher, int index) {
        // Uses the keys "tab", "from_launcher" and "index"; onCreate reads "tab" only when
        // EXTRA_TAB is absent. NEW_TASK lets a context that is not an activity start it.
        context.startActivity(new Intent(context, KKStoreTabHostActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("tab", tab).putExtra("from_launcher", fromLauncher).putExtra("index", index));
    }
    public static final String EXTRA_TAB = "extra_tab";

    /** Opens the store on the named tab (the first when null). */
    public static void startThemeStore(String tab, Context context, boolean fromLauncher, int position) {
        // NEW_TASK lets a service, receiver or application context start the store.
        context.startActivity(new Intent(context, KKStoreTabHostActivity.class).putExtra(EXTRA_TAB, tab)
                .putExtra("extra_from_launcher", fromLauncher).putExtra("extra_position", position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
