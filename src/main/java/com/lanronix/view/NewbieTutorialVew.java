/*
 * Callback pair for the newbie tutorial; success receives one string.
 */
package com.lanronix.view;

public interface NewbieTutorialVew {
    void getNewbieTutorialSuccess(String data);

    void getNewbieTutorialFailed();
}
