package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** The theme store: a tab per kind of item ("THEME", "WALLPAPER", ...). */
public class KKStoreTabHostActivity extends Activity {
    /** Opens the store on a tab; the flag and index say which page of it. */
    public static void d(String tab, Context context, boolean fromLauncher, int index) {
        context.startActivity(new Intent(context, KKStoreTabHostActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("tab", tab).putExtra("from_launcher", fromLauncher).putExtra("index", index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("tab"));
        setContentView(title);
    }
}
