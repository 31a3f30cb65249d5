/*
 * Keeps one reference to a panel view, fixed when the holder is built.
 */
package app.clicklistener;

import android.view.View;

/** Holds the control center panel a dialog about it acts on. */
public class ControlCenterHolder {

    public final View panel;

    public ControlCenterHolder(View panel) {
        this.panel = panel;
    }
}
