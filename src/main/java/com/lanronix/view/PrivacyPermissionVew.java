/*
 * Callback pair for shieldMarriage; success receives the result string.
 */
package com.lanronix.view;

public interface PrivacyPermissionVew {
    void shieldMarriageSuccess(String result);

    void shieldMarriageFailed();
}
