/*
 * A preset option with no overlay packages, so its swatch is light grey and its JSON holds at most
 * the applied timestamp.
 */
package com.android.customization.model.color;

import java.util.Collections;

/**
 * The "off" option: chosen alone, it turns theme colouring off.
 */
public final class SpecialColorOption extends ColorOption {
    public SpecialColorOption(int index) {
        super(Collections.emptyMap(), "preset", index, "TONAL_SPOT");
    }
}
