/*
 * Collects feedback lines from an input box and leaves sending to a worker thread started with
 * this activity. upload posts a JSON payload to the static server address, and the main-looper
 * handler turns a result message into a toast. feedbackItems is the shared state, and every send
 * appends to it. The FAQ button's clicks go to a DispatchClickListener built with this activity
 * and 4.
 */
package com.example.feedback_client;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONArray;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The feedback screen. */
public class MainActivity extends Activity {
    /** The feedback server; a setting, this machine by default. */
    public static String server = System.getProperty("feedback.url", "http://127.0.0.1:8766/feedback");

    /** The lines the user wrote, sent together by the upload worker. */
    public final ArrayList<String> feedbackItems = new ArrayList<>();
    /** Hears the upload result: 100 sent, 200 failed. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // The handler is bound to the main looper, so a worker can send the result from its own
        // thread and the toast still shows on the UI thread. Any what other than 100 counts as a
        // failure.
        Toast.makeText(this, msg.what == 100 ? com.welrovan.os14.launcher.R.string.feedback_sent : com.welrovan.os14.launcher.R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        return true;
    });

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.welrovan.os14.launcher.R.layout.feedback_main);
        android.widget.EditText input = findViewById(com.welrovan.os14.launcher.R.id.feedback_input);
        // Send hands what was written to the upload worker (any kind from 3 up uploads)
        findViewById(com.welrovan.os14.launcher.R.id.feedback_send).setOnClickListener(v -> {
            // Empty input is ignored. Each non-empty send appends its text, clears the box and
            // starts a new worker.
            if (input.getText().length() > 0) {
                feedbackItems.add(input.getText().toString());
                input.setText("");
                new app.notification.WorkerThread(this, 3).start();
            }
        });
        findViewById(com.welrovan.os14.launcher.R.id.feedback_faq).setOnClickListener(new app.launcher.callbacks.DispatchClickListener(this, 4));
    }

    public static String buildPayload(List<String> items) {
        // The strings become one JSON array, so "slow" and "crash" become ["slow","crash"], with
        // quotes escaped as needed.
        return new JSONArray(items).toString();
    }

    /** Posts the payload as JSON; true when the server answers 2xx. */
    public static boolean upload(String payload) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes("UTF-8"));
            }
            // Integer division keeps the hundreds digit: 204 gives 2 and counts as sent, while 302
            // or 500 do not. getResponseCode throws IOException when no valid response arrives.
            return connection.getResponseCode() / 100 == 2;
        } finally {
            // The connection is released whether the write fails, the response read fails, or
            // neither does.
            connection.disconnect();
        }
    }
}
