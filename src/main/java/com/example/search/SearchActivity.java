package com.example.search;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
}
