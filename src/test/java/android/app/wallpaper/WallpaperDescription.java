package android.app.wallpaper;

/** Stands in for the API 36 class that Robolectric's WallpaperManager shadow names, absent at sdk 35. */
public final class WallpaperDescription {
}
