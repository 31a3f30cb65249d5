/*
 * An immutable pair of a theme's package name and the file path for its wallpaper.
 */
package themes;

/**
 * A third-party launcher theme found on the device, and where its wallpaper is copied to.
 */
public final class ThemeBean {
    public final String packageName;
    public final String wallpaperPath;

    public ThemeBean(String packageName, String wallpaperPath) {
        this.packageName = packageName;
        this.wallpaperPath = wallpaperPath;
    }
}
