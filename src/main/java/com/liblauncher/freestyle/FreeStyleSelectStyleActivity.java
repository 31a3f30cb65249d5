/*
 * Builds a vertical list in code with one row per style and gives the current one a coloured
 * background with white text. A tap stores the choice in the static chosenStyle and closes the
 * screen; FreeStyleSettingActivity reads and resets that field when it resumes.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** Picks a free style; opened with the current style and the preview size in pixels. */
public class FreeStyleSelectStyleActivity extends Activity {
    /** The free styles: the layout's columns are the style plus two. */
    static final int STYLES = 3;
    /** The style picked last, for the setting screen to take; -1 when none is waiting. */
    public static int chosenStyle = -1;

    public static void launch(Context context, int style, int previewSize) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class)
                .putExtra("style", style).putExtra("preview_size", previewSize);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity, such as a service or
            // the application, needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int current = getIntent().getIntExtra("style", 0);
        for (int style = 0; style < STYLES; style++) {
            TextView row = new TextView(this);
            row.setMinHeight(getIntent().getIntExtra("preview_size", 0));
            // Rows are labelled style + 2, so styles 0, 1 and 2 read as 2, 3 and 4.
            row.setText(getString(R.string.free_style_style, style + 2));
            row.setTextSize(18);
            row.setBackgroundColor(style == current ? 0xFF3F51B5 : 0xFFFFFFFF);
            row.setTextColor(style == current ? 0xFFFFFFFF : 0xFF000000);
            // The lambda needs an effectively final copy of the loop index.
            int picked = style;
            row.setOnClickListener(v -> {
                chosenStyle = picked;
                finish();
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
