/*
 * Holds one frame's id and the paths of its photo files. The paths start as an empty list, never
 * null.
 */
package photoframe;

import java.util.ArrayList;
import java.util.List;

/** One photo frame's data: the files of the photos it shows. */
public class ColorSelectionListener {
    public final int frameId;
    public List<String> photoPaths = new ArrayList<>();

    public ColorSelectionListener(int frameId) {
        this.frameId = frameId;
    }
}
