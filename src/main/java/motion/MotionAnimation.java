/*
 * A plain holder of the motion's duration and progress, which the motion view advances each frame.
 */
package motion;

/** The picture motion's animation: its length in ms and how far it has run (0 to 1). */
public class MotionAnimation {
    public float duration;
    public float progress;
}
