/*
 * A plain view that holds the state the slider bars share: flags for shown and touched, and the
 * callback to tell when the bar hides. Nothing in this class sets them.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import controls.HideCallback;

/** A slider bar shown over the screen (volume, brightness) that hides itself when left alone. */
public class ControlBarView extends View {
    public boolean showing;
    // true while a finger is on the bar
    public boolean touching;
    public HideCallback hideCallback;

    public ControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
