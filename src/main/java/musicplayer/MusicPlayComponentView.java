/*
 * level is static, so every instance shares one value. setLevel stores the percent as given,
 * without clamping it to 0 to 100.
 */
package musicplayer;

import android.content.Context;
import android.view.View;

/** The control center's music player; level is how far (in percent) it is opened. */
public final class MusicPlayComponentView extends View {
    public static int level;

    public MusicPlayComponentView(Context context) {
        super(context);
    }

    public static void setLevel(int percent) {
        level = percent;
    }
}
