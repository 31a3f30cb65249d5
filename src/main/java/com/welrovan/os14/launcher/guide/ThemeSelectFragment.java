package com.welrovan.os14.launcher.guide;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** The guide step where a theme is chosen. */
public class ThemeSelectFragment extends Fragment {
    public String selectedTheme;

    /** Asks the launcher to apply the chosen theme. */
    public static void applySelectedTheme(ThemeSelectFragment fragment, Context context) {
        context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_APPLY_THEME")
                .setPackage(context.getPackageName()).putExtra("EXTRA_THEME_PKG", fragment.selectedTheme));
    }
}
