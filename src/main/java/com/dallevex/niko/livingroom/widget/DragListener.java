/*
 * Callback contract for a drag gesture, reporting start, vertical moves and release positions.
 */
package com.dallevex.niko.livingroom.widget;

public interface DragListener {
    boolean canDrag();

    void onDrag();

    void onMove(float y);

    void onRelease(float y);
}
