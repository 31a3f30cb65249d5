/*
 * Null-tolerant emptiness checks for collections.
 */
package util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        // null counts as empty, so hasItems(null) is false.
        return c == null || c.isEmpty();
    }

    public static boolean hasItems(Collection<?> c) {
        return !isEmpty(c);
    }
}
