// Stand-in for the com.flyco.dialog FlycoDialog library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
