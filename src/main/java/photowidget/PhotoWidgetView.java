package photowidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The photo widget; a tap picks its photo. */
public class PhotoWidgetView extends ImageView {
    public int widgetId;

    public PhotoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
