/*
 * Routes a click to code chosen by kind and casts target to the type that kind expects. Only kind
 * 11 is handled, and any other kind ignores the click.
 */
package app.actions;

import android.view.View;

import app.iconedit.ActionDialogFragment;

/** Click listener; kind picks what the click does with its target. */
public final class ActionClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 11: {
                // The dialog's cancel button: the listener hears false on dismiss.
                ActionDialogFragment dialog = (ActionDialogFragment) target;
                // Set before dismiss() so the value is already in place when the dismissal is
                // handled.
                dialog.dismissResult = false;
                dialog.dismiss();
                break;
            }
        }
    }
}
