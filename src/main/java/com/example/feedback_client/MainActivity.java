package com.example.feedback_client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.notification.WorkerThread;

import com.welrovan.os14.launcher.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The feedback screen: the text typed is sent to the feedback server. */
public class MainActivity extends Activity {
    /** The feedback server; a setting, by default on this machine. */
    public static final String PREF_FEEDBACK_URL = "pref_feedback_url";
    public static String feedbackUrl = "http://127.0.0.1:8080/feedback";
    public final List<String> feedbackItems = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // 100: sent; 200: failed.
            Toast.makeText(MainActivity.this, message.what == 100 ? R.string.feedback_sent : R.string.feedback_failed, Toast.LENGTH_SHORT).show();
            if (message.what == 100) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackUrl = getSharedPreferences("feedback", Context.MODE_PRIVATE).getString(PREF_FEEDBACK_URL, feedbackUrl);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText text = new EditText(this);
        Button send = new Button(this);
        send.setText(R.string.feedback_send);
        send.setOnClickListener(v -> {
            feedbackItems.add(text.getText().toString());
            new WorkerThread(this, 3).start();
        });
        layout.addView(text);
        layout.addView(send);
        setContentView(layout);
    }

    /** One line per feedback item. */
    public static String buildPayload(List<String> items) {
        return String.join("\n", items);
    }

    /** POSTs the payload; true when the server accepted it. */
    public static boolean upload(String payload) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(feedbackUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() / 100 == 2;
        } finally {
            connection.disconnect();
        }
    }
}
