package com.lanronix.helper;

/**
 * An adapter whose items can be moved by dragging and removed.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Moves the item at fromPosition to toPosition; true when the move was handled.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Removes the row at position when it is swiped away.
     */
    void onItemDismiss(int position);
}
