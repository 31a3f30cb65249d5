/*
 * Holds one store theme's display, download and favourite data. It is Serializable, so it can be
 * passed between screens as serialized data.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/** One theme of the store's list, as the theme server describes it. */
public class ThemeBean implements Serializable {
    public String name;
    public String packageName;
    public String previewUrl;
    public String downloadUrl;
    public int favoriteCount;
    public boolean favorite;
    /** Only prime users, or a watched reward ad, may download it. */
    public boolean prime;
    /**
     * Both lists start empty rather than null, so callers can add to them without checks.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /** Screenshots shown on the detail screen. */
    public ArrayList<String> images = new ArrayList<>();
    /** Where the favourite count is kept: remotely (source null) or locally. */
    public String source;
    public String remoteKey;
    public String localKey;
    /**
     * Separate favourite counts for the remote and the local store, each with its own key.
     */
    public int remoteFavCount;
    public int localFavCount;
    // set when the favourite state changed on the apply screen
    public boolean favoriteChanged;

    /** Drops what the bean holds once its list is closed. */
    public void release() {
        // Only the preview URL and the tags are dropped. Images, names and counts stay.
        previewUrl = null;
        tags.clear();
    }
}
