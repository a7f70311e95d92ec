/*
 * Callback pair for helpFeedback; success gets a string and failure no arguments.
 */
package com.lanronix.view;

public interface HelpFeedbackVew {
    void helpFeedbackSuccess(String data);

    void helpFeedbackFailed();

}
