/*
 * Search screen built in code: a text box, a hidden top-sites list, a four-column grid of recently
 * used apps and a list of matching apps. onCreate reads every launcher activity once into apps.
 * For packages named in the static recentApps, it also builds the grid's shortcuts. Each edit of
 * the box then reruns search over that list, refilling results in place. The static fields
 * fromGuide, voice and recentApps outlive any one page. start and launch put different extras on
 * the intent, and of those extras onCreate reads only show_keyboard.
 */
package com.example.search;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.launcher.callbacks.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.DeferredActionTarget;
import com.android.customization.model.color.DeferredActionRunnable;
import com.example.search.model.HotWordInfo;
import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.select.activities.SelectAppsActivity;

/** The search screen, with a row of hot words under the box. */
public class SearchActivity extends Activity {
    public Binding binding;
    public List<String> hotWords = new ArrayList<>();

    /** The screen's views. */
    public static class Binding {
        public ViewGroup hotWordContainer;
    }

    /** Shows one label per hot word in the container. */
    public void showHotWords() {
        // Clearing first lets repeated calls replace the labels instead of adding a second row.
        binding.hotWordContainer.removeAllViews();
        for (String word : hotWords) {
            TextView label = new TextView(this);
            label.setText(word);
            binding.hotWordContainer.addView(label);
        }
    }
    public static void start(Context context, boolean showKeyboard, boolean fromStore) {
        // FLAG_ACTIVITY_NEW_TASK lets a service or application context start the screen. Of these
        // two extras, onCreate reads only show_keyboard.
        context.startActivity(new Intent(context, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("show_keyboard", showKeyboard).putExtra("from_store", fromStore));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText box = new EditText(this);
        box.setHint("Search");
        // Kept so that clearSearch can empty the same box later.
        searchBox = box;
        // Under the box, the top-sites row, hidden until a list is read.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(box);
        ListView sitesView = new ListView(this);
        // The adapter is a field created with the activity, so its sites list exists before any
        // data arrives.
        sitesView.setAdapter(topSitesAdapter);
        sitesView.setVisibility(View.GONE);
        topSitesHolder.view = sitesView;
        root.addView(sitesView);
        // The recent apps, then the apps whose label holds the typed text
        RecyclerView recentView = new RecyclerView(this);
        recentView.setLayoutManager(new GridLayoutManager(this, 4));
        // The recent adapter must exist before loadApps, which replaces its items. It is attached
        // to the grid only after the items are in place.
        recentAdapter = new launcher.AppListAdapter(this, true);
        RecyclerView resultsView = new RecyclerView(this);
        resultsView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the results list itself, so search changes that list in place and
        // only has to notify.
        resultsAdapter = new applist.AppListAdapter(this, results);
        resultsView.setAdapter(resultsAdapter);
        // apps is filled here, before the text watcher is added, so the first keystroke searches a
        // full list.
        loadApps();
        recentView.setAdapter(recentAdapter);
        root.addView(recentView);
        root.addView(resultsView);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change reruns the full scan, so deleting all the text empties the results
                // again.
                search(s.toString());
            }
        });
        setContentView(root);
        // The top sites saved in TopSites.txt
        new DeferredActionRunnable(new DeferredActionTarget(this), 13).run();
        if (getIntent().getBooleanExtra("show_keyboard", false)) {
            // Without show_keyboard, the window keeps its default soft-input state.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
    /** Packages shown first on the next search page, newest first. */
    public static List<String> recentApps = new ArrayList<>();
    /** How the next search page opens: from the tutorial, and by voice. */
    public static boolean fromGuide;
    public static boolean voice;
    /** Opens search from anywhere. */
    public static void launch(Context context, boolean fromGuide, boolean voice) {
        // launch's extras, GUIDE_TO_SHOW_SEARCH and voice, differ from start's, and onCreate reads
        // neither of them.
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("GUIDE_TO_SHOW_SEARCH", fromGuide)
                .putExtra("voice", voice).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Readies the next search page, which the caller starts itself. */
    public static void prepareSearch(Context context, boolean fromGuide, boolean voice) {
        // Only the static fields change. No activity starts, and onCreate here does not read them.
        SearchActivity.fromGuide = fromGuide;
        SearchActivity.voice = voice;
    }

    public EditText searchBox;
    public launcher.AppListAdapter recentAdapter;
    public applist.AppListAdapter resultsAdapter;
    public final List<AppInfo> results = new ArrayList<>();
    private final List<AppInfo> apps = new ArrayList<>();

    /** Reads the launchable apps; those in recentApps become the recent row's shortcuts, in its order. */
    private void loadApps() {
        PackageManager pm = getPackageManager();
        List<launcher.ShortcutItem> recent = new ArrayList<>();
        // Every launcher activity becomes one AppInfo with an explicit component intent, so a
        // package with two launcher activities appears twice.
        for (ResolveInfo app : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            AppInfo info = new AppInfo();
            info.title = app.loadLabel(pm);
            info.componentName = new ComponentName(app.activityInfo.packageName, app.activityInfo.name);
            info.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(info.componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apps.add(info);
            // Membership is by package name, so each of a package's launcher activities gets its
            // own shortcut.
            if (recentApps.contains(app.activityInfo.packageName)) {
                recent.add(new launcher.ShortcutItem(info, info.title, app.activityInfo.packageName,
                        SelectAppsActivity.toBitmap(app.loadIcon(pm))));
            }
        }
        // Shortcuts are ordered by their package's place in recentApps: with recentApps [mail,
        // maps], the maps shortcut comes after mail. List.sort is stable, so shortcuts of the same
        // package keep their query order.
        recent.sort(java.util.Comparator.comparingInt(item -> recentApps.indexOf(item.packageName)));
        recentAdapter.items = recent;
    }

    /** Lists the apps whose label holds the text; empty text lists none. */
    public void search(String text) {
        results.clear();
        for (AppInfo app : apps) {
            // The match is a case-insensitive substring test in the default locale, so "ma"
            // matches both "Maps" and "Gmail". Empty text adds nothing, leaving results empty.
            if (!text.isEmpty() && app.title.toString().toLowerCase().contains(text.toLowerCase())) {
                results.add(app);
            }
        }
        // The whole list is redrawn, since any number of rows may have changed.
        resultsAdapter.notifyDataSetChanged();
    }

    /** Empties the search box. */
    public void clearSearch() {
        // setText fires the text watcher, so the results are emptied as well.
        searchBox.setText("");
    }

    /** The sites read from TopSites.txt; the adapter shows the same list. */
    public List<HotWordInfo> topSites = new ArrayList<>();
    public final TopSitesHolder topSitesHolder = new TopSitesHolder();
    public final TopSitesAdapter topSitesAdapter = new TopSitesAdapter();

    /** The top-sites row. */
    public static class TopSitesHolder {
        public View view;
    }

    /** One row per top site: its icon, title and address. */
    public static class TopSitesAdapter extends BaseAdapter {
        public List<HotWordInfo> sites = new ArrayList<>();

        @Override
        public int getCount() {
            return sites.size();
        }

        @Override
        public Object getItem(int position) {
            return sites.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is built only when there is no view to recycle. The holder kept in its tag
            // lets a recycled row reach its views without another lookup.
            if (convertView == null) {
                Context context = parent.getContext();
                ItemViewHolder holder = new ItemViewHolder(new TextView(context), new ImageView(context), new TextView(context));
                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.addView(holder.primaryText);
                texts.addView(holder.secondaryText);
                LinearLayout row = new LinearLayout(context);
                // 96 is in raw pixels, not density-scaled, so the icon looks smaller on denser
                // screens.
                row.addView(holder.thumbnailView, new LinearLayout.LayoutParams(96, 96));
                row.addView(texts);
                row.setTag(holder);
                convertView = row;
            }
            ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
            HotWordInfo site = sites.get(position);
            holder.primaryText.setText(site.title);
            holder.secondaryText.setText(site.url);
            // Glide replaces any earlier load on the same view, so a recycled row does not end up
            // showing another site's icon.
            com.bumptech.glide.Glide.with(parent.getContext()).load(site.iconUrl).into(holder.thumbnailView);
            return convertView;
        }
    }
}
