package toggle;

/** One on/off entry of a ToggleAdapter list. */
public class ToggleItem {
    public boolean selected;
}
