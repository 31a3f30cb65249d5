package com.android.customization.model.iconback;

/** One icon background to choose from. */
public class IconBackOption {
    public final String name;

    public IconBackOption(String name) {
        this.name = name;
    }
}
