/*
 * A ControlBarView type with no behaviour of its own.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;

/** The volume bar. */
public class VolumeControlView extends ControlBarView {
    public VolumeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
