/*
 * IDLE means no gesture is in progress, SCROLLING a page swipe, and DRAGGING a lifted item.
 */
package com.welrovan.os14.draggablegridviewpager;

/** What a drag in the grid pager is doing. */
public enum DragState {
    IDLE, DRAGGING, SCROLLING
}
