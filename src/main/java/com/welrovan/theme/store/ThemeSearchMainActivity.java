/*
 * Loads all themes on a worker thread into themes, then filters them into results with a
 * case-insensitive substring match each time the query text changes. The grid adapter reads
 * results directly and always has one more row than results. That last row has view type 1, uses
 * the tag_item layout and shows the end-of-search text. Both calls to search run on the UI thread,
 * and search calls notifyDataSetChanged after rebuilding results.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.theme.ui.ThemeSearchSpanSizeLookup;
import databinding.ThemeItemBinding;
import model.ThemeBean;

/** Searches the store's themes by name; the results grid ends with a full-width closing cell. */
public class ThemeSearchMainActivity extends Activity {
    public final List<ThemeBean> results = new ArrayList<>();
    private final List<ThemeBean> themes = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_search);
        RecyclerView grid = findViewById(R.id.search_results);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new ThemeSearchSpanSizeLookup(this));
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The position equal to results.size() is the extra closing row; for example, with
                // 3 results, positions 0 to 2 are themes and position 3 is the end row.
                return position == results.size() ? 1 : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Type 1 inflates tag_item, whose root is cast to TextView when it is bound.
                int layout = viewType == 1 ? R.layout.tag_item : R.layout.theme_item;
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Uses the same test as getItemViewType, so this position always holds a tag_item
                // view.
                if (position == results.size()) {
                    ((TextView) holder.itemView).setText(R.string.search_end);
                    return;
                }
                ThemeItemBinding binding = new ThemeItemBinding(holder.itemView);
                binding.titleText.setText(results.get(position).name);
                Glide.with(ThemeSearchMainActivity.this).load(results.get(position).previewUrl).into(binding.previewImage);
            }

            @Override
            public int getItemCount() {
                // Never zero: an empty search still shows the closing row.
                return results.size() + 1;
            }
        });
        EditText query = findViewById(R.id.search_query);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every edit. Until the load finishes, themes is empty, so results
                // stay empty.
                search(s.toString());
            }
        });
        new Thread(() -> {
            List<ThemeBean> loaded = ThemeHelper.loadThemes(this, "themes");
            runOnUiThread(() -> {
                themes.addAll(loaded);
                // Reapplies whatever was typed while the load ran, so a query entered early still
                // filters the loaded list.
                search(query.getText().toString());
            });
        }).start();
    }

    /** Shows the themes whose name holds the text, ignoring case. */
    public void search(String text) {
        results.clear();
        for (ThemeBean theme : themes) {
            // Locale.ROOT keeps the lowercasing the same whatever the device language. An empty
            // query keeps every theme.
            if (theme.name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) results.add(theme);
        }
        adapter.notifyDataSetChanged();
    }
}
