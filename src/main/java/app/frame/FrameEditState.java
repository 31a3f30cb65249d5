package app.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.widgetbox.lib.framewidget.FrameWidgetBean;

/** The photo frame being edited and the screen editing it; savePath is where the edited image goes. */
public class FrameEditState extends FrameLayout {
    public final Context activityContext;
    public FrameWidgetBean frameBean;
    public String savePath;

    public FrameEditState(Context activityContext, FrameWidgetBean frameBean) {
        super(activityContext);
        this.activityContext = activityContext;
        this.frameBean = frameBean;
    }

    public FrameEditState(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activityContext = context;
    }
}
