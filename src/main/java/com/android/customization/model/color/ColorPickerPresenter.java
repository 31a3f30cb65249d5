/*
 * Shared state of the colour picker: the chosen options, page lists and adapters, tab and pager
 * views, the apply result and the preview store. ColorSectionController fills the view fields in
 * createView and the lists in reload; other classes read them from here.
 */
package com.android.customization.model.color;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import java.util.Optional;

/**
 * The colour picker's state: the selected options, the sections showing them and the store the
 * selection is written to.
 */
public class ColorPickerPresenter {
    /** The option picked last; a SpecialColorOption here makes the next refresh redraw all sections. */
    public static ColorOption pendingOption;

    public final Context context;
    public final ColorDbHolder colorDbHolder;
    public final ColorOption defaultOption;
    /**
     * This list is shared by reference with ColorSectionController.selectedOptions and every
     * page's ResultCallback, so a change here shows in each page's selection ring on its next
     * bind.
     */
    public final ArrayList<ColorOption> selectedOptions = new ArrayList<>();
    /**
     * Holds one section per pager page; as a set, adding the same section twice keeps only one.
     */
    public final HashSet<ResultCallback> holders = new HashSet<>();
    public final ApplyState applySuccess = new ApplyState();
    public ResultCallback selectedHolder;
    public long lastApplyTime;

    public ColorPickerPresenter(Context context, ColorDbHolder colorDbHolder, ColorOption defaultOption) {
        this.context = context;
        this.colorDbHolder = colorDbHolder;
        this.defaultOption = defaultOption;
    }
    public final List<Object> cachedOptions = new ArrayList<>();
    /**
     * Options whose source is wallpaper; DefaultPageSupplier checks pendingOption against this
     * list.
     */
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
        // Leaves colorDbHolder and defaultOption null.
        this(context, null, null);
    }
}
