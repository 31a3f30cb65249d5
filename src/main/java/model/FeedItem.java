/*
 * Carries one store wallpaper's data between screens through Java serialization, so every field
 * goes with it.
 */
package model;

import java.io.Serializable;

/** One wallpaper of the store, passed between screens as an extra. */
public class FeedItem implements Serializable {
    public String id;
    public String thumbUrl;
    public String url;
    public int count;
    public boolean favorite;
    public String name;
    public String category;
}
