/*
 * One shared, raw-typed list held in a static field for app-wide access.
 */
package app.store;

import java.util.ArrayList;

/** The launchable items known to the app, filled in the background. */
public class ItemStore {
    public static ArrayList items = new ArrayList();
}
