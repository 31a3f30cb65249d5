/*
 * Chooses the pager index to open from the last picked option and the presenter's wallpaper option
 * list.
 */
package com.android.customization.model.color;

import java.util.function.Supplier;

/** The page to open first: the basic colours when the last pick was one, else the wallpaper colours. */
public class DefaultPageSupplier implements Supplier<Integer> {
    private final ColorPickerPresenter presenter;

    public DefaultPageSupplier(ColorPickerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer get() {
        Object last = ColorPickerPresenter.pendingOption;
        // Index 1 is the basic page and 0 the wallpaper page; with no pick yet, the result is 0.
        return last != null && !presenter.wallpaperColorOptions.contains(last) ? 1 : 0;
    }
}
