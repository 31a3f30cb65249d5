/*
 * Holds a static instance slot, a shared lock object and an untyped list of entries, with no logic
 * of its own.
 */
package com.android.wallpaper.module;

import java.util.ArrayList;

public final class InstanceRegistry {
  public static InstanceRegistry instance;
	
  public static final Object lock = new Object();
	public final ArrayList entries = new ArrayList<>();
}
