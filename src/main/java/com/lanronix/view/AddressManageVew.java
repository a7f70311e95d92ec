/*
 * Success and failure callback pairs for listing, deleting and setting a default address; the
 * delete and default successes also carry an int position.
 */
package com.lanronix.view;

public interface AddressManageVew {
    void getAllAddressSuccess(String data);

    void getAllAddressFailed();

    void deleteAddressSuccess(String data, int position);

    void deleteAddressFailed();

    void setDefaultAddressSuccess(String data, int position);

    void setDefaultAddressFailed();
}
