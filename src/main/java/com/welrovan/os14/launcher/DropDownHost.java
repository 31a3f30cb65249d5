/*
 * A vertical list that starts hidden; toggleDropDownList switches the host it is given, not
 * necessarily this one, between shown and gone.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.widget.LinearLayout;

/** A list that drops down under its button; each toggle shows or hides it. */
public class DropDownHost extends LinearLayout {

    public DropDownHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void toggleDropDownList(DropDownHost host) {
        // GONE rather than INVISIBLE, so a hidden list takes no space in its parent.
        host.setVisibility(host.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
