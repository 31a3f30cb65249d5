/*
 * Builds the colour section view: tabs above a two-page pager, each page a horizontal row of round
 * swatches, plus a count label. Construction makes a presenter that writes to a preview-mode
 * store, with the off option preselected. createView wires the views into that presenter and then
 * calls reload, which asks WallpaperColorModel for options and sorts them into the wallpaper and
 * basic lists. Both pages draw selection from the presenter's single selectedOptions list.
 */
package com.android.customization.model.color;

import android.app.WallpaperColors;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.launcher.actions.DispatchingRunnable;
import customization.IconLoadCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import sections.ViewModelStoreModel;
import selection.SelectAppsController;

/**
 * The colour section of the icon settings page: wallpaper colours and basic colours on two tabs.
 * A tap selects through ColorOptionClickListener, which writes the preview; selectedOptions holds
 * the chosen options that the page applies.
 */
public class ColorSectionController implements ViewModelStoreModel {
    public final ColorPickerPresenter presenter;
    public final ArrayList selectedOptions;
    /** Loads the options: the wallpaper's seed colours and the presets. */
    public final WallpaperColorModel model;
    /** The basic page: off, then the preset colours. */
    private final List<Object> basic = new ArrayList<>();

    public ColorSectionController(Context context) {
        // The store and model get the application context; the presenter keeps the context passed
        // in.
        Context app = context.getApplicationContext();
        presenter = new ColorPickerPresenter(context, new ColorDbHolder(app, app.getContentResolver(), true),
                new SpecialColorOption(0));
        // The off option starts as the only selection, so its swatch on the basic page shows the
        // ring at first.
        presenter.selectedOptions.add(presenter.defaultOption);
        // Aliased, not copied: this field and the presenter see the same list.
        selectedOptions = presenter.selectedOptions;
        model = new WallpaperColorModel(app);
    }

    @Override
    public SectionView createView(Context context) {
        ColorPickerPresenter p = presenter;
        SectionView view = new SectionView(context, null);
        view.setOrientation(LinearLayout.VERTICAL);
        p.primaryTabs = new TabLayout(context);
        p.primaryPager = new ViewPager2(context);
        p.countText = new TextView(context);
        view.addView(p.primaryTabs);
        // The pager is fixed at 64dp tall, about 168 px at density 2.625. That fits a 40dp swatch
        // plus 10dp margins above and below.
        view.addView(p.primaryPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 64)));
        view.addView(p.countText);

        // Page order matters: position 0 is wallpaper and 1 is basic, matching the indices
        // DefaultPageSupplier returns.
        ResultCallback wallpaperPage = page(p, p.wallpaperColorOptions);
        ResultCallback basicPage = page(p, basic);
        // Stored on the presenter so the reload callback can notify the basic adapter.
        p.wallpaperColorsAdapter = wallpaperPage.adapter;
        p.presetColorsAdapter = basicPage.adapter;
        p.holders.add(wallpaperPage);
        p.holders.add(basicPage);
        List<ResultCallback> pages = Arrays.asList(wallpaperPage, basicPage);
        p.primaryPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each pager page is a horizontal RecyclerView filling the page, and the swatch
                // adapter is swapped in on bind.
                RecyclerView list = new RecyclerView(parent.getContext());
                list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                list.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
                return new RecyclerView.ViewHolder(list) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((RecyclerView) holder.itemView).setAdapter(pages.get(position).adapter);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        // The pager takes no swipes; the tabs turn its pages.
        p.primaryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page without a smooth scroll.
                p.primaryPager.setCurrentItem(tab.getPosition(), false);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs last because the load callback uses presetColorsAdapter and primaryTabs, which are
        // set above. Calling reload before createView would hit those fields while they are still
        // null.
        reload(WallpaperColorWrap.homeColors);
        return view;
    }

    /**
     * Loads the options for these wallpaper colours (null: none known); the wallpaper page takes
     * the seed colours, the basic page the presets, and the tabs are filled (DispatchingRunnable 3).
     */
    public void reload(WallpaperColorWrap home) {
        ColorPickerPresenter p = presenter;
        IconLoadCallback callback = new IconLoadCallback() {
            @Override
            public void onLoaded(Object result) {
                // Both lists are cleared first, so a second reload replaces their contents rather
                // than appending.
                p.wallpaperColorOptions.clear();
                p.colorOptions.clear();
                // Sorts by source: wallpaper options go to the wallpaper page, and anything else,
                // such as preset or custom, goes to the basic page.
                for (ColorOption option : (List<ColorOption>) result) {
                    ("wallpaper".equals(option.source) ? p.wallpaperColorOptions : p.colorOptions).add(option);
                }
                basic.clear();
                // The off option always heads the basic page, ahead of the loaded presets; for
                // example, eight presets give nine swatches.
                basic.add(p.defaultOption);
                basic.addAll(p.colorOptions);
                p.presetColorsAdapter.notifyDataSetChanged();
                // Posted through the tab view, so it runs later on the UI thread rather than
                // inside this callback.
                p.primaryTabs.post(new DispatchingRunnable(new SelectAppsController(p), 3));
            }

            @Override
            public void onError(Throwable error) {
                // Failures are only logged, and the lists keep their previous contents.
                android.util.Log.w("ColorSectionController", "colour options not loaded", error);
            }
        };
        // The cast selects the WallpaperColors constructor, so a null home becomes a wrap around
        // no colours instead of a null argument.
        WallpaperColorWrap colors = home != null ? home : new WallpaperColorWrap((WallpaperColors) null);
        try {
            // The presets load off the main thread; the page waits for them.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> model.onWallpaperColorsChanged(colors, null, false, callback, continuation));
        } catch (InterruptedException e) {
            // An interrupt while waiting takes the same logging path as a load error.
            callback.onError(e);
        }
    }

    /** One page of swatches; a tap goes to the presenter through ColorOptionClickListener. */
    private static ResultCallback page(ColorPickerPresenter p, List<Object> options) {
        // Every page's section holds the presenter's selectedOptions list itself; the adapter is
        // attached right after.
        ResultCallback page = new ResultCallback(p.selectedOptions, null);
        ColorOptionClickListener listener = new ColorOptionClickListener(p, page);
        page.adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View swatch = new View(parent.getContext());
                int size = dp(parent.getContext(), 40);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
                // Margins are a quarter of the swatch size, so a 40dp swatch gets 10dp on every
                // side.
                params.setMargins(size / 4, size / 4, size / 4, size / 4);
                swatch.setLayoutParams(params);
                return new RecyclerView.ViewHolder(swatch) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ColorOption option = (ColorOption) options.get(position);
                // A new drawable is made per bind, so stroke and colour never carry over between
                // recycled swatches.
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(GradientDrawable.OVAL);
                swatch.setColor(swatchColor(option));
                boolean selected = page.options.contains(option);
                // A chosen colour gets a dark ring.
                swatch.setStroke(selected ? dp(holder.itemView.getContext(), 4) : 0, Color.BLACK);
                holder.itemView.setBackground(swatch);
                holder.itemView.setSelected(selected);
                holder.itemView.setOnClickListener(v -> listener.onOptionSelected(option));
            }

            @Override
            public int getItemCount() {
                // Reads the live list, so after the list changes the adapter needs a notify to
                // match it.
                return options.size();
            }
        };
        return page;
    }

    /** The colour a swatch shows: the custom colour, the wallpaper seed, or light grey for off. */
    static int swatchColor(ColorOption option) {
        // Custom options show the first colour of their first entry; an empty entry list or colour
        // array would throw here.
        if (option instanceof ColorCustomOption) {
            return ((ColorCustomOption) option).foregroundColors.get(0).colors[0];
        }
        String seed = option.packages.get("android.theme.customization.system_palette");
        // The off option and other options without packages show light grey; a seed of 1A2B3C
        // parses as opaque #1A2B3C.
        return seed == null ? Color.LTGRAY : Color.parseColor("#" + seed);
    }

    private static int dp(Context context, int dp) {
        // The result is truncated, so 40dp at density 2.625 gives 105 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
