package app.frame;

import android.content.Context;

import com.widgetbox.lib.framewidget.FrameWidgetBean;

/** The frame being edited and the screen editing it. */
public class FrameEditState {
    public final Context activityContext;
    public FrameWidgetBean frameBean;

    public FrameEditState(Context activityContext, FrameWidgetBean frameBean) {
        this.activityContext = activityContext;
        this.frameBean = frameBean;
    }
}
