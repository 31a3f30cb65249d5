/*
 * Shows a confirmation dialog with a custom title message and confirm, cancel and close buttons,
 * and reports a boolean to an OptionDialogListener when it is dismissed. Callers set messageRes,
 * listener and the two visibility flags. onCreateDialog reads them, wires the buttons and applies
 * the flags, and onDismiss passes dismissResult to the listener. The close button forces that
 * result to false before dismissing.
 */
package app.iconedit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.welrovan.os14.R;

import app.ui.actions.DispatchingClickListener;
import app.actions.ActionClickDispatcher;
import platform.compat.ApiCompatKt;

public class ActionDialogFragment extends DialogFragment {
    public OptionDialogListener listener;
    /**
     * Value handed to the listener in onDismiss; it starts false, and the close button resets it
     * to false before it dismisses.
     */
    public boolean dismissResult;
    public int messageRes;
    public boolean showConfirm = true;
    public boolean showCancel = true;

    public Button confirmButton;
    public Button cancelButton;

    public ActionDialogFragment() {
        // Keeps this instance across activity re-creation, because the listener and flags live
        // only in plain fields and are never written to a bundle.
        setRetainInstance(true);
    }

    /**
     * The buttons stay null until onCreateDialog finds them, so a call made earlier only keeps the
     * flags, and onCreateDialog applies them at its end.
     */
    public final void updateButtonVisibility() {
        if (confirmButton != null) {
            confirmButton.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Context context = getContext();

        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        View dialogView = View.inflate(wrapper, R.layout.action_dialog_layout, null);
        final View container = dialogView.findViewById(R.id.container);
        ApiCompatKt.enableOutlineClipping(container);

        View view = View.inflate(context, R.layout.action_dialog_layout_title, null);
        final TextView textView = view.findViewById(R.id.message);
        textView.setText(messageRes);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setCustomTitle(view)
                .setView(dialogView)
                .create();

        confirmButton = dialogView.findViewById(R.id.btn_left);
        confirmButton.setOnClickListener(new DispatchingClickListener(this, 12));
        cancelButton = dialogView.findViewById(R.id.btn_right);
        cancelButton.setOnClickListener(new ActionClickDispatcher(this, 11));
        Button btnClose = dialogView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> {
            dismissResult = false;
            dismiss();
        });

        updateButtonVisibility();
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        OptionDialogListener listener = this.listener;
        if (listener != null) {
            listener.onToggled(dismissResult);
        }
    }

}
