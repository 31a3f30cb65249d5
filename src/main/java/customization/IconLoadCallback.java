/*
 * A loader reports success through onLoaded and failure through onError.
 */
package customization;

/**
 * Told the loaded result (wallpaper colours, icon names) or the error that stopped the load.
 */
public interface IconLoadCallback {
    void onLoaded(Object result);

    void onError(Throwable error);
}
