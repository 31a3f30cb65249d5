/*
 * Shows a dialog with the restricted-wallpaper message and a single OK button handled by a
 * ClickListener. When it is dismissed, it tells its target fragment through onDialogDismissed. The
 * target fragment must be set and must be a TargetFragment.
 */
package app.iconedit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welrovan.os14.R;

import listener.ClickListener;

public class ConfirmDialogFragment extends DialogFragment {
    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RestrictedWallpaperDialog);
        // The positive button's handler gets this fragment as its first argument.
        builder.setMessage(R.string.dialog_message_restricted_wallpaper).setPositiveButton(android.R.string.ok, new ClickListener(this, 2));
        return builder.create();
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A missing target gives null here and fails at the call below, and a target of another
        // type fails at the cast.
        Fragment target = getTargetFragment();
        TargetFragment parent = (TargetFragment) target;
        parent.onDialogDismissed();
    }
}
