package com.android.colorpicker;

import android.view.View;

/**
 * A click listener that swallows the tap; the dialog or row it sits on does the rest
 * (kind 2: a popup's cancel button, which dismisses itself).
 */
public final class f_2 implements View.OnClickListener {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
