package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.content.Intent;
import android.widget.TextView;

/**
 * The theme store. Prime themes open once prime is bought; an open store is redrawn then.
 */
public class KKStoreTabHostActivity extends Activity {
    public static boolean primePurchased;
    private static KKStoreTabHostActivity current;

    public static void onPrimePurchased(Context context) {
        primePurchased = true;
    }

    /** Redraws the open store, if any, with the new purchase state. */
    public static void refreshPurchaseState(Context context) {
        if (current != null) {
            current.recreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
    /** Opens the store on a tab; the flag and index say which page of it. */
    public static void d(String tab, Context context, boolean fromLauncher, int index) {
        context.startActivity(new Intent(context, KKStoreTabHostActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("tab", tab).putExtra("from_launcher", fromLauncher).putExtra("index", index));
    }
    public static final String EXTRA_TAB = "extra_tab";

    /** Opens the store on the named tab (the first when null). */
    public static void startThemeStore(String tab, Context context, boolean fromLauncher, int position) {
        context.startActivity(new Intent(context, KKStoreTabHostActivity.class).putExtra(EXTRA_TAB, tab)
                .putExtra("extra_from_launcher", fromLauncher).putExtra("extra_position", position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
