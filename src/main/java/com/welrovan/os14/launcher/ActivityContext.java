/*
 * Lets views reach the DragLayer of the activity that hosts them.
 */
package com.welrovan.os14.launcher;

/** An activity that hosts launcher views, with the layer dragged views float in. */
public interface ActivityContext {

    DragLayer getDragLayer();
}
