/*
 * Owns the one animation state object that the motion view reads and advances.
 */
package motionui;

import motion.MotionAnimation;

/** Draws the picture motion frame by frame. */
public class MotionRenderer {
    public final MotionAnimation animation = new MotionAnimation();
}
