package photowidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The photo widget on the workspace. */
public class PhotoWidgetView extends ImageView {
    /** The kind of photo widget being edited. */
    public static int sWidgetType;

    public PhotoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
