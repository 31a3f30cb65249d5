package app.frame;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lib.request.Request;
import com.widgetbox.lib.framewidget.FrameWidgetBean;

import java.io.File;

/** The frame editor's canvas: the chosen frame style with its photos, and the result of a save. */
public class FrameEditState extends FrameLayout {
    public final Context activityContext;
    public int theme;
    public int whichPhoto;
    public FrameWidgetBean frameBean;
    /** The name of the last saved picture in the files dir; "" when saving failed. */
    public String fileName;
    /** Where the edited image goes. */
    public String savePath;
    public final ImageView frameImage;

    public FrameEditState(Context context, AttributeSet attrs) {
        super(context, attrs);
        activityContext = context;
        frameImage = new ImageView(context);
        addView(frameImage, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public FrameEditState(Context activityContext, FrameWidgetBean frameBean) {
        this(activityContext, (AttributeSet) null);
        this.frameBean = frameBean;
    }

    /** Shows frameBean: its image from the frame folder at path when there, else its preview. */
    public void updateFrame(String path) {
        if (frameBean == null) {
            frameImage.setImageDrawable(null);
            return;
        }
        File file = new File(path, frameBean.frame_name + ".png");
        if (file.exists()) {
            frameImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            Request.loadImage(getContext(), frameImage, frameBean.frame_name, frameBean.frame_preview, 16);
        }
    }
}
