/*
 * Builds AlertDialogs that have only a message and an OK button. createNoPlayStoreDialog passes 0
 * and its text from a string resource.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Plain message dialogs. */
public final class DialogHelper {
    /** A dialog showing message with an OK button; theme 0 is the default theme. */
    public static AlertDialog createDialog(Context context, int theme, String message) {
        // The null listener means OK only closes the dialog. The dialog is created here but not
        // shown.
        return new AlertDialog.Builder(context, theme)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** Tells that purchases need the Play Store, which this device lacks. */
    public static AlertDialog createNoPlayStoreDialog(Context context) {
        return createDialog(context, 0, context.getString(com.welrovan.os14.launcher.R.string.no_play_store));
    }
}
