package com.example.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The search screen. */
public class SearchActivity extends Activity {
    /** Opens search from anywhere. */
    public static void launch(Context context, boolean fromGuide, boolean voice) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("GUIDE_TO_SHOW_SEARCH", fromGuide)
                .putExtra("voice", voice).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
