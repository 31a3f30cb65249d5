/*
 * Holds the image selector activity it works for, fixed at construction; it carries no other
 * state.
 */
package selector;

import com.gallery.imageselector.ImageSelectorActivity;

/** Shows the first picture once the selector's images are loaded. */
public class SelectFirstImageTask {
    public final ImageSelectorActivity activity;

    public SelectFirstImageTask(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
