package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Picks a free style; opened with the current style and the preview size in pixels. */
public class FreeStyleSelectStyleActivity extends Activity {

    public static void launch(Context context, int style, int previewSize) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class)
                .putExtra("style", style).putExtra("preview_size", previewSize);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
