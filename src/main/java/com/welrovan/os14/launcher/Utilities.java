package com.welrovan.os14.launcher;

/** Build flags: which launcher flavour this build is. This build is the OS14 launcher. */
public final class Utilities {

    public static final boolean IS_OS14_LAUNCHER = true;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_CREATIVE_LAUNCHER = false;
    public static final boolean IS_S10_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
}
