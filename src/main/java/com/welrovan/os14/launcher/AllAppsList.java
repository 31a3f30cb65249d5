/*
 * Holds the AppInfo entries, in list order, that the drawer shows.
 */
package com.welrovan.os14.launcher;

import java.util.ArrayList;

/** The apps the drawer shows. */
public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>();
}
