/*
 * Callback for a toggled boolean and a changed integer value.
 */
package app.iconedit;

public interface OptionDialogListener {

    public void onToggled(boolean newValue);

    public void onValueChanged(int newValue);
}
