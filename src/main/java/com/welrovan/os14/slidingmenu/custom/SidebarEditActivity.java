/*
 * Builds the sidebar editor's screen in code: a title, a Save button and two lists of equal
 * height, with the shown entries above the hidden ones. The shown list starts from the saved
 * ';'-separated text, or from the whole resource array when nothing is saved. The hidden list is
 * every resource entry that is missing from it. Both lists back the adapters directly, so changes
 * to them appear once the adapters are notified.
 */
package com.welrovan.os14.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.R;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.launcher.callbacks.ClickDispatcher;
import sidebar.SidebarEditAdapter;

/**
 * Edits the sidebar's entries; "isDark" picks the dark look. A tap on a shown entry hides it; Save
 * keeps the shown ones, in order, as the sidebar's list ("sidebar_list_cfg").
 */
public class SidebarEditActivity extends Activity {

    /** The sidebar's mode: which of its lists is being edited. */
    public static int sMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean dark = getIntent().getBooleanExtra("isDark", false);
        List<String> all = Arrays.asList(getResources().getStringArray(R.array.sidebar_items));
        String saved = getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null);
        // A saved list keeps its own order, and saved entries that are absent from the resource
        // array stay shown and never reach the hidden list.
        shownItems.addAll(saved == null ? all : Arrays.asList(saved.split(";")));
        // Removes the first empty entry that split can leave. For example, a saved "" splits to
        // [""], so nothing is shown.
        shownItems.remove("");
        // Hidden entries follow the resource order, not the saved order.
        for (String item : all) {
            if (!shownItems.contains(item)) {
                hiddenItems.add(item);
            }
        }
        SidebarEditAdapter rows = new SidebarEditAdapter(this);
        shownAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, shownItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // The tag is reset on every bind because convertView rows are reused for other
                // positions, so a row's tag always matches the entry it shows.
                row.setTag(getItem(position));
                row.setOnClickListener(new ClickDispatcher(rows, 19));
                return row;
            }
        };
        hiddenAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hiddenItems);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(dark ? 0xFF202020 : 0xFFFFFFFF);
        TextView title = new TextView(this);
        title.setText(R.string.sidebar_edit_title);
        title.setTextColor(dark ? 0xFFFFFFFF : 0xFF000000);
        Button save = new Button(this);
        save.setId(R.id.sidebar_save_button);
        save.setText(R.string.sidebar_save);
        save.setOnClickListener(new ViewClickDispatcher(this, 15));
        ListView shown = new ListView(this);
        shown.setId(R.id.sidebar_shown_list);
        shown.setAdapter(shownAdapter);
        ListView hidden = new ListView(this);
        hidden.setId(R.id.sidebar_hidden_list);
        hidden.setAdapter(hiddenAdapter);
        layout.addView(title);
        layout.addView(save);
        // Height 0 with weight 1 on both lists splits the space under the title and the button
        // equally.
        layout.addView(shown, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(hidden, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }
    public final List<String> shownItems = new ArrayList<>();
    public final List<String> hiddenItems = new ArrayList<>();
    public ArrayAdapter<String> shownAdapter;
    public ArrayAdapter<String> hiddenAdapter;
}
