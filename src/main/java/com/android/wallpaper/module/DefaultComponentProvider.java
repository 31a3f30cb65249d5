/*
 * An empty ComponentProvider with no members of its own.
 */
package com.android.wallpaper.module;

public final class DefaultComponentProvider implements ComponentProvider {
}
