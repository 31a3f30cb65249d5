package app.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The photo frame being edited; savePath is where the edited image goes. */
public class FrameEditState extends FrameLayout {
    public String savePath;

    public FrameEditState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
