package motionui;

import android.content.Context;
import android.view.View;

/** Shows the picture motion. */
public class MotionView extends View {
    public final MotionRenderer renderer = new MotionRenderer();

    public MotionView(Context context) {
        super(context);
    }
}
