/*
 * An immutable pair that names an app by its package and its display name, both fixed at
 * construction.
 */
package appevents;

/** An app in a list: its package and its name. */
public class AppEntry {

    public final String packageName;
    public final String appName;

    public AppEntry(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
