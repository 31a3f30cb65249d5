package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

/** The dock along the bottom of the home screen; its icons sit in one CellLayout row. */
public class Hotseat extends FrameLayout {

    public final Launcher mLauncher;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
    }

    /** Puts the dock's buttons in its row: voice, search and all apps; the Launcher wires search and all apps. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        CellLayout layout = findViewById(R.id.layout);
        addButton(layout, R.id.voice_button, R.string.voice_button, 0).setOnClickListener(new Folder$2(this, 1));
        addButton(layout, R.id.search_button, R.string.search_button, 1);
        addButton(layout, R.id.all_apps_button, R.string.all_apps_button, 3);
    }

    private Button addButton(CellLayout layout, int id, int text, int cellX) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        layout.addViewToCellLayout(button, cellX, 0);
        return button;
    }
}
