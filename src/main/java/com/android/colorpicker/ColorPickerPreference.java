/*
 * Shows a dialog with a grid of swatches and, optionally, a hex field with an OK button. Every
 * pick goes through pick, which may keep the old alpha, updates the current colour, asks the
 * change listener and may save the colour under the preference key. setColor and setStartColor set
 * the colour directly, without the listener.
 */
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

/**
 * A colour setting picked in a dialog of swatches. showHexInput: the dialog also takes a typed
 * "#AARRGGBB"; keepAlpha: the picked colour keeps the alpha of the colour it starts from;
 * persistPick: the pick is stored under the key. The change listener hears every pick.
 */
public class ColorPickerPreference extends Preference {

    private static final int[] SWATCHES = {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};
    public boolean showHexInput;
    public boolean keepAlpha;
    public boolean persistPick;
    private int mColor = Color.WHITE;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    /**
     * Sets the colour; a preference on a settings screen that saves its pick (persistPick) saves it
     * too.
     */
    public void setColor(int color) {
        mColor = color;
        // Saves only when the preference is attached to a manager; the change listener is not
        // asked here.
        if (persistPick && getPreferenceManager() != null) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt(getKey(), color).apply();
        }
    }

    /** Sets the colour the picker starts from. */
    public void setStartColor(int color) {
        // Changes only the starting colour; nothing is saved and the listener is not called.
        mColor = color;
    }

    /** Shows the picker (FolderColorClickListener's call form of showDialog). */
    public void show() {
        showDialog();
    }

    /** Shows the picker. */
    public void showDialog() {
        GridLayout grid = new GridLayout(getContext());
        // Twelve swatches fill two rows of the six-column grid, with the hex field, when shown,
        // after them.
        grid.setColumnCount(6);
        EditText hex = new EditText(getContext());
        // The hint shows the current colour including alpha, e.g. white as #FFFFFFFF.
        hex.setHint(String.format("#%08X", mColor));
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(grid).create();
        // 48 dp in pixels, e.g. 132 px at density 2.75.
        int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        for (int swatch : SWATCHES) {
            View view = new View(getContext());
            view.setBackgroundColor(swatch);
            // A swatch click picks its colour and closes the dialog; the dialog must already exist
            // for the lambda to capture it.
            view.setOnClickListener(v -> {
                pick(swatch);
                dialog.dismiss();
            });
            grid.addView(view, size, size);
        }
        if (showHexInput) {
            grid.addView(hex);
            // As an AlertDialog button, OK closes the dialog even when the text is not a colour.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getContext().getString(android.R.string.ok), (d, w) -> {
                try {
                    // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named colour; anything else
                    // throws IllegalArgumentException.
                    pick(Color.parseColor(hex.getText().toString()));
                } catch (IllegalArgumentException ignored) {
                    // Not a colour: nothing is picked.
                }
            });
        }
        dialog.show();
    }

    private void pick(int color) {
        if (keepAlpha) {
            // Keeps the new RGB with the current alpha, e.g. a current 0x80FFFFFF and a red
            // 0xFFFF0000 give 0x80FF0000.
            color = (color & 0x00FFFFFF) | (mColor & 0xFF000000);
        }
        mColor = color;
        // mColor is already updated when the listener is asked, so a rejected colour is still
        // current; rejection only prevents saving.
        if (callChangeListener(color) && persistPick) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt(getKey(), color).apply();
        }
    }
}
