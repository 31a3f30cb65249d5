/*
 * Callback for a picker's option load: it gets one call with the list on success, or one with the
 * error on failure.
 */
package loader;

import java.util.List;

/** Receives the options loaded for a picker, or the error that stopped the loading. */
public interface IconLoadCallback {
    void onOptionsLoaded(List<Object> options);

    void onError(Throwable error);
}
