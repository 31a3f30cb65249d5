package com.example.feedback_client;

import android.app.Activity;

/** Answers to the common questions. */
public class FeedbackFAQActivity extends Activity {
}
