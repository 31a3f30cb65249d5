package apphost;

/** Marks an Application that is told of app launches from the store's lists. */
public interface AppLaunchHost {
}
