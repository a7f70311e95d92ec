// Stand-in for com.contrarywind wheelview's IPickerViewData, part of the Android-PickerView library (not served by Maven Central), written from this app's callers.
package com.contrarywind.interfaces;

/**
 * An option of OptionsPickerView that gives its own text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
