/*
 * Click listener whose behaviour is chosen by its kind number. Only kind 10 acts: it casts target
 * to Dialog and dismisses it, so target must be a Dialog for that kind, and clicks of any other
 * kind are ignored.
 */
package com.weather.widget;

import android.app.Dialog;
import android.view.View;

/** Click handler by kind; 10 closes the dialog it was given. */
public class WidgetClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WidgetClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 10) {
            ((Dialog) target).dismiss();
        }
    }
}
