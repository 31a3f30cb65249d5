/*
 * Maps a dialog button tap to an action on target, chosen by kind. Kind 2 dismisses a
 * DialogFragment target, and every other kind does nothing.
 */
package listener;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/** Dialog button listener; kind picks what the button does with its target. */
public final class ClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // When kind is 2, target must be a DialogFragment, or the cast throws
            // ClassCastException.
            case 2:
                // OK on the restricted-wallpaper notice closes it.
                ((DialogFragment) target).dismiss();
                break;
        }
    }
}
