/*
 * Holds a process-wide flag for drawing shapes, plus two helpers: converting dp to pixels, and
 * starting an activity without crashing when no activity matches.
 */
package iconshape;

/**
 * Whether icon shapes are drawn.
 */
public final class ShapeSettings {
    public static boolean enabled = true;

    public static int dpToPx(float dp, android.util.DisplayMetrics metrics) {
        // Rounded, not truncated: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** Starts the activity; a missing one is reported with a toast instead of throwing. */
    public static void startActivitySafely(android.app.Activity activity, android.content.Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(activity, com.welrovan.os14.launcher.R.string.activity_not_found, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
