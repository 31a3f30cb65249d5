/*
 * Lists each entry of DialogHelper.themeDir as a tappable row. A tap records the row's name in
 * selectedTheme and then posts a DispatchRunnable. applySelectedTheme turns selectedTheme into a
 * broadcast to this app.
 */
package com.welrovan.os14.launcher.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.launcher.callbacks.DispatchRunnable;
import common.DialogHelper;

/** The guide step where a theme is chosen: one row per downloaded theme; a tap applies it. */
public class ThemeSelectFragment extends Fragment {
    public String selectedTheme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        String[] names = new File(DialogHelper.themeDir).list();
        // File.list returns null when the directory is missing or unreadable, which gives an empty
        // list; the order of the names is not defined.
        for (String name : names == null ? new String[0] : names) {
            TextView row = new TextView(getContext());
            row.setText(name);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                // The name is set before the post, so whatever runs next sees the tapped name.
                selectedTheme = name;
                v.post(new DispatchRunnable(15, this, requireContext()));
            });
            list.addView(row);
        }
        return list;
    }

    /** Asks the launcher to apply the chosen theme. */
    public static void applySelectedTheme(ThemeSelectFragment fragment, Context context) {
        // setPackage keeps the broadcast within this app; the extra is null if no row was tapped.
        context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_APPLY_THEME")
                .setPackage(context.getPackageName()).putExtra("EXTRA_THEME_FILE_NAME", fragment.selectedTheme));
    }
}
