/*
 * Screen where the lock pattern is typed as digits. A valid entry is saved in the default shared
 * preferences under pref_lock_pattern, and the screen returns RESULT_OK to the activity that
 * started it through startChooseLockActivity.
 */
package com.welrovan.os14.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrovan.os14.launcher.R;

/** Sets the lock pattern: the dots 1-9 in the order drawn, typed here; OK saves it. */
public class ChooseLockPattern extends Activity {

    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText pattern = new EditText(this);
        // The number keyboard suits dot numbers, but the check on OK still decides what is
        // accepted.
        pattern.setInputType(InputType.TYPE_CLASS_NUMBER);
        pattern.setHint(R.string.lock_pattern_hint);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // A pattern joins at least four dots.
            if (pattern.getText().toString().matches("[1-9]{4,9}")) {
                // Accepts four to nine digits from 1 to 9: "2589" is saved, "123" is too short,
                // and "1203" fails on the 0.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("pref_lock_pattern", pattern.getText().toString()).apply();
                setResult(RESULT_OK);
                finish();
            } else {
                // On a bad entry the screen stays open and shows the hint as the field's error.
                pattern.setError(getString(R.string.lock_pattern_hint));
            }
        });
        layout.addView(pattern);
        layout.addView(ok);
        setContentView(layout);
    }
}
