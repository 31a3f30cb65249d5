package launcher.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.search.SearchActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeachingTest {

    @Test
    public void theTutorialPlaysTheSwipeDemoAndOpensSearch() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TeachingView teaching = new TeachingView(launcher, null);
        launcher.addContentView(teaching, new ViewGroup.LayoutParams(-1, -1));
        teaching.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, teaching.tipView.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(View.GONE, teaching.swipeImage.getVisibility());
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("GUIDE_TO_SHOW_SEARCH", false));
    }
}
