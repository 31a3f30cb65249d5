package com.android.customization.model.color;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** The colour picker: wallpaper colours and basic colours, each on its own tab and page. */
public class ColorPickerPresenter {
    /** The option the user picked last. */
    public static Object lastSelected;
    public final Context context;
    public final List<Object> cachedOptions = new ArrayList<>();
    public final List<Object> wallpaperColorOptions = new ArrayList<>();
    public final List<Object> colorOptions = new ArrayList<>();
    public RecyclerView.Adapter<?> wallpaperColorsAdapter;
    public RecyclerView.Adapter<?> presetColorsAdapter;
    public boolean skipTabSetup;
    public boolean splitTabs;
    public TabLayout primaryTabs;
    public TabLayout secondaryTabs;
    public ViewPager2 primaryPager;
    public ViewPager2 secondaryPager;
    public Optional<Integer> selectedPage = Optional.empty();
    public TextView countText;

    public ColorPickerPresenter(Context context) {
        this.context = context;
    }
}
