/*
 * Shows the FAQ string resource in a single plain TextView, set as the whole content with no
 * layout file or scrolling container.
 */
package com.example.feedback_client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Answers to the common questions. */
public class FeedbackFAQActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView answers = new TextView(this);
        answers.setText(com.welrovan.os14.launcher.R.string.feedback_faq);
        setContentView(answers);
    }
}
