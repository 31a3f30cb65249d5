/*
 * The mode is fixed at construction. With mode 1, "apple" sorts before "Banana"; with exact order
 * it sorts after, because capitals come first.
 */
package comparators;

import java.util.Comparator;

/** Orders names; mode 1 ignores case, any other mode compares them exactly. */
public class NameComparator implements Comparator<String> {
    private final int mode;

    public NameComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(String a, String b) {
        return mode == 1 ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }
}
