package launcher.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import com.example.search.SearchActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherLoadingTermsView;
import com.welrovan.os14.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The search page and the first-run tutorial, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TeachingTest {

    private Launcher launcher;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private static <T extends View> T find(ViewGroup group, Class<T> kind) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (kind.isInstance(group.getChildAt(i))) {
                return kind.cast(group.getChildAt(i));
            }
        }
        return null;
    }

    /** Agrees to the first start's terms, after which the tutorial shows over the home screen. */
    private TeachingView agreeToTerms() {
        ((ViewGroup) find(launcher.mDragLayer, LauncherLoadingTermsView.class)).getChildAt(1).performClick();
        return find(launcher.mDragLayer, TeachingView.class);
    }

    @Test
    public void thePageEditSearchButtonOpensTheSearchPage() {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("show_keyboard", false));
    }

    @Test
    public void theTutorialShowsItsTipThenPlaysTheSwipeDemoAndOpensSearch() {
        TeachingView teaching = agreeToTerms();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Launcher.isShowTeachingView);
        assertEquals(View.VISIBLE, teaching.tipView.getVisibility());
        assertEquals(launcher.getString(R.string.teaching_swipe_up), teaching.tipView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(View.GONE, teaching.swipeImage.getVisibility());
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("GUIDE_TO_SHOW_SEARCH", false));

        // A second later the guide and its "Show me" button show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.VISIBLE, teaching.guideView.getVisibility());
        assertEquals(View.VISIBLE, teaching.gestureView.getVisibility());
    }

    @Test
    public void showMePlaysTheOverviewDemoAndFinishClosesTheTutorial() {
        TeachingView teaching = agreeToTerms();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        teaching.gestureView.performClick();
        assertEquals(View.VISIBLE, teaching.overviewImage.getVisibility());
        // The pinch runs its frames to the end
        teaching.overviewTrail.getAnimation().getTransformation(0, new Transformation());
        teaching.overviewTrail.getAnimation().getTransformation(1000, new Transformation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, teaching.overviewImage.getVisibility());
        assertEquals(0.7f, launcher.mWorkspace.getScaleX(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1f, launcher.mWorkspace.getScaleX(), 0.01f);

        teaching.finishView.performClick();
        assertEquals(View.GONE, teaching.getVisibility());
        assertTrue(!Launcher.isShowTeachingView);
    }
}
