package k6;

/**
 * An entry shown under a title.
 */
public class TitledItem {
    public String title;
}
