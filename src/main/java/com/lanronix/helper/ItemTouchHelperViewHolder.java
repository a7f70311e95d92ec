package com.lanronix.helper;

/**
 * A view holder told when a drag picks it up and when it is let go.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when a drag picks up this row.
     */
    void onItemSelected();

    /**
     * Called when the row is let go and its drag look should be undone.
     */
    void onItemClear();
}
