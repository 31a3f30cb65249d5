/*
 * A colour option built from explicit colour entries rather than overlay packages. Its source is
 * always custom, and it turns its first two entries into the palette and accent overlay values
 * when written to JSON.
 */
package com.android.customization.model.color;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * A colour option whose colours the user picks or that come from a fixed list ("color_normal").
 */
public final class ColorCustomOption extends ColorOption {
    public final List<ColorCustomInfo> foregroundColors;

    public ColorCustomOption(Map<String, String> packages, int index, String style, List<ColorCustomInfo> foregroundColors) {
        // The source is fixed to custom, so ColorSectionController files these options on the
        // basic page.
        super(packages, "custom", index, style);
        this.foregroundColors = foregroundColors;
    }

    public List<ColorCustomInfo> getForegroundColors() {
        return foregroundColors;
    }

    /**
     * The first colour is the system palette seed, a second one the accent.
     */
    @Override
    public JSONObject getJsonPackages(boolean applied) throws JSONException {
        JSONObject json = super.getJsonPackages(applied);
        String[] keys = {"android.theme.customization.system_palette", "android.theme.customization.accent_color"};
        // Bounded by both arrays: a single entry sets only the palette, and entries past the
        // second are ignored.
        for (int i = 0; i < keys.length && i < foregroundColors.size(); i++) {
            int[] colors = foregroundColors.get(i).colors;
            // An entry with null or empty colours leaves its key unset, keeping any value that
            // super copied from packages.
            if (colors != null && colors.length > 0) {
                // Alpha is masked off, so Color.GRAY (0xFF888888) becomes 888888; the custom
                // option therefore yields palette 888888 and accent 444444.
                json.put(keys[i], String.format("%06X", colors[0] & 0xFFFFFF));
            }
        }
        return json;
    }

    /**
     * One foreground entry: its kind ("color_custom" opens the picker) and its colours.
     */
    public static final class ColorCustomInfo {
        public final String type;
        /**
         * Mutable through setColors, unlike type.
         */
        public int[] colors;

        public ColorCustomInfo(String type, int[] colors) {
            this.type = type;
            this.colors = colors;
        }

        public void setColors(int[] colors) {
            this.colors = colors;
        }
    }
}
