/*
 * Builds a histogram of colors from raw ARGB values, keeping distinct colors and their occurrence
 * counts in two parallel arrays in signed sorted order. The same generic fields also serve as a
 * plain holder of a presenter, a count and a page indicator. A static helper checks a list of
 * titled items for a matching title.
 */
package com.android.customization.model.color;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.wallpaper.widget.PageIndicator;

import java.util.ArrayList;
import java.util.Arrays;

public final class ColorPalette {
    public Object colors;
    public int count;
    public Object counts;

    /**
     * Empty instance: count is 0 and both object fields stay null.
     */
    public ColorPalette() {
        this.count = 0;
    }

    /**
     * The fields hold unrelated objects here, so colors and counts are int arrays only when the
     * histogram constructor built them.
     */
    public ColorPalette(ColorPickerPresenter refreshState, int count, PageIndicator pageIndicator) {
        this.colors = refreshState;
        this.count = count;
        this.counts = pageIndicator;
    }

    /**
     * Normalizes and sorts the caller's array in place, so equal colors lie together, then counts
     * distinct values to size both arrays.
     */
    public ColorPalette(int[] rawColors) {
        for (int index = 0; index < rawColors.length; index++) {
            // Alpha above 208 keeps the color and forces alpha to 255; anything else becomes 0.
            // Example: 0xFEFF0000 becomes 0xFFFF0000, and 0x20000000 becomes 0.
            rawColors[index] = Color.alpha(rawColors[index]) > 208 ? rawColors[index] | -16777216 : 0;
        }
        // Sorting is signed, so opaque colors, being negative, come before 0. Example:
        // {0xFFFF0000, 0x20000000, 0xFEFF0000, 0} sorts to {0xFFFF0000, 0xFFFF0000, 0, 0}, giving
        // colors {0xFFFF0000, 0} and counts {2, 2}.
        Arrays.sort(rawColors);
        int distinct;
        // Empty input leaves count 0 with two empty arrays.
        if (rawColors.length < 2) {
            distinct = rawColors.length;
        } else {
            int previousRaw = rawColors[0];
            distinct = 1;
            for (int index = 1; index < rawColors.length; index++) {
                int raw = rawColors[index];
                if (raw != previousRaw) {
                    distinct++;
                    previousRaw = raw;
                }
            }
        }
        this.count = distinct;
        int[] colorArray = new int[distinct];
        this.colors = colorArray;
        int[] countArray = new int[distinct];
        this.counts = countArray;
        if (rawColors.length != 0) {
            int first = rawColors[0];
            int previous;
            // Mostly transparent colors collapse to 0, the others are made fully opaque
            if (Color.alpha(first) > 208) {
                previous = (first & 16777215) | (-16777216);
            } else {
                previous = 0;
            }
            colorArray[0] = previous;
            countArray[0] = 1;
            if (rawColors.length != 1) {
                // slot advances once per distinct value, so it ends at distinct - 1.
                int slot = 0;
                for (int index = 1; index < rawColors.length; index++) {
                    int raw = rawColors[index];
                    int normalized;
                    // Reapplying the rule to already normalized values leaves them unchanged, so
                    // this comparison agrees with the distinct count found above.
                    if (Color.alpha(raw) > 208) {
                        normalized = (raw & 16777215) | (-16777216);
                    } else {
                        normalized = 0;
                    }
                    if (normalized == previous) {
                        countArray[slot]++;
                    } else {
                        slot++;
                        colorArray[slot] = normalized;
                        countArray[slot] = 1;
                        previous = normalized;
                    }
                }
            }
        }
    }

    /**
     * Linear scan; an empty list gives false, and TextUtils.equals treats two null titles as
     * equal.
     */
    public static boolean hasEqualTitle(ArrayList arrayList, TitledItem item) {
        for (TitledItem other : (ArrayList<TitledItem>) arrayList) {
            if (TextUtils.equals(other.title, item.title)) {
                return true;
            }
        }
        return false;
    }
}
