/*
 * Base colour option holding overlay packages, source, index and style. It can render its packages
 * as a JSON object for storage.
 */
package com.android.customization.model.color;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import customization.CustomizationOption;

/**
 * A theme colour option: the overlay packages it applies, where it comes from ("preset",
 * "wallpaper", ...), its index in that source and its theme style.
 */
public class ColorOption implements CustomizationOption {
    public final Map<String, String> packages;
    public final String source;
    /**
     * The position within its source, for example 0 to 2 for wallpaper seed options.
     */
    public final int index;
    public final String style;

    public ColorOption(Map<String, String> packages, String source, int index, String style) {
        this.packages = packages;
        this.source = source;
        this.index = index;
        this.style = style;
    }

    /**
     * The overlay packages as JSON; applied ones carry the time they were applied.
     */
    public JSONObject getJsonPackages(boolean applied) throws JSONException {
        // A fresh object is built on each call. Subclasses add keys after this, so their values
        // replace package entries with the same name.
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : packages.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        if (applied) {
            // The value is milliseconds since the epoch, so two applies of the same option give
            // different JSON.
            json.put("_applied_timestamp", System.currentTimeMillis());
        }
        return json;
    }

    public String getSource() {
        return source;
    }

    public int getIndex() {
        return index;
    }

    public String getStyle() {
        return style;
    }
}
