/*
 * Asks the package manager for activities that answer a main intent in the music-app category.
 * Flag 0 adds no extra match filter, and when nothing matches the list is empty.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Finds the installed music players. */
public final class ResultListProvider {
    public static List<ResolveInfo> load(Context context) {
        Intent music = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC);
        return context.getPackageManager().queryIntentActivities(music, 0);
    }
}
