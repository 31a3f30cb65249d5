/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.welrovan.os14.launcher;

public abstract class AbstractLauncherHelper {
}
