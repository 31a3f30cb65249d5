/*
 * Runs the feedback screen reached from the launcher's settings against a local HTTP server that
 * records every upload body. Setup starts the server, points the static MainActivity.server at it
 * and walks from the home screen to the feedback activity. Each test then either sends text and
 * waits for both the upload and the toast, or opens the FAQ. Teardown stops the server so the next
 * test binds a new port.
 */
package com.example.feedback_client;

import com.welrovan.os14.launcher.StartActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Feedback, reached from the launcher's settings row: write and send, and the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private HttpServer server;
    /**
     * Bodies posted to /feedback are handed from the server's thread to the test thread; the
     * blocking queue lets the test wait for them with a timeout.
     */
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    private MainActivity feedback;

    @Before
    public void start() throws Exception {
        // Port 0 asks the system for any free port, which is read back after start to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feedback", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // Length -1 means no response body, and close ends the exchange so the client's call
            // can return.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Set on the static field before the feedback activity is built, and set again by every
        // test's setup because the port changes each run.
        MainActivity.server = "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback";

        // Home screen -> settings button -> Settings -> the Feedback row
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.settings_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StartActivity.withText(dialog.getWindow().getDecorView(), launcher.getString(R.string.settings_button)).performClick();
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, settings).setup().get();
        Preference row = setting.findPreference("pref_feedback");
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        feedback = Robolectric.buildActivity(MainActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void writtenFeedbackIsUploadedAndTheResultShown() throws Exception {
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("The dock is great");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The upload arrives as a JSON array holding the typed text as its only string. If nothing
        // came, poll returns null after ten seconds and the comparison fails.
        assertEquals("[\"The dock is great\"]", received.poll(10, TimeUnit.SECONDS));
        // The toast appears only once the main looper runs its queued work, so the loop idles up
        // to 50 times at 100 ms each, about five seconds, until a toast exists.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(0, feedback.feedbackItems.size());
    }

    @Test
    public void theFaqButtonOpensTheAnswers() {
        feedback.findViewById(R.id.feedback_faq).performClick();
        FeedbackFAQActivity faq = Robolectric.buildActivity(FeedbackFAQActivity.class, shadowOf(feedback).getNextStartedActivity()).setup().get();
        assertEquals(faq.getString(R.string.feedback_faq), ((TextView) ((ViewGroup) faq.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }
}
