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
    public ArrayList<String> tags = new ArrayList<>();
    /** Screenshots shown on the detail screen. */
    public ArrayList<String> images = new ArrayList<>();

    /** Drops what the bean holds once its list is closed. */
    public void release() {
        previewUrl = null;
        tags.clear();
    }
}
