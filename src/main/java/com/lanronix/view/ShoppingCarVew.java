/*
 * Callback pairs for loading, adding, reducing and deleting shopping car items; the add and reduce
 * successes also pass an int position and drop the Success suffix.
 */
package com.lanronix.view;

public interface ShoppingCarVew {
    void getShoppingCarSuccess(String data);

    void getShoppingCarFailed();

    void shoppingCarAdd(String data, int position);

    void shoppingCarAddFailed();

    void shoppingCarReduce(String data, int position);

    void shoppingCarReduceFailed();

    void shoppingCarDelete(String data);

    void shoppingCarDeleteFailed();
}
