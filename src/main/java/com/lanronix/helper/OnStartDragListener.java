package com.lanronix.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Starts dragging the given row, e.g. on a long press.
 */
public interface OnStartDragListener {

    /**
     * The adapter calls this with the row to start dragging.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
