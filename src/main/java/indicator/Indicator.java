/*
 * Names one loading indicator style. The name is fixed at construction.
 */
package indicator;

/** The look of a loading indicator. */
public class Indicator {
    public final String name;

    public Indicator(String name) {
        this.name = name;
    }
}
