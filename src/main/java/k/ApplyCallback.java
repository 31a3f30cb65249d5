package k;

/**
 * Told whether writing a colour configuration succeeded.
 */
public interface ApplyCallback {
    void onSuccess();

    void onFailure();
}
