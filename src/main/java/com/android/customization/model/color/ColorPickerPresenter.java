package com.android.customization.model.color;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import d0.ResultCallback;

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
    public final ArrayList<ColorOption> selectedOptions = new ArrayList<>();
    public final HashSet<ResultCallback> holders = new HashSet<>();
    public final ApplyState applySuccess = new ApplyState();
    public ResultCallback selectedHolder;
    public long lastApplyTime;

    public ColorPickerPresenter(Context context, ColorDbHolder colorDbHolder, ColorOption defaultOption) {
        this.context = context;
        this.colorDbHolder = colorDbHolder;
        this.defaultOption = defaultOption;
    }
}
