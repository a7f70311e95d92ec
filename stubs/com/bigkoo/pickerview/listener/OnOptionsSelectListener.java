// Stand-in for the com.bigkoo.pickerview Android-PickerView library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    // The chosen index of each column (0 for a column not shown); v is the confirm button.
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
