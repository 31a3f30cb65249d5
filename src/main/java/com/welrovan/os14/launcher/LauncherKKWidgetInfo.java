/*
 * Describes a built-in widget whose size comes from its kind, and builds its view through the
 * kind's factory, always returning it inside a LauncherKKWidgetHostView.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.widget.OSBasicWidget;

/** A built-in widget on the home screen: its kind, and the widget id its own data is kept under. */
public class LauncherKKWidgetInfo extends LauncherAppWidgetInfo {
    public final WidgetsView.Kind kind;

    public LauncherKKWidgetInfo(int widgetId, WidgetsView.Kind kind) {
        super(widgetId);
        this.kind = kind;
        // The kind's spans overwrite the one-by-one defaults set by the parent class.
        spanX = kind.spanX;
        spanY = kind.spanY;
    }

    /** The widget's view in its host; a widget measures itself by the cells the launcher gives it. */
    View createView(Launcher launcher) {
        View widget = kind.factory.create(launcher, appWidgetId);
        if (widget instanceof OSBasicWidget) {
            ((OSBasicWidget) widget).mCellHSpan = spanX;
            ((OSBasicWidget) widget).mCellVSpan = spanY;
        }
        if (widget instanceof LauncherKKWidgetHostView) {
            return widget;
        }
        // Any other view is wrapped so that the caller always gets a host view; a plain TextView,
        // for example, comes back as the only child of a new host.
        LauncherKKWidgetHostView host = new LauncherKKWidgetHostView(launcher, null);
        host.addView(widget);
        return host;
    }
}
