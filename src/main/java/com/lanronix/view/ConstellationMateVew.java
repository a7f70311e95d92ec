/*
 * One success and failure callback pair; success receives the result as a string.
 */
package com.lanronix.view;

public interface ConstellationMateVew {
    void getConstellatioMateSuccess(String data);

    void getConstellatioMateFailed();

}
