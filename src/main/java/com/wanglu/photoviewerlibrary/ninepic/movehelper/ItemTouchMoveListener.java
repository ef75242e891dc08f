package com.wanglu.photoviewerlibrary.ninepic.movehelper;

/**
 * An adapter whose items can be dragged to another place.
 */
public interface ItemTouchMoveListener {
    /** Whether the item at position may be dragged. */
    boolean canMove(int position);

    /** Moves the item at fromPosition to toPosition; returns whether it moved. */
    boolean onItemMove(int fromPosition, int toPosition);
}
