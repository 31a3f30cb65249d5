package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The theme store with its tabs. */
public class KKStoreTabHostActivity extends Activity {
    public static final String EXTRA_TAB = "extra_tab";

    /** Opens the store on the named tab (the first when null). */
    public static void startThemeStore(String tab, Context context, boolean fromLauncher, int position) {
        context.startActivity(new Intent(context, KKStoreTabHostActivity.class).putExtra(EXTRA_TAB, tab)
                .putExtra("extra_from_launcher", fromLauncher).putExtra("extra_position", position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
