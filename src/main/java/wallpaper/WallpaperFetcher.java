package wallpaper;

/** Whether this device can blur the wallpaper; cleared once RenderScript fails to blur. */
public final class WallpaperFetcher {
    public static boolean blurSupported = true;
}
