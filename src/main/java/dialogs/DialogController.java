/*
 * Holds a final reference to one dialog so that a later task can dismiss it.
 */
package dialogs;

import android.app.Dialog;

/** Owns a dialog that a delayed task dismisses. */
public class DialogController {
    public final Dialog dialog;

    public DialogController(Dialog dialog) {
        this.dialog = dialog;
    }
}
