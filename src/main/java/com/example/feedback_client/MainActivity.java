package com.example.feedback_client;

import android.app.Activity;

/** The feedback screen. */
public class MainActivity extends Activity {
}
