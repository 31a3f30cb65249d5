package com.example.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

/** The search screen: a search box over the results. */
public class SearchActivity extends Activity {
    public static void start(Context context, boolean showKeyboard, boolean fromStore) {
        context.startActivity(new Intent(context, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("show_keyboard", showKeyboard).putExtra("from_store", fromStore));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText box = new EditText(this);
        box.setHint("Search");
        setContentView(box);
        if (getIntent().getBooleanExtra("show_keyboard", false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
