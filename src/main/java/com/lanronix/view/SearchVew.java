/*
 * Callback pair for hot search; success receives one string.
 */
package com.lanronix.view;

public interface SearchVew {
    void hotSearchSuccess(String data);

    void hotSearchFailed();
}
