/*
 * Static check that a list is non-null and non-empty.
 */
package util;

import java.util.List;

/** List checks for callbacks. */
public final class FunctionCallbackAdapter {
    public static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
