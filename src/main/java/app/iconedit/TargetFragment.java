/*
 * Callback contract with one method, called after such a dialog closes.
 */
package app.iconedit;

/** A fragment told when the dialog it showed (as target fragment) has closed. */
public interface TargetFragment {
    void onDialogDismissed();
}
