/*
 * The control center's music tile as a TextView. mode picks what the tile shows, and holder stays
 * null until it is assigned.
 */
package musicplayer;

import android.content.Context;
import android.util.AttributeSet;

import control.AtomicHolder;

/** The control center's music tile; mode 1 lists players, 2 shows the result list, 3 the player. */
public class MusicControlView extends android.widget.TextView {
    public AtomicHolder holder;
    public int mode;

    public MusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
