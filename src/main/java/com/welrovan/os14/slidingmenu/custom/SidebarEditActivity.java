package com.welrovan.os14.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Chooses which items the sidebar shows: the shown list above the hidden one. */
public class SidebarEditActivity extends Activity {
    public final List<String> shownItems = new ArrayList<>();
    public final List<String> hiddenItems = new ArrayList<>();
    public ArrayAdapter<String> shownAdapter;
    public ArrayAdapter<String> hiddenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        shownAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shownItems);
        hiddenAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hiddenItems);
        for (ArrayAdapter<String> adapter : new ArrayAdapter[]{shownAdapter, hiddenAdapter}) {
            ListView list = new ListView(this);
            list.setAdapter(adapter);
            root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        }
        setContentView(root);
    }
}
