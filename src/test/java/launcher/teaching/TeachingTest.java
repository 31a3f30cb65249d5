/*
 * Drives the launcher under Robolectric to check the search page and the first-run tutorial. Each
 * test starts from three installed apps and a freshly set-up Launcher. Search is reached by a
 * long-press on the first workspace page and a tap on the panel's search button, after which the
 * started SearchActivity is built from the recorded intent. The tutorial is reached through the
 * terms view, and its timed steps are advanced by idling the main looper for set durations, so the
 * order and length of those idles matter.
 */
package launcher.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.ItemViewHolder;

import com.example.search.SearchActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherLoadingTermsView;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The search page and the first-run tutorial, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TeachingTest {

    private Launcher launcher;

    @Before
    public void start() {
        // Installed before the Launcher is built, so its app list already holds Mail, Maps and
        // Notes, which the search results below are counted against.
        StartActivity.install("Mail");
        StartActivity.install("Maps");
        StartActivity.install("Notes");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Opens the search page from the page-edit panel's search button. */
    private SearchActivity openSearch() {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.search_button).performClick();
        // A second of looper time runs posted and delayed work, so the search start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("show_keyboard", false));
        // The recorded intent is passed on so the page sees the same extras; visible() attaches
        // its window so its lists can lay out rows.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the row at position of a laid-out list and returns the class of the activity it starts. */
    private static String tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers
        // idle the looper before tapping.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Looks only at direct children and returns the first of the given type, or null when none is
     * there.
     */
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
        // The tutorial is expected as a direct child of the drag layer once the terms are
        // accepted; null means it was not added there.
        return find(launcher.mDragLayer, TeachingView.class);
    }

    @Test
    public void theSearchPageShowsTheRecentlyUsedAppsNewestFirstAndATappedOneStarts() {
        // Maps, then a package that has no launcher icon, then Notes were used last
        long now = System.currentTimeMillis();
        // com.android.phone is not among the installed apps, so only two of the three packages
        // should reach the list.
        String[] used = {"com.example.maps", "com.android.phone", "com.example.notes"};
        for (int i = 0; i < used.length; i++) {
            // Last-used times are now-3000, now-2000 and now-1000 for i = 0, 1, 2, so Notes is
            // newest and Maps oldest.
            shadowOf(launcher.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(used[i])
                            .setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now - 3000 + i * 1000).build());
        }
        SearchActivity search = openSearch();
        // Child 2 of the search box's parent is taken as the recent list and child 3 as the typed
        // results, so these indexes follow the page's layout order.
        RecyclerView recent = (RecyclerView) ((ViewGroup) search.searchBox.getParent()).getChildAt(2);
        assertEquals(2, recent.getAdapter().getItemCount());
        // Newest first: position 0 is Notes (now-1000), position 1 is Maps (now-3000); the phone
        // package in between is dropped.
        assertEquals("com.example.notes.Main", tap(recent, 0));
        assertEquals("com.example.maps.Main", tap(recent, 1));
    }

    @Test
    public void typedTextListsTheMatchingAppsAndATappedOneStarts() {
        SearchActivity search = openSearch();
        // "Ma" is expected to match only Mail and Maps, with Maps at position 1.
        search.searchBox.setText("Ma");
        RecyclerView results = (RecyclerView) ((ViewGroup) search.searchBox.getParent()).getChildAt(3);
        // Idling after setText lets filtering and the result layout finish before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("com.example.maps.Main", tap(results, 1));
    }

    @Test
    public void theSavedTopSitesShowUnderTheSearchBox() throws Exception {
        // Written before the page opens so the saved sites are there when it starts; the file
        // holds a JSON array of title and url objects.
        Files.write(new File(launcher.getFilesDir(), "TopSites.txt").toPath(),
                "[{\"title\":\"News\",\"url\":\"http://news\"},{\"title\":\"Mail\",\"url\":\"http://mail\"}]".getBytes());
        SearchActivity search = openSearch();
        assertEquals(View.VISIBLE, search.topSitesHolder.view.getVisibility());
        assertEquals(2, search.topSitesAdapter.getCount());
        // Each row holds the site's title over its address.
        ListView list = (ListView) search.topSitesHolder.view;
        // ListView makes its row views only during layout, so measure and layout are forced before
        // child 1 is read.
        list.measure(800, 1600);
        list.layout(0, 0, 800, 1600);
        // Each row's tag is the holder keeping its two text views.
        ItemViewHolder row = (ItemViewHolder) list.getChildAt(1).getTag();
        assertEquals("Mail", row.primaryText.getText().toString());
        assertEquals("http://mail", row.secondaryText.getText().toString());
    }

    @Test
    public void theTutorialShowsItsTipThenPlaysTheSwipeDemoAndOpensSearch() {
        TeachingView teaching = agreeToTerms();
        shadowOf(Looper.getMainLooper()).idle();
        // isShowTeachingView is static, so its value outlives this Launcher and carries into later
        // tests in the same process.
        assertTrue(Launcher.isShowTeachingView);
        assertEquals(View.VISIBLE, teaching.tipView.getVisibility());
        assertEquals(launcher.getString(R.string.teaching_swipe_up), teaching.tipView.getText().toString());

        // Five seconds of looper time run the swipe demo to its end, which hides the swipe image
        // and starts search with the guide extra set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(View.GONE, teaching.swipeImage.getVisibility());
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("GUIDE_TO_SHOW_SEARCH", false));

        // A second later the guide and its "Show me" button show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Nine seconds in all bring up the guide and its gesture button.
        assertEquals(View.VISIBLE, teaching.guideView.getVisibility());
        assertEquals(View.VISIBLE, teaching.gestureView.getVisibility());
    }

    @Test
    public void showMePlaysTheOverviewDemoAndFinishClosesTheTutorial() {
        TeachingView teaching = agreeToTerms();
        // Nine seconds reach the same point as the test above, with the gesture button shown and
        // tappable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        teaching.gestureView.performClick();
        assertEquals(View.VISIBLE, teaching.overviewImage.getVisibility());
        // The pinch runs its frames to the end
        teaching.overviewTrail.getAnimation().getTransformation(0, new Transformation());
        // The animation is stepped by hand at times 0 and 1000 so it reaches its end and its end
        // handling runs before the looper is idled.
        teaching.overviewTrail.getAnimation().getTransformation(1000, new Transformation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, teaching.overviewImage.getVisibility());
        // Just after the pinch the workspace is expected at 0.7 scale, and back at 1 two seconds
        // later.
        assertEquals(0.7f, launcher.mWorkspace.getScaleX(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1f, launcher.mWorkspace.getScaleX(), 0.01f);

        // A tap on the guide shows the tutorial again from its first tip
        teaching.guideView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, teaching.tipView.getVisibility());
        assertEquals(launcher.getString(R.string.teaching_swipe_up), teaching.tipView.getText().toString());

        // Finishing hides the whole tutorial and clears the static flag that was set when it
        // showed.
        teaching.finishView.performClick();
        assertEquals(View.GONE, teaching.getVisibility());
        assertTrue(!Launcher.isShowTeachingView);
    }
}
