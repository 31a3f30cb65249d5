/*
 * Pairs the motion view with its play control, so the screen can hand both around as one object.
 */
package motionui;

import com.liveeffectlib.views.PlayView;

/** The picture motion screen's views. */
public class MotionViews {
    public final MotionView motionView;
    public final PlayView playView;

    public MotionViews(MotionView motionView, PlayView playView) {
        this.motionView = motionView;
        this.playView = playView;
    }
}
