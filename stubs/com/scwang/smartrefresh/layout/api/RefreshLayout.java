// Stand-in for the com.scwang.smartrefresh library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * What the refresh and load-more listeners receive: the layout that called them.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
