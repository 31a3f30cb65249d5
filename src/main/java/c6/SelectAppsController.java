package c6;

import java.util.List;

/**
 * Shows the live wallpapers to pick from.
 */
public interface SelectAppsController {
    void onWallpapersLoaded(List wallpapers);
}
