// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// hears each change of the wheels' selection.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
