package model;

/** A theme of the store, with its favourite count stored remotely (source null) or locally. */
public class ThemeBean {
    public String source;
    public String remoteKey;
    public String localKey;
    public int remoteFavCount;
    public int localFavCount;
    // set when the favourite state changed on the apply screen
    public boolean favoriteChanged;
}
