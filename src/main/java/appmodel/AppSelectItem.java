package appmodel;

/** One app row of the multi-select list. */
public class AppSelectItem {
    public String packageName;
    public boolean selected;
}
