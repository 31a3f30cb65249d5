/*
 * Mutable row data; selected sets the switch's state when the row is bound.
 */
package toggle;

/** One on/off entry of a ToggleAdapter list: an app's label and component. */
public class ToggleItem {
    public boolean selected;
    public CharSequence label;
    public android.os.Parcelable component;
}
