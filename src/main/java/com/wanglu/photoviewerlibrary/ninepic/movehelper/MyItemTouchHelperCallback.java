/*
 * Lets ItemTouchHelper drag rows, with the listener both deciding which positions may take part
 * and doing the reorder itself. The listener is asked about the dragged item when movement flags
 * are read, and about the target on each hover.
 */
package com.wanglu.photoviewerlibrary.ninepic.movehelper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag in every direction of a grid, handed to an ItemTouchMoveListener; no swipe.
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchMoveListener moveListener;

    public MyItemTouchHelperCallback(ItemTouchMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!moveListener.canMove(viewHolder.getAdapterPosition())) return makeMovementFlags(0, 0);
        // Other layouts, such as a vertical list, get only UP and DOWN, so items never move
        // sideways.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Checking the target too keeps a movable item from taking the place of a fixed one; false
        // leaves both where they are.
        if (!moveListener.canMove(target.getAdapterPosition())) return false;
        return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
