package com.welrovan.os14.draggablegridviewpager;

/** What a DraggableGridViewPager's finger is doing. */
public enum DragState {
    IDLE, SCROLLING, DRAGGING
}
