/*
 * Callback pairs for loading and cancelling favorites; each success receives one string.
 */
package com.lanronix.view;

public interface MyFavoriteVew {
    void getMyFavoriteSuccess(String data);

    void getMyFavoriteFailed();

    void cancelFavoriteSuccess(String data);

    void cancelFavoriteFailed();
}
