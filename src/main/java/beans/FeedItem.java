package beans;

import java.io.Serializable;

/** A wallpaper of the store's feed. */
public class FeedItem implements Serializable {
    public String name;
    public int likeCount;
    public boolean favorite;
}
