/*
 * Loads the theme list and four tag groups from the theme server on a worker thread, then fills
 * allThemes, filteredThemes and the groups on the main thread. The filter button goes through
 * ViewClickDispatcher with code 11. TabFilterHandler is given this activity, so it can reach the
 * public lists, handlers and showTags. The alpha handler dims the window while the popup is up,
 * the result handler redraws the list, and checkedTags feeds the horizontal tag bar.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.util.FlowLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;

import app.theme.ui.ActivityThemeListAdapter;
import app.theme.ui.FlowTagClickListener;
import app.theme.ui.TabFilterHandler;
import model.ThemeBean;

/**
 * Themes filtered by tags: the filter popup offers one row of tags per group (type, quality,
 * theme, mood) and the chosen tags show in the tag bar above the list.
 */
public class NewThemeTabActivity extends Activity {
    /**
     * Every theme loaded, kept unfiltered, while filteredThemes is the list the adapter shows.
     */
    public final ArrayList<ThemeBean> allThemes = new ArrayList<>();
    /**
     * The same list object backs the list adapter, so it is changed in place and never replaced.
     */
    public final ArrayList<ThemeBean> filteredThemes = new ArrayList<>();
    /** The chosen tags, at most one per group, in group order. */
    public final ArrayList<String> checkedTags = new ArrayList<>();
    public final List<String> typeTags = new ArrayList<>();
    public final List<String> qualityTags = new ArrayList<>();
    public final List<String> themeTags = new ArrayList<>();
    public final List<String> moodTags = new ArrayList<>();
    /** The index (as text) of the chosen tag of each group, or null. */
    public String selectedType, selectedQuality, selectedTheme, selectedMood;
    public RecyclerView.Adapter tagAdapter;
    public View tagBar;
    public ActivityThemeListAdapter listAdapter;
    /** Sets the window's alpha (what 1, a Float) while the filter popup fades in and out. */
    public final Handler alphaHandler = new Handler(Looper.getMainLooper(), msg -> {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // msg.obj must hold a Float; e.g. 0.5f draws the whole window at half opacity.
        params.alpha = (Float) msg.obj;
        getWindow().setAttributes(params);
        return true;
    });
    /** Shows the filtered list (what 7). */
    public final Handler resultHandler = new Handler(Looper.getMainLooper(), msg -> {
        // Only redraws, so filteredThemes must already be changed when this message is sent.
        listAdapter.notifyDataSetChanged();
        return true;
    });
    public final Handler filterHandler = new TabFilterHandler(this, Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_theme_tab);
        // contentView is set here, before the filter popup can be placed over it.
        contentView = findViewById(android.R.id.content);
        tagBar = findViewById(R.id.tag_bar);
        RecyclerView tags = findViewById(R.id.tag_list);
        tags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tags.setAdapter(tagAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(checkedTags.get(position));
            }

            @Override
            public int getItemCount() {
                // The bar shows checkedTags as it stands, so a change shows only after tagAdapter
                // is notified.
                return checkedTags.size();
            }
        });
        ListView list = findViewById(R.id.theme_list);
        // The adapter holds filteredThemes itself, so the click below indexes the same list the
        // rows come from.
        list.setAdapter(listAdapter = new ActivityThemeListAdapter(this, filteredThemes));
        // A row opens the theme's detail screen.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new android.content.Intent(this, ThemeDetailActivity.class).putExtra("theme", filteredThemes.get(position))));
        findViewById(R.id.filter_button).setOnClickListener(new ViewClickDispatcher(this, 11));
        // The network reads block, so they run on a plain thread; the lists are touched later, on
        // the main thread only.
        new Thread(this::loadThemes).start();
    }

    /** Loads the themes and the tag groups from the theme server, then shows every theme. */
    private void loadThemes() {
        ArrayList<ThemeBean> themes = ThemeHelper.loadThemes(this, "themes");
        // Group order matches keys (type, quality, theme, mood), as loaded is filled in that
        // order.
        List<List<String>> groups = List.of(typeTags, qualityTags, themeTags, moodTags);
        String[] keys = {"type", "quality", "theme", "mood"};
        ArrayList<ArrayList<String>> loaded = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(ThemeHelper.loadText(this, "tags"));
            for (String key : keys) {
                ArrayList<String> group = new ArrayList<>();
                // A key absent from the JSON leaves its group empty.
                for (int i = 0; json.optJSONArray(key) != null && i < json.getJSONArray(key).length(); i++) {
                    group.add(json.getJSONArray(key).getString(i));
                }
                loaded.add(group);
            }
        } catch (Exception e) {
            // After a failure loaded holds only the groups finished before it, so later groups
            // stay empty while the themes still show.
            e.printStackTrace();
        }
        runOnUiThread(() -> {
            // Adding on the main thread keeps the lists from changing while the adapters read
            // them; addAll appends, so this runs once per onCreate.
            for (int i = 0; i < loaded.size(); i++) groups.get(i).addAll(loaded.get(i));
            allThemes.addAll(themes);
            filteredThemes.addAll(themes);
            listAdapter.notifyDataSetChanged();
        });
    }

    /** Fills a popup row with its tags, each selecting itself on a tap; the selected index is marked. */
    public void showTags(List<String> tags, FlowLayout layout, String selected) {
        layout.removeAllViews();
        // The row's chosen value and cleared flag are reset, so a reopened popup starts from the
        // selected argument alone.
        layout.selectedValue = null;
        layout.cleared = false;
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.tag_item, layout, false);
            tag.setText(tags.get(i));
            // selected is the chosen index as text: "2" marks the third tag, and null marks none.
            tag.setSelected(String.valueOf(i).equals(selected));
            tag.setTextColor(getResources().getColor(tag.isSelected() ? R.color.tag_selected : R.color.tag_normal));
            // Each listener gets the row and the tag's index, the same index that selected holds
            // as text.
            tag.setOnClickListener(new FlowTagClickListener(layout, i));
            layout.addView(tag);
        }
    }

    /** The tab shown last. */
    public static int tabIndex;
    /** The screen's root, which the filter popup is placed over. */
    public android.view.ViewGroup contentView;
}
