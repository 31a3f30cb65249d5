/*
 * Static factory for a mutable single-entry string map.
 */
package util;

import java.util.HashMap;

public final class MapUtils {

    /** A new map holding the one pair. */
    public static HashMap<String, String> mapOf(String key, String value) {
        // A fresh HashMap on each call, so callers may add to it.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
