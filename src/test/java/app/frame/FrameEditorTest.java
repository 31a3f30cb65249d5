package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.widgetbox.lib.framewidget.FrameEditActivity;
import com.widgetbox.lib.framewidget.FrameWidgetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

    private static FrameWidgetBean frame(String name) {
        FrameWidgetBean bean = new FrameWidgetBean();
        bean.frame_name = name;
        bean.frame_type = "photo_wall_2x2";
        return bean;
    }

    @Test
    public void tappingAFrameStyleMakesItCurrentAndMovesTheCheck() {
        FrameEditActivity activity = Robolectric.buildActivity(FrameEditActivity.class).setup().get();
        FrameWidgetBean first = frame("first");
        FrameWidgetBean second = frame("second");
        activity.frameList.add(first);
        activity.frameList.add(second);
        activity.currentFrame = first;
        RecyclerView list = activity.findViewById(com.welrovan.os14.R.id.frame_list);
        list.getAdapter().notifyDataSetChanged();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(1).findViewById(com.welrovan.os14.R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertSame(second, activity.currentFrame);
        assertSame(second, activity.frameState.frameBean);
        assertSame(activity.copyFiles, second.copyFiles);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(com.welrovan.os14.R.id.check).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(com.welrovan.os14.R.id.check).getVisibility());
    }

    @Test
    public void savingCapturesTheViewIntoAPngAndReportsBack() throws Exception {
        FrameEditActivity activity = Robolectric.buildActivity(FrameEditActivity.class).setup().get();
        FrameEditState state = activity.frameState;
        state.frameBean = frame("first");
        FrameLayout shown = new FrameLayout(activity);
        shown.layout(0, 0, 40, 30);
        View photo = new View(activity);
        photo.setEnabled(false);
        List<Object> photos = new ArrayList<>();
        photos.add(photo);
        AtomicBoolean reported = new AtomicBoolean();

        Thread saver = new Thread(new ImageSaveTask(state, shown, (Runnable) () -> reported.set(true), photos, 0));
        saver.start();
        while (saver.isAlive() || !reported.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            saver.join(10);
        }

        assertNotEquals("", state.fileName);
        assertTrue(state.fileName.endsWith(".png"));
        assertTrue(new File(activity.getFilesDir(), state.fileName).length() > 0);
        assertTrue(photo.isEnabled());
    }
}
