// Stand-in for the com.chad.library BaseRecyclerViewAdapterHelper library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The app reads only itemView, getAdapterPosition() and getLayoutPosition(), all from
 * RecyclerView.ViewHolder.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
