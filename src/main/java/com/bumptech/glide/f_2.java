package com.bumptech.glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import model.ThemeBean;
import android.widget.Toast;

/** The app's own rewarded-ad callback (overridden by its listeners), the store's screen facts and hot words. */
public class f_2 {
    /** Screen width in pixels. */
    public static int d_3 = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** Screen density. */
    public static float b_4 = Resources.getSystem().getDisplayMetrics().density;

    /** The ad has been watched to its end. */
    public void onAdReward() {
    }

    /** The ad is on screen. */
    public void onAdShow() {
    }

    /** Opens the theme's page in the Play Store app, or in a browser when there is none. */
    public static void M(Context context, ThemeBean theme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theme.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + theme.packageName)));
        }
    }

    /** Reads the search hot words: one per line. */
    public static List<String> D(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\n")) {
                if (!TextUtils.isEmpty(line.trim())) {
                    words.add(line.trim());
                }
            }
        }
        return words;
    }
    /** A toast of the text; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public static Toast B(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
