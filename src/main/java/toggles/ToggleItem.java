/*
 * Plain holder of a single string key.
 */
package toggles;

/** A control-centre toggle or card, known by its key. */
public class ToggleItem {
    public String key;
}
