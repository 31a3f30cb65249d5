package com.example.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The search screen. */
public class SearchActivity extends Activity {
    /** Packages shown first on the next search page, newest first. */
    public static List<String> recentApps = new ArrayList<>();
    /** How the next search page opens: from the tutorial, and by voice. */
    public static boolean fromGuide;
    public static boolean voice;
    /** Opens search from anywhere. */
    public static void launch(Context context, boolean fromGuide, boolean voice) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("GUIDE_TO_SHOW_SEARCH", fromGuide)
                .putExtra("voice", voice).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Readies the next search page, which the caller starts itself. */
    public static void prepareSearch(Context context, boolean fromGuide, boolean voice) {
        SearchActivity.fromGuide = fromGuide;
        SearchActivity.voice = voice;
    }
}
