package loader;

import java.util.List;

/** Receives the loaded options, or the error that stopped the load. */
public interface IconLoadCallback {
    void onOptionsLoaded(List<Object> list);

    void onError(Throwable t);
}
