/*
 * Generic request outcome: success receives the returned string, failure takes no argument.
 */
package com.lanronix.view;

public interface CommonView {
    void getRequestSuccess(String data);

    void getRequestFailed();
}
