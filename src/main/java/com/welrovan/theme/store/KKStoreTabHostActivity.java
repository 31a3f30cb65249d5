package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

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
}
