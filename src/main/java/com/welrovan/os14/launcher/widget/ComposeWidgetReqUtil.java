/*
 * A static list of widget entries; readers get a fresh copy, so changing that copy leaves the
 * shared list alone.
 */
package com.welrovan.os14.launcher.widget;

import java.util.ArrayList;

/** Holds the compose widgets built into the app, as the widget list shows them. */
public final class ComposeWidgetReqUtil {
    public static final ArrayList<Object> sInternalBeans = new ArrayList<>();

    private ComposeWidgetReqUtil() {
    }

    public static ArrayList<Object> getComposeInternalBeans() {
        return new ArrayList<>(sInternalBeans);
    }
}
