/*
 * Starts the system content picker for images.
 */
package wallpapertiles;

import android.app.Activity;
import android.content.Intent;

/** The "add" tile of the wallpaper strip: picks a picture from the gallery. */
public class AddWallpaperTile {
    public void onClick(Activity activity) {
        // The result comes back to the activity's onActivityResult with request code 5.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 5);
    }
}
