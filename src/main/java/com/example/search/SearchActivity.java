package com.example.search;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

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

import com.example.search.model.HotWordInfo;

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
        binding.hotWordContainer.removeAllViews();
        for (String word : hotWords) {
            TextView label = new TextView(this);
            label.setText(word);
            binding.hotWordContainer.addView(label);
        }
    }
    public static void start(Context context, boolean showKeyboard, boolean fromStore) {
        context.startActivity(new Intent(context, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("show_keyboard", showKeyboard).putExtra("from_store", fromStore));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText box = new EditText(this);
        box.setHint("Search");
        searchBox = box;
        // Under the box, the top-sites row, hidden until a list is read.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(box);
        ListView sitesView = new ListView(this);
        sitesView.setAdapter(topSitesAdapter);
        sitesView.setVisibility(View.GONE);
        topSitesHolder.view = sitesView;
        root.addView(sitesView);
        setContentView(root);
        if (getIntent().getBooleanExtra("show_keyboard", false)) {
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
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("GUIDE_TO_SHOW_SEARCH", fromGuide)
                .putExtra("voice", voice).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Readies the next search page, which the caller starts itself. */
    public static void prepareSearch(Context context, boolean fromGuide, boolean voice) {
        SearchActivity.fromGuide = fromGuide;
        SearchActivity.voice = voice;
    }

    public EditText searchBox;

    /** Empties the search box. */
    public void clearSearch() {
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

    /** One label per top site, showing its title. */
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            label.setText(sites.get(position).title);
            return label;
        }
    }
}
