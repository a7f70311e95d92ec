/*
 * Callback pairs for loading detail, favoriting and adding to the shopping car; every success
 * receives one string and every failure none.
 */
package com.lanronix.view;

public interface CommodityDetailView {
    void getCommodityDetailSuccess(String data);

    void getCommodityDetailFailed();

    void favoriteSuccess(String data);

    void favoriteFailed();

    void addShoppingCarSuccess(String data);

    void addShoppingCarFailed();
}
