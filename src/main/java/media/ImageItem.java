/*
 * Wraps the Uri of one selectable picture. The Uri cannot change after construction.
 */
package media;

import android.net.Uri;

/** One picture of the image selector. */
public class ImageItem {
    public final Uri uri;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }
}
