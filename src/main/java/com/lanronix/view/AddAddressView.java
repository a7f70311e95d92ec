/*
 * Two callbacks for adding an address: success gets the reply string, failure gets nothing.
 */
package com.lanronix.view;

public interface AddAddressView {
    void addAddressSuccess(String data);

    void addAddressFailed();
}
